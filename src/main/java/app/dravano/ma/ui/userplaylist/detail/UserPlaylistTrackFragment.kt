/*
 * Shows one user playlist as a single RecyclerView list. The list holds a cover row with name,
 * track count, offline toggle and download progress, then the playlist's tracks, then an optional
 * header with suggested tracks. The fragment implements the presenter's view interface: the
 * presenter pushes data through its show callbacks, which mostly forward to the inner adapter,
 * while taps in rows and the toolbar go back to the presenter. Two other screens are started for
 * results with request codes 11 and 12, and onActivityResult routes their answers to the
 * presenter. Drag reordering runs through an ItemTouchHelper built on the adapter.
 */
package app.dravano.ma.ui.userplaylist.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.dravano.main.R
import app.dravano.ma.base.BaseFragment
import app.dravano.ma.ui.trackInfo.TrackInfoActivity
import app.dravano.ma.ui.userplaylist.addtrack.AddPlaylistTrackFragmentFactory
import app.dravano.ma.ui.userplaylist.create.CreateUserPlaylistFragmentFactory
import app.dravano.ma.ui.userplaylist.playlistInfo.UserPlaylistInfoActivity
import app.dravano.ma.ui.view.ItemTouchCallback
import app.dravano.ma.ui.view.PositionRangeCallback
import app.dravano.ma.util.FragmentTransactions
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTouch
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.util.AppUtils
import app.util.NetworkUtils
import ma.dravano.model.Track
import ma.dravano.model.TrackDownloadInfo
import ma.dravano.model.covers.CoverPlaylist
import org.parceler.Parcels
import java.util.Collections

class UserPlaylistTrackFragment : BaseFragment(), UserPlaylistDetailPresenter.PresenterView {

    /**
     * Created in onCreate rather than per view, so the same adapter object outlives view
     * recreation; setupRecyclerView attaches it to each new RecyclerView.
     */
    lateinit var adapter: UserPlaylistAdapter
    lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * Kept as a field so showEmptyState can ask for the last visible position. It is assigned in
     * setupRecyclerView, so it is only usable once a view exists.
     */
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Must be assigned before onStart, which attaches this fragment to it. The adapter's row
     * handlers also call it, so any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: UserPlaylistDetailPresenter

    /**
     * The done action and the more icon trade places in setLoadAllEnabled: one is made visible and
     * the other GONE.
     */
    @BindView(R.id.action_done)
    lateinit var done: TextView

    @BindView(R.id.emptyView_image)
    lateinit var emptyImage: ImageView

    @BindView(R.id.emptyView)
    lateinit var emptyView: View

