/*
 * Drives a RecyclerView that shows one track collection: a header row at position 0, then the
 * user's tracks, then, once suggestions are loaded, a section row and the suggested tracks. Each
 * row is a TrackCountStats whose downloadedCount picks its view type (1 header, 2 user track, 3
 * suggestion, 4 section) and whose totalCount is its stable id. setTracks rebuilds the list,
 * addTracks appends suggestions, and addTrack, removeTrack, updateDownloadInfo and the setters
 * change it with matching notify calls. trackCount keeps how many user-track rows follow the
 * header. User actions leave through the TrackCollectionListener.
 */
package app.dravano.ui.collection

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.dravano.main.R
import app.dravano.ma.ui.view.PositionRangeCallback
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTouch
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daimajia.swipe.SwipeLayout
import java.util.Collections
import ma.dravano.model.Track
import ma.dravano.model.TrackDownloadInfo

class TrackCollectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    PositionRangeCallback {

    /**
     * Rows in display order; the private setter stops callers from swapping in another list, so
     * trackCount and the notify calls stay in step with it.
     */
    var items: MutableList<TrackCountStats> = mutableListOf()
        private set
    /**
     * Track whose title is drawn in the accent colour, matched with equals.
     */
    private var selectedTrack: Track? = null
    /**
     * When false, only downloaded user tracks are enabled and the others are greyed out; set by
     * setTracks.
     */
    private var read_only = true
    private var itemTouchHelper: ItemTouchHelper? = null
    private var listener: TrackCollectionListener? = null

    private var collectionOwner: String? = null
    /**
     * Number of user-track rows, which sit at positions 1..trackCount right after the header;
     * shown in the header and used by addTrack as its insertion point.
     */
    private var trackCount: Int = 0
    /**
     * Download progress line for the header; shown only when non-empty and offlineEnabled is true.
     */
    private var progressText: String = ""
    private var collectionImage: String = ""
    /**
     * 1 selects the podcast header; any other value selects the song header.
     */
    private var collectionType: Int = 0
    private var editMode = false
    private var offlineEnabled: Boolean = false

    /**
     * With 6 rows the start is 5, the last position; the end is 1, the first row after the header.
     */
    override fun getStartPinnedPosition(): Int {
        return items.size - 1
    }

    override fun getEndPinnedPosition(): Int {
        return 1
    }

    /**
     * Ids come from each row's totalCount; with stable ids on, RecyclerView matches views across
     * changes by these ids, so they must differ between rows.
     */
    override fun getItemId(position: Int): Long {
        return items[position].totalCount.toLong()
    }

    /**
     * subscribed is stored as offlineEnabled; only the header row is rebound.
     */
    fun setCollectionInfo(collectionType: Int, collectionOwner: String?, subscribed: Boolean, collectionImage: String) {
        this.collectionType = collectionType
        this.collectionOwner = collectionOwner
        this.offlineEnabled = subscribed
        this.collectionImage = collectionImage
        notifyItemChanged(0)
    }

    fun setItemTouchHelper(touchHelper: ItemTouchHelper) {
        this.itemTouchHelper = touchHelper
    }

    fun setListener(listener: TrackCollectionListener) {
        this.listener = listener
    }