    @BindView(R.id.more)
    lateinit var more: ImageView

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    /**
     * Shown only while the list is scrolled away from both ends, as decided in updateUpScroller.
     */
    @BindView(R.id.upScroller)
    lateinit var upScroller: FloatingActionButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = UserPlaylistAdapter()
        // The touch callback is built on the adapter, which supplies the pinned positions and
        // onItemMoved declared by PositionRangeCallback.
        val callback = ItemTouchCallback(adapter)
        itemTouchHelper = ItemTouchHelper(callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.user_cover_detail_frag, container, false)
        // Binding must come before setupRecyclerView, because that method reads the recyclerView
        // field; in the other order the lateinit access would throw.
        ButterKnife.bind(this, view)
        setupRecyclerView()
        return view
    }

    /**
     * Request codes match those passed to startActivityForResult in showTrackOptions (11) and
     * showPlaylistDetails (12). Any other request code, and any result code not handled below, is
     * ignored, including a cancelled screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 11: result of the track options screen
        if (11 == requestCode && Activity.RESULT_OK == resultCode) {
            // data is asserted non-null, so an OK result without an intent throws a
            // NullPointerException. A null track is skipped.
            val track: Track? = Parcels.unwrap(data!!.getParcelableExtra<Parcelable>("extra_track_to_add"))
            if (track != null) {
                presenter.onTrackSelected(track)
            }
        }
        // Result code 5 from the same screen asks for removal instead. Because RESULT_OK is -1,
        // the two branches never both run.
        if (11 == requestCode && 5 == resultCode) {
            val track: Track? = Parcels.unwrap(data!!.getParcelableExtra<Parcelable>("extra_track_to_remove"))
            if (track != null) {
                presenter.removeTrackFromPlaylist(track)
            }
        }
        // 12: result of the playlist info screen
        if (12 == requestCode) {
            // Codes 1, 2 and 3 each map to one presenter call. RESULT_CANCELED (0) and any other
            // value fall through without action.
            when (resultCode) {
                1 -> presenter.sharePlaylist()
                2 -> presenter.loadAllTracks()
                3 -> presenter.detachViewListeners()
            }
        }
    }

    override fun showTrackAdded(track: Track) {
        adapter.addUserTrack(track)
    }

    /**
     * Drops the matching row from the suggestions, not from the playlist; playlist rows are
     * removed through showTrackRemovedFromList.
     */
    override fun showTrackRemoved(track: Track) {
        adapter.removeSuggestedTrack(track)
    }

    override fun showTrack(track: Track) {
        val fm = fragmentManager
        fm?.let {
            FragmentTransactions.replaceFragmentAnimated(it, R.id.container, AddPlaylistTrackFragmentFactory.newInstance(track), true)
        }
    }

    override fun showLoading() {
        val fm = fragmentManager
        fm?.popBackStack()
    }

    override fun showContent() {
        // The empty view is hidden at once while its image shrinks to half size over two seconds;
        // showNoResults restores scale 1 over 500 ms. INVISIBLE keeps the empty view's space in
        // the layout.
        emptyImage.animate().scaleX(0.5f).scaleY(0.5f).setDuration(2000).start()
        emptyView.visibility = View.INVISIBLE
    }

    override fun showError(error: String) {
        showPromptText(error)
    }

    override fun showNoResults() {
        // The up-scroller is hidden because an empty list has nothing to scroll back to.
        upScroller.hide()
        emptyImage.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).start()
        emptyView.visibility = View.VISIBLE
    }

    override fun showShareSheet(playlist: CoverPlaylist) {
        val fm = this.fragmentManager
        fm?.let {
            FragmentTransactions.replaceFragmentAnimated(it, R.id.container, CreateUserPlaylistFragmentFactory.newInstance(playlist, null, false), true)
        }
    }

    override fun showTrackUpdated(track: Track) {
        adapter.updateTrack(track)
    }

    override fun showTrackOptions(track: Track, playlist: CoverPlaylist, showRemoveForPlaylist: Boolean) {
        val activity = activity
        activity?.let {
            val intent = Intent(it, TrackInfoActivity::class.java)
            intent.putExtra("track", Parcels.wrap(track))
            intent.putExtra("extra_show_remove_playlist_option", showRemoveForPlaylist)
            intent.putExtra("extra_track_playlist", Parcels.wrap(playlist))
            // Code 11 ties the answer back to onActivityResult, where result OK adds a track and
            // result 5 removes one.
            startActivityForResult(intent, 11)
            // Called right after starting the activity so the new screen slides up instead of
            // using the default transition; showPlaylistDetails does the same.
            it.overridePendingTransition(R.anim.slide_up, 0)
        }
    }

    override fun showTracks(userTracks: List<Track>) {
        adapter.setUserTracks(userTracks)
    }

    override fun showMoreTracks(topTracks: List<Track>) {
        adapter.addSuggestions(topTracks)
    }

    override fun showTrackCount(complete: Boolean, progress: Int, total: Int) {
        // Returns before touching the adapter when there is no context, so the cover keeps its
        // previous progress text.
        val context = context ?: return
        var progressText = ""
        // Text is set only when complete is true, the counts are not both zero, progress has not
        // reached total and the device is online; otherwise the empty string makes bindCoverItem
        // hide the label. For example, complete with progress 3 of 10 while online formats the
        // downloading string with 3 and 10, while 10 of 10 clears it.
        if (complete && (progress != 0 || total != 0) && progress != total && NetworkUtils.isConnected(context)) {
            progressText = String.format(context.getString(R.string.downloading), progress, total)
        }
        adapter.setProgressText(progressText)
    }

    override fun showDownloadInfo(downloadInfo: TrackDownloadInfo) {
        adapter.updateDownloadStatus(downloadInfo)
    }


    override fun showTrackDownloaded(track: Track?) {
        // Marks which track's title is drawn in the accent colour; null removes the highlight from
        // every row.
        adapter.setSelectedTrack(track)
    }

    override fun showTrackRemovedFromList(track: Track) {
        adapter.removeUserTrack(track)
    }

    override fun showPlaylistInfo(playlist: CoverPlaylist, offlineEnabled: Boolean) {
        adapter.setCover(playlist, offlineEnabled)
    }

    /**
     * enabled is the current offline state, and the dialog offers to flip it. Turning offline
     * access on needs a connection and is refused with a prompt when offline; turning it off is
     * allowed without one.
     */
    override fun showOfflineState(enabled: Boolean) {
        if (!enabled && !NetworkUtils.isConnected(context)) {
            showPromptRes(R.string.text_no_internet_connection)
            return
        }
        val context = this.context
        context?.let {
            val msgRes: Int
            // The message matches the change the Yes button will make.
            msgRes = if (enabled) {
                R.string.alert_User_playlist_deactive_offline_access
            } else {
                R.string.alert_User_playlist_active_offline_access
            }
            val builder = AlertDialog.Builder(it, R.style.AlertDialogTheme)
            builder.setMessage(getString(msgRes))
            builder.setTitle(R.string.alert_title_luxe_radio)
            // The adapter flips its toggle before the presenter is told, so the cover row shows
            // the new state at once. Choosing No changes nothing.
            builder.setPositiveButton(R.string.alert_action_yes) { dialog, _ ->
                adapter.setOfflineEnabled(!enabled)
                presenter.toggleOffline()
                dialog.dismiss()
            }
            // Not cancelable, so a back press or outside tap cannot close the dialog; only Yes or
            // No does, and No's null listener just dismisses it.
            builder.setCancelable(false)
            builder.setNegativeButton(R.string.alert_action_no, null)
            builder.show()
        }
    }

    /**
     * enabled means edit mode: Done replaces the more icon, and rows show delete and reorder
     * handles. Entering edit mode also drops the suggestions, and leaving it does not bring them
     * back.
     */
    override fun setLoadAllEnabled(enabled: Boolean) {
        if (!enabled) {
            more.visibility = View.VISIBLE
            done.visibility = View.GONE
        } else {
            done.visibility = View.VISIBLE
            more.visibility = View.GONE
        }
        adapter.setEditMode(enabled)
    }

    override fun showEmptyState() {
        // Scrolls to the top. When the last visible row is past 15, it first jumps to row 14 and
        // smooth-scrolls the rest 100 ms later, so the animation covers about 14 rows. For
        // example, with row 40 last visible it jumps near 14 and then smooth-scrolls to 0. At 15
        // or below it smooth-scrolls directly.
        if (linearLayoutManager.findLastVisibleItemPosition() > 15) {
            recyclerView.scrollToPosition(14)
            Handler().postDelayed({ recyclerView.smoothScrollToPosition(0) }, 100)
        } else {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun showPlaylistDetails(playlist: CoverPlaylist) {
        val activity = activity
        activity?.let {
            val intent = Intent(it, UserPlaylistInfoActivity::class.java)
            intent.putExtra("extra_info_playlist", Parcels.wrap(playlist))
            startActivityForResult(intent, 12)
            it.overridePendingTransition(R.anim.slide_up, 0)
        }
    }

    override fun onCoverRefreshed() {
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // The fragment is handed to the presenter in onStart and withdrawn in onStop, pairing each
        // attach with one detach.
        presenter.attach(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    private fun setupRecyclerView() {
        val context = context
        linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        // The helper is attached to every new RecyclerView, since each onCreateView inflates a
        // fresh view tree.
        itemTouchHelper.attachToRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked when scrolling stops or a fling starts settling, not on every scrolled
                // pixel, so the button updates only a few times per gesture.
                if (RecyclerView.SCROLL_STATE_IDLE == newState || RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    updateUpScroller()
                }
            }
        })
    }

    private fun updateUpScroller() {
        // True when the list cannot scroll further down, that is, when its end is on screen.
        val lastPosition = !recyclerView.canScrollVertically(+1)
        // An offset of 0 hides the button, and so does reaching the end. For example, offset 300
        // with more content below shows it.
        if (recyclerView.computeVerticalScrollOffset() != 0 && !lastPosition) {
            upScroller.show()
        } else {
            upScroller.hide()
        }
    }

    @OnClick
    fun onBackCLick() {
        presenter.showPlaceholder()
    }

    @OnClick
    fun onUpScrollerClick() {
        presenter.showOfflineTip()
    }

    @OnClick
    fun onMoreClick() {
        presenter.openPlaylistDetail()
    }

    @OnClick
    fun onBrowsePlaylistClick() {
        presenter.openCollection()
    }

    /**
     * Each drag step has already been sent through presenter.swapTracks in onItemMoved; this tells
     * the presenter to save the resulting order.
     */
    @OnClick
    fun onDoneClick() {
        presenter.savePlaylistOrder()
    }

    /**
     * One row of the adapter. id feeds the stable ids, and viewType picks the layout: 1 cover, 2
     * playlist track, 3 suggested track, 4 section header.
     */
    interface AdapterItem {
        val id: Int
        val viewType: Int
    }

    /**
     * Keeps all rows in one list: row 0 is the cover, rows 1 to userTrackCount are the playlist
     * tracks, then an optional section header followed by suggested tracks. Insert positions and
     * the indices sent to the presenter are derived from that order.
     */
    inner class UserPlaylistAdapter : RecyclerView.Adapter<ViewHolder>(), PositionRangeCallback {

        private var items: MutableList<AdapterItem> = ArrayList()
        /**
         * Number of playlist-track rows, kept by hand alongside items. addUserTrack uses it as the
         * insert point, and the cover row shows it as the track total.
         */
        private var userTrackCount = 0
        /**
         * An empty string means no progress label on the cover row.
         */
        private var progressText: String = ""
        private var selectedTrack: Track? = null
        private var editMode = false
        /**
         * Must be set by setCover before setUserTracks, which asserts it non-null when building
         * row 0.
         */
        private var coverPlaylist: CoverPlaylist? = null
        private var offlineEnabled: Boolean = false

        init {
            // Stable ids come from getItemId, which returns the track or playlist id of each row,
            // so RecyclerView can match rows across notifyDataSetChanged calls.
            setHasStableIds(true)
        }

        /**
         * Reported through PositionRangeCallback as the last row index and 1, the first
         * playlist-track row. For example, a cover with 5 tracks and no suggestions gives 5 and 1.
         */
        override fun getStartPinnedPosition(): Int = items.size - 1

        override fun getEndPinnedPosition(): Int = 1

        fun setProgressText(progressText: String) {
            this.progressText = progressText
            // The payload is not read, since only the two-argument onBindViewHolder is overridden,
            // so row 0 is rebound in full from the stored fields.
            notifyItemChanged(0, progressText)
        }

        fun addSuggestions(topTracks: List<Track>) {
            if (!topTracks.isEmpty()) {
                // Inserted range starts right after the last row before adding, where the header
                // or the first new suggestion goes.
                val lastPosition = items.size
                // The header is appended at most once, and later calls add their suggestions after
                // those already listed. For example, six rows, no header and three new tracks put
                // the header at 6 and the tracks at 7 to 9, inserting 4 rows from 6.
                if (!items.contains(SectionHeaderItem.INSTANCE)) {
                    items.add(SectionHeaderItem.INSTANCE)
                }
                for (t in topTracks) {
                    val item = SuggestedTrackItem(t)
                    // Duplicates are skipped by track equality, so fewer rows than topTracks.size
                    // may be added, including none.
                    if (!items.contains(item)) {
                        items.add(item)
                    }
                }
                notifyItemRangeInserted(lastPosition, items.size - lastPosition)
            }
        }

        fun addUserTrack(track: Track) {
            val item = UserTrackItem(track)
            if (!items.contains(item)) {
                // Inserted right after the last playlist track and ahead of any header or
                // suggestions. For example, with 5 tracks the new row goes to position 6.
                val _position = userTrackCount + 1
                items.add(_position, item)
                notifyItemInserted(_position)
                // The count is raised before row 0 is refreshed, so the cover's track total
                // includes the new row.
                userTrackCount++
                notifyItemChanged(0, userTrackCount)
            }
        }

        fun updateDownloadStatus(downloadInfo: TrackDownloadInfo) {
            for (i in items.indices) {
                val item = items[i]
                // Only playlist-track rows are searched, by track id, and the loop stops at the
                // first match. The shared Track object itself is changed, and a cancel clears its
                // info, which hides the download indicator on rebind.
                if (item.viewType == 2) {
                    val track = (item as UserTrackItem).track
                    if (track.id == downloadInfo.trackId) {
                        if (downloadInfo.isDownloadCancel) {
                            track.trackDownloadInfo = null
                        } else {
                            track.trackDownloadInfo = downloadInfo
                        }
                        notifyItemChanged(i)
                        return
                    }
                }
            }
        }

        fun setCover(playlist: CoverPlaylist, offlineEnabled: Boolean) {
            // Clears every row, leaving the list empty until setUserTracks rebuilds it with this
            // cover at row 0.
            items.clear()
            coverPlaylist = playlist
            this.offlineEnabled = offlineEnabled
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            return items[position].viewType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val context = parent.context
            val viewHolder: ViewHolder
            // Unknown view types throw an AssertionError, so a new AdapterItem type needs a branch
            // here.
            when (viewType) {
                1 -> { // cover header
                    val view = LayoutInflater.from(context).inflate(R.layout.user_playlist_cover_item, parent, false)
                    viewHolder = CoverViewHolder(view)
                }
                2 -> { // playlist track
                    val view = LayoutInflater.from(context)
                            .inflate(R.layout.list_item_user_playlist_track, parent, false)
                    viewHolder = UserTrackViewHolder(view)
                }
                3 -> { // suggested track
                    val view = LayoutInflater.from(context)
                            .inflate(R.layout.list_item_similar_track, parent, false)
                    viewHolder = SuggestedTrackViewHolder(view)
                }
                4 -> { // suggestions section header
                    val view = LayoutInflater.from(context)
                            .inflate(R.layout.list_item_similar_track_section_header, parent, false)
                    viewHolder = SectionViewHolder(view)
                }
                else -> throw AssertionError("Invalid view type")
            }
            return viewHolder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // Section headers (type 4) are not bound; their holder's title is left as inflated.
            when (holder.itemViewType) {
                1 -> {
                    val coverHolder = holder as CoverViewHolder
                    bindCoverItem(coverHolder, item as CoverInfoItem)
                }
                2 -> {
                    val trackHolder = holder as UserTrackViewHolder
                    bindUserTrackItem(trackHolder, item as UserTrackItem)
                }
                3 -> {
                    val suggestedHolder = holder as SuggestedTrackViewHolder
                    bindSuggestedItem(suggestedHolder, item as SuggestedTrackItem)
                }
            }
        }

        override fun getItemId(position: Int): Long {
            val item = items[position]
            return item.id.toLong()
        }

        override fun onItemMoved(fromPosition: Int, toPosition: Int) {
            // -1 equals RecyclerView.NO_POSITION, and a move with either end unknown is dropped.
            if (fromPosition == -1 || toPosition == -1) return
            Collections.swap(items, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
            // Presenter indices are one lower than adapter rows because row 0 is the cover. For
            // example, a drag from row 2 to row 3 reaches the presenter as 1 to 2.
            presenter.swapTracks(fromPosition - 1, toPosition - 1)
        }

        fun setUserTracks(userTracks: List<Track>) {
            // Rebuilds from scratch: the header and suggestions are dropped, duplicate tracks are
            // kept once, and userTrackCount counts only rows actually added.
            items.clear()
            userTrackCount = 0
            items.add(0, CoverInfoItem(coverPlaylist!!))
            for (track in userTracks) {
                val item = UserTrackItem(track)
                if (!items.contains(item)) {
                    items.add(item)
                    userTrackCount++
                }
            }
            notifyDataSetChanged()
        }

        fun removeUserTrack(track: Track) {
            // The loop returns right after removing, so the list is never iterated after it
            // changes; continuing would throw ConcurrentModificationException.
            for (item in items) {
                if (item.viewType == 2) {
                    if ((item as UserTrackItem).track == track) {
                        val index = items.indexOf(item)
                        if (index != -1) {
                            userTrackCount--
                            items.remove(item)
                            notifyItemRemoved(index)
                            // Outside edit mode, removing the last playlist track lets the
                            // presenter show its no-tracks state. In edit mode the list may go
                            // empty without that call.
                            if (!editMode && userTrackCount == 0) {
                                presenter.showNoTracks()
                            }
                        }
                        return
                    }
                }
            }
        }

        fun setOfflineEnabled(offlineEnabled: Boolean) {
            this.offlineEnabled = offlineEnabled
            // Rebinds only the cover row, where the toggle reflects this value.
            notifyItemChanged(0)
        }

        fun removeSuggestedTrack(track: Track) {
            for (item in items) {
                if (item.viewType == 3) {
                    if ((item as SuggestedTrackItem).track == track) {
                        val index = items.indexOf(item)
                        if (index != -1) {
                            items.remove(item)
                            notifyItemRemoved(index)
                        }
                        return
                    }
                }
            }
        }

        fun setEditMode(editMode: Boolean) {
            this.editMode = editMode
            // Entering edit mode removes the header and all suggestions. The full refresh then
            // shows or hides the delete and reorder handles on each playlist row.
            if (editMode) removeSectionItems()
            notifyDataSetChanged()
        }

        private fun removeSectionItems() {
            items.removeAll { item -> item.viewType == 3 || item.viewType == 4 }
        }

        fun setSelectedTrack(selectedTrack: Track?) {
            this.selectedTrack = selectedTrack
            notifyDataSetChanged()
        }

        fun updateTrack(track: Track) {
            for (i in items.indices) {
                val item = items[i]
                if (item.viewType == 2) {
                    val savedTrackItem = item as UserTrackItem
                    if (savedTrackItem.track == track) {
                        // The stored Track is replaced with the passed instance, so the rebind
                        // shows its newest fields. Only the first matching row, playlist or
                        // suggestion, is updated.
                        savedTrackItem.track = track
                        items[i] = savedTrackItem
                        notifyItemChanged(i)
                        return
                    }
                } else if (item.viewType == 3) {
                    val suggestedTrackItem = item as SuggestedTrackItem
                    if (suggestedTrackItem.track == track) {
                        suggestedTrackItem.track = track
                        items[i] = suggestedTrackItem
                        notifyItemChanged(i)
                        return
                    }
                }
            }
        }

        fun getItems(): List<AdapterItem> {
            // Returns the backing list itself, not a copy, so callers see later changes.
            return items
        }

        private fun bindSuggestedItem(holder: SuggestedTrackViewHolder, item: SuggestedTrackItem) {
            val context = holder.itemView.context
            val track = item.track
            holder.title.text = track.getTitle()
            // The title is accent-coloured when this track equals selectedTrack and white
            // otherwise, which is why setSelectedTrack refreshes every row to clear the old
            // highlight.
            holder.title.setTextColor(ContextCompat.getColor(context, if (selectedTrack != null && selectedTrack == track) R.color.colorAccent else android.R.color.white))
            holder.subtitle.text = track.getSubTitle()
            // Cover tracks get the song placeholder and all other tracks the podcast one while the
            // image loads.
            val placeHolder = if (track.isCoverTrack) R.drawable.ic_song_default else R.drawable.ic_podcast_default
            Glide.with(context).asBitmap().load(track.getImageUrl()).apply(RequestOptions.placeholderOf(placeHolder).centerCrop()).into(SuggestedTrackImageTarget(context, holder, holder.image))
            // Set on each bind so the click always plays the track this recycled holder currently
            // shows.
            holder.itemView.setOnClickListener { presenter.playFromTrack(track) }
        }

        private fun bindCoverItem(holder: CoverViewHolder, item: CoverInfoItem) {
            val context = holder.itemView.context
            val coverPlaylist = item.coverPlaylist
            holder.title.text = coverPlaylist.getName()
            // The track total comes from userTrackCount, not from the playlist object, so it
            // reflects rows added here on the next bind of row 0.
            holder.totalTrackAndFollowers.text = String.format(getString(R.string.total_track_and_followers), userTrackCount, coverPlaylist.totalFollowers)
            holder.subTitle.text = "By " + coverPlaylist.getUserName()

            Glide.with(context)
                    .asBitmap()
                    .load(coverPlaylist.getImageUrl())
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_playlist_default).centerCrop())
                    .into(CoverBlurTarget(context, holder, holder.playlistImage))

            // The progress label appears only when there is text and offline access is on;
            // INVISIBLE keeps its space so the header does not shift.
            if (progressText.isNotEmpty() && offlineEnabled) {
                holder.progressText.visibility = View.VISIBLE
                holder.progressText.text = progressText
            } else {
                holder.progressText.visibility = View.INVISIBLE
            }

            val offlineToggle = holder.offlineToggle
            // Taps anywhere on the container go to the presenter. The toggle's checked state is
            // only set from offlineEnabled, which setCover and setOfflineEnabled change.
            holder.offlineContainer.setOnClickListener {
                presenter.updateOfflineStatus()
            }
            offlineToggle.isChecked = offlineEnabled
        }

        private fun bindUserTrackItem(holder: UserTrackViewHolder, item: UserTrackItem) {
            val context = holder.itemView.context
            val track = item.track
            holder.title.text = track.getTitle()
            holder.title.setTextColor(ContextCompat.getColor(context, if (selectedTrack != null && selectedTrack == track) R.color.colorAccent else android.R.color.white))
            holder.subtitle.text = track.getSubTitle()

            val placeHolder = if (track.isCoverTrack) R.drawable.ic_song_default else R.drawable.ic_podcast_default
            val options = RequestOptions.placeholderOf(placeHolder).centerCrop()
            Glide.with(context).asBitmap().load(track.getImageUrl()).apply(options).into(UserTrackImageTarget(context, holder, holder.image))
            holder.itemView.setOnClickListener { presenter.playFromTrack(track) }

            val downloadInfo = track.trackDownloadInfo
            // With no download info the whole indicator is hidden. Otherwise the flags are checked
            // in order (downloaded, downloading, failed, pending), and the first true one picks
            // the progress bar or an icon: a check, a refresh symbol or a pending symbol.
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

            // Delete and reorder handles appear on every playlist row in edit mode and are GONE
            // otherwise.
            if (editMode) {
                holder.delete.visibility = View.VISIBLE
                holder.reorder.visibility = View.VISIBLE
            } else {
                holder.delete.visibility = View.GONE
                holder.reorder.visibility = View.GONE
            }
        }

        inner class SectionViewHolder(itemView: View) : ViewHolder(itemView) {

            @BindView(R.id.sectionTitle)
            lateinit var title: TextView

            init {
                ButterKnife.bind(this, itemView)
            }
        }

        inner class UserTrackViewHolder(view: View) : ViewHolder(view) {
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

            @BindView(R.id.delete)
            lateinit var delete: ImageView

            @BindView(R.id.reorder)
            lateinit var reorder: ImageView

            init {
                ButterKnife.bind(this, view)
            }

            @OnClick
            fun onDeleteTrackClick() {
                // adapterPosition is -1 when the holder has no current position, for example after
                // its row was removed. The range check keeps the items lookup in bounds.
                val pos = adapterPosition
                if (pos > -1 && pos < items.size) {
                    val userTrackItem = items[pos] as UserTrackItem
                    presenter.hideTrack(userTrackItem.track)
                }
            }

            @OnClick
            fun onMoreClick() {
                val pos = adapterPosition
                if (pos > -1 && pos < items.size) {
                    val userTrackItem = items[pos] as UserTrackItem
                    // true marks a playlist row; the suggestion holder passes false for the same
                    // action.
                    presenter.onTrackAction(userTrackItem.track, true)
                }
            }

            @OnTouch
            fun onReorderTouch(event: MotionEvent): Boolean {
                // Only the initial finger-down starts a drag and is consumed; later events return
                // false, since after startDrag the ItemTouchHelper follows the gesture itself.
                if (event.action != MotionEvent.ACTION_DOWN) {
                    return false
                }
                itemTouchHelper.startDrag(this)
                return true
            }
        }

        inner class CoverViewHolder(view: View) : ViewHolder(view) {
            @BindView(R.id.title)
            lateinit var title: TextView

            @BindView(R.id.progress_text)
            lateinit var progressText: TextView

            @BindView(R.id.subtitle)
            lateinit var subTitle: TextView

            @BindView(R.id.blurBG)
            lateinit var blurBg: ImageView

            @BindView(R.id.total_track_and_followers)
            lateinit var totalTrackAndFollowers: TextView

            @BindView(R.id.playlist_image)
            lateinit var playlistImage: ImageView

            @BindView(R.id.offline_button)
            lateinit var offlineToggle: ToggleButton

            @BindView(R.id.offline_toggle_container)
            lateinit var offlineContainer: LinearLayout

            init {
                ButterKnife.bind(this, view)
            }

            @OnClick
            fun onShuffleClick() {
                presenter.playAll()
            }
        }

        inner class SuggestedTrackViewHolder(view: View) : ViewHolder(view) {

            @BindView(R.id.image)
            lateinit var image: ImageView

            @BindView(R.id.title)
            lateinit var title: TextView

            @BindView(R.id.subtitle)
            lateinit var subtitle: TextView

            init {
                ButterKnife.bind(this, view)
            }

            @OnClick
            fun onAddTrackClick() {
                // Same position guard as the playlist-row handlers.
                val pos = adapterPosition
                if (pos > -1 && pos < items.size) {
                    val suggestedTrackItem = items[pos] as SuggestedTrackItem
                    val track = suggestedTrackItem.track
                    presenter.restoreTrack(track)
                }
            }

            @OnClick
            fun onMoreClick() {
                val pos = adapterPosition
                if (pos > -1 && pos < items.size) {
                    val suggestedTrackItem = items[pos] as SuggestedTrackItem
                    val track = suggestedTrackItem.track
                    presenter.onTrackAction(track, false)
                }
            }
        }

        private inner class CoverBlurTarget(private val context: Context?, private val holder: CoverViewHolder, view: ImageView) : BitmapImageViewTarget(view) {

            /**
             * The superclass puts the bitmap into the image view, then the same bitmap goes to
             * AppUtils for the blurBg background; that step is skipped without a context.
             */
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                super.onResourceReady(resource, transition)
                if (context != null) {
                    AppUtils.setBackgroundFromBitmap(holder.blurBg, resource)
                }
            }
        }

        private inner class SuggestedTrackImageTarget(private val context: Context?, private val holder: SuggestedTrackViewHolder, view: ImageView) : BitmapImageViewTarget(view) {

            /**
             * Wraps the loaded bitmap in a rounded drawable using the list image radius.
             * Placeholders go through setDrawable and stay square. context is asserted non-null,
             * so a null context throws here.
             */
            override fun setResource(resource: Bitmap?) {
                val bitmapDrawable = RoundedBitmapDrawableFactory.create(context!!.resources, resource)
                bitmapDrawable.cornerRadius = context.resources.getDimension(R.dimen.show_list_image_radius)
                view.setImageDrawable(bitmapDrawable)
            }
        }

        private inner class UserTrackImageTarget(private val context: Context?, private val holder: UserTrackViewHolder, view: ImageView) : BitmapImageViewTarget(view) {

            /**
             * Same rounding as SuggestedTrackImageTarget, for playlist rows.
             */
            override fun setResource(resource: Bitmap?) {
                val bitmapDrawable = RoundedBitmapDrawableFactory.create(context!!.resources, resource)
                bitmapDrawable.cornerRadius = context.resources.getDimension(R.dimen.show_list_image_radius)
                view.setImageDrawable(bitmapDrawable)
            }
        }
    }

    /**
     * Equality is by class and track, which addUserTrack and setUserTracks check through contains
     * so a track appears once among playlist rows. A suggestion row for the same track is a
     * different class and does not count as a duplicate.
     */
    inner class UserTrackItem(var track: Track) : AdapterItem {

        override val id: Int
            get() = track.id

        override val viewType: Int
            get() = 2

        override fun equals(obj: kotlin.Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj == null || UserTrackItem::class.java != obj.javaClass) {
                return false
            }
            val that = obj as UserTrackItem?
            return track == that!!.track
        }
    }

    /**
     * Suggestion rows compare the same way, so addSuggestions skips tracks already suggested but
     * not tracks already in the playlist.
     */
    inner class SuggestedTrackItem(var track: Track) : AdapterItem {

        override val id: Int
            get() = track.id

        override val viewType: Int
            get() = 3

        override fun equals(obj: kotlin.Any?): Boolean {
            if (this === obj)
                return true

            if (obj == null || SuggestedTrackItem::class.java != obj.javaClass)
                return false


            val that = obj as SuggestedTrackItem?

            return track == that!!.track
        }
    }

    /**
     * Row 0 of the list, holding the playlist the cover row is bound from; its id is the playlist
     * id.
     */
    inner class CoverInfoItem(val coverPlaylist: CoverPlaylist) : AdapterItem {

        override val id: Int
            get() = coverPlaylist.id

        override val viewType: Int
            get() = 1

        override fun equals(obj: kotlin.Any?): Boolean {
            return true
        }
    }

    /**
     * A one-constant enum gives a single shared header row, which addSuggestions finds with
     * contains and removeSectionItems drops by view type. Its id is the constant's identity hash
     * code.
     */
    enum class SectionHeaderItem : AdapterItem {
        INSTANCE {
            override val id: Int
                get() = this.hashCode()

            override val viewType: Int
                get() = 4
        }
    }
}