    /**
     * Must run before any observer is registered, because setHasStableIds throws once the adapter
     * has observers.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * Called during a drag. The NO_POSITION (-1) guard skips holders that are no longer bound;
     * otherwise the two rows are swapped, RecyclerView is told, and the listener gets the same
     * positions.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition != RecyclerView.NO_POSITION && toPosition != RecyclerView.NO_POSITION) {
            Collections.swap(items, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
            listener?.onItemMoved(fromPosition, toPosition)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * downloadedCount is used directly as the view type, so it must be 1 to 4 or
     * onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].downloadedCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            1 ->  {
                val view = inflater.inflate(R.layout.list_track_collection_header, parent, false)
                return InfoViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_user_track, parent, false)
                TrackCollectionViewHolder(view)
            }
            3 -> {
                val view = inflater.inflate(R.layout.list_item_similar_track, parent, false)
                SuggestedTrackViewHolder(view)
            }
            4 -> {
                val view = inflater.inflate(R.layout.list_item_similar_track_section_header, parent, false)
                return SectionViewHolder(view)
            }
            else -> throw AssertionError("Invalid view type")
        }
    }

    /**
     * Section rows (type 4) are not bound here and show their layout as inflated. The casts to
     * TrackCardItem and TrackRowItem assume the row class matches its view type.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder.itemViewType) {
            1 -> bindInfoHeader(holder as InfoViewHolder)
            2 -> bindUserTrack(holder as TrackCollectionViewHolder, item as TrackCardItem)
            3 -> bindSuggestedTrack(holder as SuggestedTrackViewHolder,  item as TrackRowItem)
        }
    }

    /**
     * Header holder; its fields are filled by TrackCollectionAdapter$InfoViewHolder_ViewBinding
     * when ButterKnife.bind runs in init.
     */
    inner class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.title)
        lateinit var title: TextView
        @BindView(R.id.subtitle)
        lateinit var subTitle: TextView
        @BindView(R.id.total_track)
        lateinit var totalTracks: TextView
        @BindView(R.id.track_image)
        lateinit var trackImage: ImageView
        @BindView(R.id.progress_text)
        lateinit var progressText: TextView
        @BindView(R.id.shuffle_container)
        lateinit var shuffle: LinearLayout
        @BindView(R.id.offline_button)
        lateinit var offlineToggle: ToggleButton
        @BindView(R.id.offline_toggle_container)
        lateinit var offlineContainer: LinearLayout
        @BindView(R.id.blurBG)
        lateinit var blurBg: ImageView

        init {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Rebuilds every header view from adapter fields, so a setter that changes those fields only
     * needs notifyItemChanged(0).
     */
    @SuppressLint("SetTextI18n")
    private fun bindInfoHeader(holder: InfoViewHolder) {
        val context = holder.itemView.context
        // Picks the title, shuffle visibility and fallback image together; for example
        // collectionType 1 gives the podcast title, hides shuffle and uses ic_podcast_default.
        val imageRes = when (collectionType) {
            1 -> {
                holder.title.text = context.getString(R.string.profile_user_collection_podcasts)
                holder.shuffle.visibility = View.GONE
                R.drawable.ic_podcast_default
            }
            else -> {
                holder.title.text = context.getString(R.string.profile_user_collections_songs)
                holder.shuffle.visibility = View.VISIBLE
                R.drawable.ic_song_default
            }
        }

        // The same drawable serves as placeholder and error image, so a failed load leaves the
        // type's default art; the target also passes the result on for the blurBg view.
        Glide.with(context)
            .asBitmap()
            .load(collectionImage)
            .apply(RequestOptions.placeholderOf(imageRes).centerCrop().error(imageRes))
            .into(InfoHeaderImageTarget(context, holder, holder.trackImage))

        // The fallback is written back into the field, so later binds also see "user".
        if (collectionOwner == null || collectionOwner?.isEmpty()!!) {
            collectionOwner = "user"
        }

        holder.subTitle.text = "By " + collectionOwner
        holder.totalTracks.text = trackCount.toString() + " Tracks"
        holder.shuffle.setOnClickListener {
            listener?.onShuffleClick()
        }
        // INVISIBLE rather than GONE keeps the progress line's space in the layout.
        if (progressText.isNotEmpty() && offlineEnabled) {
            holder.progressText.visibility = View.VISIBLE
            holder.progressText.text = progressText
        } else {
            holder.progressText.visibility = View.INVISIBLE
        }

        val offlineButton = holder.offlineToggle

        // Tapping the offline container calls onLoadMore; the toggle itself only mirrors
        // offlineEnabled below.
        holder.offlineContainer.setOnClickListener {
            listener?.onLoadMore()
        }

        // The toggle follows offlineEnabled on every bind; that value changes only through
        // setOfflineState or setCollectionInfo.
        offlineButton.setChecked(offlineEnabled)
    }

    inner class TrackCollectionViewHolder(view: View): RecyclerView.ViewHolder(view) {
        @BindView(R.id.swipeLayout)
        lateinit var swipeLayout: SwipeLayout
        @BindView(R.id.image)
        lateinit var image: ImageView
        @BindView(R.id.title)
        lateinit var title: TextView
        @BindView(R.id.subtitle)
        lateinit var subtitle: TextView
        @BindView(R.id.more)
        lateinit var more: ImageView
        @BindView(R.id.download_image)
        lateinit var downloadImage: ImageView
        @BindView(R.id.download_container)
        lateinit var downloadContainer: View
        @BindView(R.id.download_progress)
        lateinit var downloadProgress: ProgressBar
        @BindView(R.id.trackView)
        lateinit var trackView: LinearLayout
        @BindView(R.id.disableView)
        lateinit var disableView: View
        @BindView(R.id.reorder)
        lateinit var reorder: ImageView
        @BindView(R.id.delete)
        lateinit var delete: ImageView

        init {
            ButterKnife.bind(this, view)
            // A tap on the open swipe layout closes it.
            swipeLayout.setClickToClose(true)
        }

        /**
         * Starts the ItemTouchHelper drag as soon as the handle is pressed and consumes that
         * ACTION_DOWN; every other action returns false.
         */
        @OnTouch(R.id.reorder)
        fun onReorderTouch(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                itemTouchHelper?.startDrag(this)
                return true
            }
            return false
        }

        /**
         * adapterPosition is -1 (NO_POSITION) while the holder is detached from a position, so the
         * range check skips such taps; each click handler below uses the same check.
         */
        @OnClick(R.id.delete)
        fun onDeleteClick() {
            val position = adapterPosition
            if (position > -1 && position < items.size) {
                val item = items[position] as TrackCardItem
                listener?.onTrackRemoveClick(item.track)
            }
        }

        @OnClick(R.id.deleteLayout)
        fun onSwipeDeleteClick() {
            // The swipe panel is closed with animation before the position check, so it closes
            // even when the tap is then ignored.
            swipeLayout.close(true)
            val position = adapterPosition
            if (position > -1 && position < items.size) {
                val item = items[position] as TrackCardItem
                listener?.onUnfavouriteClick(item.track)
            }
        }

        @OnClick(R.id.trackView)
        fun onTrackClick() {
            val position = adapterPosition
            if (position > -1 && position < items.size) {
                val item = items[position] as TrackCardItem
                listener?.onTrackPlayClick(item.track)
            }
        }

        @OnClick(R.id.more)
        fun onMoreClick() {
            val position = adapterPosition
            if (position > -1 && position < items.size) {
                val item = items[position] as TrackCardItem
                listener?.onTrackInfoClick(item.track)
            }
        }
    }

    /**
     * Binds title, artwork, download state, the read-only state and the edit-mode controls of one
     * user track row.
     */
    private fun bindUserTrack(holder: TrackCollectionViewHolder, rowItem: TrackCardItem) {
        val track = rowItem.track
        val context = holder.itemView.context
        // Cover tracks fall back to the song image, all others to the podcast image.
        val fallbackImage = if (track.isCoverTrack) R.drawable.ic_song_default else R.drawable.ic_podcast_default
        // The selected track gets the accent colour; outside read-only mode the block further down
        // overwrites this colour.
        holder.title.setTextColor(ContextCompat.getColor(context,
            if (selectedTrack != null && selectedTrack == track) R.color.colorAccent
            else android.R.color.white
           )
        )
        holder.title.text = track.title
        holder.subtitle.text = track.subTitle
        Glide.with(context).asBitmap().load(track.imageUrl).apply(RequestOptions.placeholderOf(fallbackImage).centerCrop()).into(
            TrackViewHolderImageTarget(context, holder, holder.image)
        )

        // Null download info hides the whole download area; otherwise the first true flag, in the
        // order downloaded, downloading, failed, pending, chooses between the progress bar and an
        // icon.
        val downloadInfo = track.trackDownloadInfo
        if (downloadInfo != null) {
            holder.downloadContainer.visibility = View.VISIBLE
            if (downloadInfo.isDownloaded) {
                holder.downloadProgress.visibility = View.GONE
                holder.downloadImage.visibility = View.VISIBLE
                holder.downloadImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons_circle_check))
            } else if (downloadInfo.isDownloading) {
                holder.downloadProgress.visibility = View.VISIBLE
                holder.downloadImage.visibility = View.GONE
            } else if (downloadInfo.isDownloadFailed) {
                holder.downloadProgress.visibility = View.GONE
                holder.downloadImage.visibility = View.VISIBLE
                holder.downloadImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_refresh_black_24dp))
            } else if (downloadInfo.isPending) {
                holder.downloadProgress.visibility = View.GONE
                holder.downloadImage.visibility = View.VISIBLE
                holder.downloadImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pending))
            }
        } else {
            holder.downloadContainer.visibility = View.GONE
        }

        // Outside read-only mode, a track not yet downloaded can't be tapped or swiped, is covered
        // by disableView, and has its title and more icon greyed; downloaded ones stay white.
        if (!read_only) {
            val isDownloaded = track.hasDownloadInfo() && track.trackDownloadInfo!!.isDownloaded
            holder.trackView.isEnabled = isDownloaded
            holder.swipeLayout.isSwipeEnabled = isDownloaded
            holder.disableView.visibility = if (isDownloaded) View.GONE else View.VISIBLE

            holder.title.setTextColor(
                ContextCompat.getColor(context,
                if (isDownloaded) R.color.white else R.color.lightGrey)
            )
            holder.more.setColorFilter(
                ContextCompat.getColor(context,
                if (isDownloaded) R.color.white else R.color.lightGrey)
            )
        }

        // Edit mode shows the delete and reorder handles and turns off right swipe.
        holder.delete.visibility = if (editMode) View.VISIBLE else View.GONE
        holder.reorder.visibility = if (editMode) View.VISIBLE else View.GONE
        holder.swipeLayout.setRightSwipeEnabled(!editMode)
    }

    /**
     * The payload is not read, because only the two-argument onBindViewHolder is overridden, so
     * the header is fully rebound.
     */
    fun setProgress(text: String) {
        this.progressText = text
        notifyItemChanged(0, progressText)
    }

    /**
     * Appends suggestions after everything already listed, adding the EmptyTrackItem row only if
     * it is not already present; an empty list changes nothing.
     */
    fun addTracks(tracks: List<Track>) {
        if (tracks.isNotEmpty()) {
            val oldSize = items.size
            var effectiveItems = 0
            if (!items.contains(EmptyTrackItem.INSTANCE)) {
                items.add(EmptyTrackItem.INSTANCE)
                effectiveItems++
            }
            // Insertion starts at the old end of the list. Example: with 5 rows before the section
            // row is added, oldSize is 5 and the range starts at 5. Any suggestion that is already
            // listed is skipped and not counted.
            tracks.forEach {
                val rowItem = TrackRowItem(it)
                // Duplicates are found with equals on TrackRowItem, so a track already suggested
                // is not added again.
                if (!items.contains(rowItem)) {
                    items.add(rowItem)
                    effectiveItems++
                }
            }
            // Only rows actually added are announced; for example 3 tracks with one already
            // listed, plus a new section row, give a count of 3.
            notifyItemRangeInserted(oldSize, effectiveItems)
        }
    }

    /**
     * Replaces the whole list, suggestions included, with the header and the given tracks; a
     * repeated track (by TrackCardItem equals) is kept once, and trackCount counts only the kept
     * ones.
     */
    fun setTracks(tracks: List<Track>, selectedTrack: Track?, readOnly: Boolean) {
        this.read_only = readOnly
        items.clear()
        trackCount = 0
        items.add(0, HeaderItem.INSTANCE)
        tracks.forEach {
            val trackItem = TrackCardItem(it)
            if (!items.contains(trackItem)) {
                items.add(trackItem)
                trackCount++
            }
        }

        this.selectedTrack = selectedTrack
        notifyDataSetChanged()
    }

    /**
     * Inserts right after the last user track, ahead of the section and suggestions; with a header
     * and 3 tracks, trackCount 3 is pre-incremented to 4 and the new row lands at index 4. A track
     * already present is ignored.
     */
    fun addTrack(track: Track) {
        val trackItem = TrackCardItem(track)
        if (!items.contains(trackItem)) {
            items.add(++trackCount, trackItem)
            notifyItemInserted(trackCount)
            // Refreshes the header so its total follows trackCount; the payload is not read by the
            // bind.
            notifyItemChanged(0, trackCount)
        }
    }

    /**
     * Finds the first user-track row with the same track id, stores the new info on its Track, or
     * clears it for a cancel (which hides the download area), and rebinds only that row; an
     * unknown id changes nothing.
     */
    fun updateDownloadInfo(trackDownloadInfo: TrackDownloadInfo) {
        loop@ for ((itemIndex, item) in items.withIndex()) {
            when(item.downloadedCount) {
                2 -> {
                    item as TrackCardItem
                    if (item.track.id == trackDownloadInfo.trackId) {
                        if (trackDownloadInfo.isDownloadCancel) {
                            item.track.trackDownloadInfo = null
                        } else {
                            item.track.trackDownloadInfo = trackDownloadInfo
                        }
                        notifyItemChanged(itemIndex)
                        break@loop
                    }
                }
            }
        }
    }

    /**
     * Removes the user-track row whose track equals the argument and refreshes the header count;
     * the loop stops right after the removal, so it never goes on over the changed list.
     */
    fun removeTrack(track: Track) {
        loop@ for ((_, item) in items.withIndex()) {
            when(item.downloadedCount) {
                2 -> {
                    item as TrackCardItem
                    if (item.track == track) {
                        val index = items.indexOf(item)
                        if (index != -1) {
                            trackCount--
                            items.remove(item)
                            notifyItemRemoved(index)
                            notifyItemChanged(0, trackCount)

                            // When the last user track is removed outside edit mode, the
                            // listener's onReorderRequested is called.
                            if (!editMode && trackCount == 0) {
                                listener?.onReorderRequested()
                            }
                        }
                        break@loop
                    }
                }
            }
        }
    }

    /**
     * Only the header shows the offline state, so only row 0 is rebound.
     */
    fun setOfflineState(offlineEnabled: Boolean) {
        this.offlineEnabled = offlineEnabled
        notifyItemChanged(0)
    }

    /**
     * Same pattern as removeTrack, for suggestion rows; trackCount and the header stay as they are
     * because suggestions are not counted.
     */
    fun removeSuggestedTrack(track: Track) {
        loop@ for (item in items) {
            when(item.downloadedCount) {
                3 -> {
                    item as TrackRowItem
                    if (item.track == track) {
                        val index = items.indexOf(item)
                        if (index != -1) {
                            items.remove(item)
                            notifyItemRemoved(index)
                        }
                        break@loop
                    }
                }
            }
        }
    }

    fun setSelectedTrack(selectedTrack: Track?) {
        this.selectedTrack = selectedTrack
        notifyDataSetChanged()
    }

    fun isEditMode(): Boolean {
        return editMode
    }

    /**
     * A tap anywhere on the row plays the track; the add and more icons have their own handlers in
     * the holder.
     */
    private fun bindSuggestedTrack(holder: SuggestedTrackViewHolder, rowItem: TrackRowItem) {
        val context = holder.itemView.context
        val track = rowItem.track

        holder.title.text = track.title

        holder.title.setTextColor(ContextCompat.getColor(context,
            if (selectedTrack != null && selectedTrack == track) R.color.colorAccent
            else android.R.color.white)
        )

        holder.subtitle.text = track.subTitle

        Glide.with(context).asBitmap().load(track.imageUrl).apply(
            RequestOptions.placeholderOf(R.drawable.bg_profile_image).centerCrop()
        ).into(
            SuggestedTrackImageTarget(context, holder, holder.image)
        )

        holder.itemView.setOnClickListener {
            listener?.onTrackPlayClick(track)
        }
    }

    /**
     * Suggestion holder; add goes to onFavouriteClick and more to onTrackInfoClick, both behind
     * the same position check as the user-track holder.
     */
    inner class SuggestedTrackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.image)
        lateinit var image: ImageView
        @BindView(R.id.title)
        lateinit var title: TextView
        @BindView(R.id.subtitle)
        lateinit var subtitle: TextView

        init {
            ButterKnife.bind(this, view)
        }

        @OnClick(R.id.add)
        fun onAddTrackClick() {
            val position = adapterPosition
            if (position > -1 && position < items.size) {
                val item = items[position] as TrackRowItem
                listener?.onFavouriteClick(item.track)
            }
        }

        @OnClick(R.id.more)
        fun onMoreClick() {
            val position = adapterPosition
            if (position > -1 && position < items.size) {
                val item = items[position] as TrackRowItem
                listener?.onTrackInfoClick(item.track)
            }
        }
    }

    inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.sectionTitle)
        lateinit var title: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Entering edit mode drops every suggestion and section row; leaving it does not bring them
     * back, so they return only through another addTracks call.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        if (editMode) {
            removeSuggestedItems()
        }
        notifyDataSetChanged()
    }

    private fun removeSuggestedItems() {
        // The iterator's remove is used because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            when(iterator.next().downloadedCount) {
                3,
                4 -> iterator.remove()
            }
        }
    }

}
