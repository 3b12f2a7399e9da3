/*
 * Shows one album as a single RecyclerView list: when an album is set, a cover row and an album
 * info row come first, followed by one row per track. The presenter is attached in onStart and
 * detached in onStop, and it pushes data through the CoverDetailView callbacks, several of which
 * forward it into the inner AlbumDetailAdapter. Clicks inside the rows call back into the
 * presenter. The adapter is built in onCreate, so setupViews, which runs from onViewCreated, can
 * hand it to the RecyclerView. Track and album options open as activities, and a track returned
 * with request code 11 is passed to the presenter through onActivityResult.
 */
package app.dravano.ma.albumdetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dravano.main.R
import app.dravano.main.ViewIds
import app.dravano.ma.base.BaseFragment
import app.dravano.ma.ui.album.albumInfo.AlbumInfoActivity
import app.dravano.ma.ui.trackInfo.TrackInfoActivity
import app.dravano.ma.ui.userplaylist.addtrack.AddPlaylistTrackFragmentFactory
import app.dravano.ma.ui.view.EndlessScrollListener
import app.dravano.ma.util.FragmentTransactions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ms.square.android.expandabletextview.ExpandableTextView
import de.hdodenhof.circleimageview.CircleImageView
import ma.dravano.model.Track
import ma.dravano.model.TrackDownloadInfo
import ma.dravano.model.covers.Album
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import org.parceler.Parcels

class CoverDetailFragment : BaseFragment(), CoverDetailPresenter.CoverDetailView {
    /**
     * Set only in setupViews; showEmptyState does nothing while it is still null.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Must be assigned before onStart runs; otherwise the attach call throws because the lateinit
     * property is uninitialized.
     */
    lateinit var presenter: CoverDetailPresenter
    /**
     * Created in onCreate, so it already exists when setupViews attaches it to the RecyclerView;
     * the view callbacks use ?. and are skipped while it is null.
     */
    private var adapter : AlbumDetailAdapter? = null



    private fun setupViews() {

        // The floating button scrolls back to the top by way of the presenter, which calls
        // showEmptyState on this view.
        view!!.findViewById<FloatingActionButton>(ViewIds.upScroller).setOnClickListener {
            presenter.showEmptyState()
        }

        val recyclerView = view!!.findViewById<RecyclerView>(ViewIds.recyclerView)


        layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // onLoadMore is left empty; the listener is used only to show or hide the up-scroller
        // button.
        recyclerView.addOnScrollListener(object : EndlessScrollListener() {

            override fun onLoadMore() {}
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Drag events are ignored, so the button changes only once the list is idle or
                // settling.
                if (newState != RecyclerView.SCROLL_STATE_IDLE && newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    return
                }

                // canScrollVertically(1) is false when nothing remains below, which means the list
                // is at its bottom.
                val bottomOfList = !recyclerView.canScrollVertically(1)

                when {
                    // The button shows only when the list is scrolled away from the top and is not
                    // at the bottom; at either end it hides.
                    recyclerView.computeVerticalScrollOffset() != 0 && !bottomOfList -> view!!.findViewById<FloatingActionButton>(ViewIds.upScroller).show()
                    else -> view!!.findViewById<FloatingActionButton>(ViewIds.upScroller).hide()
                }

            }
        })

        // Adds an elastic vertical over-scroll effect to the same RecyclerView.
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL)
    }



    override fun onStart() {
        super.onStart()
        // The presenter may call the view callbacks only between attach here and detach in onStop.
        presenter.attach(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.cover_detail_frag, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 11 matches the one showTrackOptions starts TrackInfoActivity with, and the
        // track comes back wrapped with Parceler under "extra_track_to_add".
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {
            val track = Parcels.unwrap<Track?>(data.getParcelableExtra<Parcelable>("extra_track_to_add"))
            track?.let { presenter.onTrackClicked(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun showError(message: String?) {
        showPromptText(message)
    }

    override fun showTracks(tracks: List<Track>) {
        adapter?.setTracks(tracks)
    }
    /**
     * Replaces the content of R.id.container with an add-to-playlist fragment for the track. The
     * final true argument is passed to FragmentTransactions, and its effect is defined there.
     */
    override fun showTrackDetail(track: Track) {
        fragmentManager?.let {
            FragmentTransactions.replaceFragmentAnimated(it,
                    R.id.container,
                    AddPlaylistTrackFragmentFactory.newInstance(track),
                    true)
        }
    }

    override fun showTrackDownloadInfo(trackDownloadInfo: TrackDownloadInfo) {
        adapter?.updateTrackDownload(trackDownloadInfo)
    }

    /**
     * Pops the top entry off the fragment back stack; it shows no loading indicator.
     */
    override fun showLoading() {
        fragmentManager?.popBackStack()
    }

    override fun showTrackOptions(track: Track) {
        activity?.let {activity->
            Intent(activity, TrackInfoActivity::class.java).apply {
                putExtra("track", Parcels.wrap(track))
                // Starts with request code 11, which onActivityResult checks for.
                activity.startActivityForResult(this, 11)
                activity.overridePendingTransition(R.anim.slide_up, 0)
            }
        }

    }

    override fun showAlbumOptions(album: Album) {
        activity?.let {activity->
            Intent(activity, AlbumInfoActivity::class.java).apply {
                putExtra("extra_album", Parcels.wrap(album))
                activity.startActivity(this)
                activity.overridePendingTransition(R.anim.slide_up, 0)
            }
        }

    }

    /**
     * Scrolls the list back to the top; the upScroller button reaches this method through the
     * presenter.
     */
    override fun showEmptyState() {
        if (layoutManager!=null){
            val recyclerView  = view!!.findViewById<RecyclerView>(ViewIds.recyclerView)!!
            // For long lists, it first jumps without animation to position 14 and then, 100 ms
            // later, smooth-scrolls to 0, so the animation never covers more than 14 rows. For
            // example, with 40 items it jumps to 14 and then animates up; with 15 or fewer it
            // animates all the way.
            if (layoutManager!!.itemCount > 15) {
                recyclerView.scrollToPosition(14)
                Handler().postDelayed({ view!!.findViewById<RecyclerView>(ViewIds.recyclerView).smoothScrollToPosition(0) }, 100)
            } else {
                recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before the view exists so that setupViews can attach it.
        adapter = AlbumDetailAdapter()
    }

    override fun showPlayingTrack(track: Track?) {
        adapter?.setHighlightTrack(track)
    }

    override fun showAlbum(album: Album) {
        adapter?.setAlbum(album)
    }

    override fun updateTrack(track: Track) {
        adapter?.updateTrack(track)
    }

    override fun showFavoriteTracks(userFavoriteTracks: List<Track>) {
        adapter?.updateFavorites(userFavoriteTracks)
    }

    /**
     * Lays out rows in this order: view type 1 is the cover at position 0, type 2 is the album
     * info at position 1, and the tracks follow. When album is null, there are no header rows and
     * position equals the track index.
     */
    inner class AlbumDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Replaced with a fresh copy in setTracks; the update methods change entries in place.
         */
        private var tracks = mutableListOf<Track>()
        private var album: Album? = null
        /**
         * The row whose track equals this one is drawn with the accent title color.
         */
        private var highlightTrack: Track? = null

        init {
            // Stable ids require getItemId to return an id unique to each row's content.
            setHasStableIds(true)
        }

        /**
         * Needs a non-null album; type 1 rows exist only when album is set, so this holds. The
         * loaded bitmap goes to CoverPaletteTarget, which also tints the back and more icons.
         */
        private fun bindCover(viewHolder: app.dravano.ma.albumdetail.CoverDetailFragment.CoverViewHolder) = with(viewHolder.itemView) {
            val context = context
            Glide.with(context)
                .asBitmap()
                .load(album!!.image_url)
                .apply(RequestOptions.placeholderOf(R.drawable.ic_album_default))
                .transition(BitmapTransitionOptions.withCrossFade(R.anim.fadein).crossFade(300))
                .into(CoverPaletteTarget(context, this, findViewById(ViewIds.cover)))

            findViewById<ImageView>(ViewIds.backArrow).setOnClickListener { presenter.showLoadingView() }
            findViewById<ImageView>(ViewIds.more).setOnClickListener { presenter.onAlbumOptionsRequested() }

        }

        private fun bindAlbumInfo(viewHolder: app.dravano.ma.albumdetail.CoverDetailFragment.AlbumInfoViewHolder) = with(viewHolder.itemView) {

            // Posted so it runs after layout, when the info layout's height is known; the negative
            // top margin then makes this row overlap the cover row above it.
            post(AlbumInfoOffsetRunnable(this))

            findViewById<TextView>(ViewIds.album_subtitle).text = album?.subTitle

            val expandableView = findViewById<ExpandableTextView>(ViewIds.description)
            // The listener reassigns the description text when the view collapses.
            expandableView.setOnExpandStateChangeListener(ExpandStateListener(expandableView))
            expandableView.text = album?.description

            // The artist name goes into the album_title view, and the artist image loads with a
            // circle crop. Without an artist, both views keep whatever a previous bind left in
            // them.
            if (album?.artist != null) {
                findViewById<TextView>(ViewIds.album_title).text = album?.artist!!.name
                val imageView = findViewById<CircleImageView>(ViewIds.artist_image)
                Glide.with(imageView.context).load(album?.artist!!.image_url).apply(RequestOptions.placeholderOf(R.drawable.ic_album_default).circleCrop()).into(imageView)

            }
        }

        @SuppressLint("SetTextI18n")
        private fun bindTrack(viewHolder: app.dravano.ma.albumdetail.CoverDetailFragment.TrackViewHolder, position: Int) = with(viewHolder.itemView) {
            val context = context
            val track = tracks[position]

            setOnClickListener { presenter.playTracks(tracks, track) }
            findViewById<ImageView>(ViewIds.more).setOnClickListener { presenter.onTrackOptionsRequested(track) }
            findViewById<TextView>(ViewIds.title).text = track.title
            findViewById<TextView>(ViewIds.subtitle).text = track.subTitle

            // Compares tracks with equals; when highlightTrack is null, every title is white.
            val titleColor = if (highlightTrack != null && highlightTrack == track) R.color.colorAccent else android.R.color.white
            findViewById<TextView>(ViewIds.title).setTextColor(ContextCompat.getColor(context, titleColor))

            // The placeholder depends on isCoverTrack: song art for cover tracks, podcast art for
            // all other tracks.
            val imageDefault = if (track.isCoverTrack) R.drawable.ic_song_default else R.drawable.ic_podcast_default

        // TrackArtTarget sets the bitmap only while the fragment is added.
        Glide.with(context)
                    .asBitmap()
                    .load(track.imageUrl)
                    .apply(RequestOptions.placeholderOf(imageDefault).
                            circleCrop())
                    .into(TrackArtTarget(this,findViewById(ViewIds.image),this@CoverDetailFragment,track,context))

        // Tracks with no download info hide the whole download indicator.
        if (track.trackDownloadInfo != null) {
            findViewById<FrameLayout>(ViewIds.download_container).visibility = View.VISIBLE

                val trackDownloadInfo = track.trackDownloadInfo

            // The flags are tested in order and the first true one wins. If none is true, the
            // progress bar and image keep the visibility from the previous bind of this recycled
            // row.
            when {
                trackDownloadInfo!!.isDownloaded -> {

                        findViewById<ProgressBar>(ViewIds.download_progress).visibility = View.GONE
                        findViewById<ImageView>(ViewIds.download_image).visibility = View.VISIBLE
                        findViewById<ImageView>(ViewIds.download_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons_circle_check))
                    }
                trackDownloadInfo.isDownloading -> {

                        findViewById<ProgressBar>(ViewIds.download_progress).visibility = View.VISIBLE
                        findViewById<ImageView>(ViewIds.download_image).visibility = View.GONE

                    }
                trackDownloadInfo.isDownloadFailed -> {

                        findViewById<ProgressBar>(ViewIds.download_progress).visibility = View.GONE
                        findViewById<ImageView>(ViewIds.download_image).visibility = View.VISIBLE
                        findViewById<ImageView>(ViewIds.download_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_refresh_black_24dp))

                    }
                trackDownloadInfo.isPending -> {

                        findViewById<ProgressBar>(ViewIds.download_progress).visibility = View.GONE
                        findViewById<ImageView>(ViewIds.download_image).visibility = View.VISIBLE
                        findViewById<ImageView>(ViewIds.download_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pending))
                    }
                }

            } else {
            findViewById<FrameLayout>(ViewIds.download_container).visibility = View.GONE
            }
        }

        // View types: 1 = cover, 2 = album info, 3 = track
        override fun getItemViewType(position: Int): Int {
            // For example, with an album set, positions 0 and 1 give types 1 and 2 and position 2
            // gives type 3. Without an album, every position gives type 3.
            if (album != null) {
                if (position == 0) {
                    return 1
                } else if (position == 1) {
                    return 2
                }
            }
            return 3
        }

        /**
         * Without an album every row is a track. Otherwise positions 0 and 1 are the header rows
         * and track ids are read at position - 2.
         */
        override fun getItemId(position: Int): Long {
            // For example, with an album whose id is 7, position 0 gives 7, position 1 gives the
            // album's hashCode, and position 2 gives the id of tracks[0].
            if (album == null) return tracks[position].id.toLong()
            return when (position) {
                0 -> {
                    album!!.id.toLong()
                }
                1 -> {
                    album?.hashCode()?.toLong()?:0L
                }
                else -> {
                    tracks[position - 2].id.toLong()
                }
            }
        }

        /**
         * Inflates a different layout for each of the three view types returned by
         * getItemViewType.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                1 -> app.dravano.ma.albumdetail.CoverDetailFragment.CoverViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.show_cover_item, viewGroup, false))
                2 -> app.dravano.ma.albumdetail.CoverDetailFragment.AlbumInfoViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.album_item_info, viewGroup, false))
                3 -> app.dravano.ma.albumdetail.CoverDetailFragment.TrackViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_track, viewGroup, false))

                else -> throw AssertionError("Invalid view type")
            }
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            when (viewHolder.itemViewType) {
                1 -> bindCover(viewHolder as app.dravano.ma.albumdetail.CoverDetailFragment.CoverViewHolder)
                2 -> bindAlbumInfo(viewHolder as app.dravano.ma.albumdetail.CoverDetailFragment.AlbumInfoViewHolder)
                3 -> {
                    // Removes the two header rows from the position: with an album, position 4
                    // binds tracks[2].
                    val adjustedPosition = if (album != null) position - 2 else position
                    bindTrack(viewHolder as app.dravano.ma.albumdetail.CoverDetailFragment.TrackViewHolder, adjustedPosition)
                }
            }
        }

        /**
         * For example, an album with 5 tracks gives 7 rows; no album and no tracks gives 0.
         */
        override fun getItemCount(): Int {
            var size = 0
            if (album != null) {
                size += 2
            }
            if (tracks.isNotEmpty()) {
                size += tracks.size
            }
            return size
        }

        fun setTracks(tracks: List<Track>) {
            // Copies the list, so later in-place updates here do not write into the caller's list.
            this.tracks = tracks.toMutableList()
            notifyDataSetChanged()
        }

        fun setAlbum(album: Album) {
            this.album = album
            notifyDataSetChanged()
        }

        fun setHighlightTrack(highlightTrack: Track?) {
            this.highlightTrack = highlightTrack
            notifyDataSetChanged()
        }

        /**
         * Matches by track id and updates only the first match. A cancelled download clears the
         * info, which hides the indicator on the next bind.
         */
        fun updateTrackDownload(trackDownloadInfo: TrackDownloadInfo) {
            for (track in tracks) {
                if (track.id == trackDownloadInfo.trackId) {
                    var index = tracks.indexOf(track)
                    track.trackDownloadInfo = if (trackDownloadInfo.isDownloadCancel) null else trackDownloadInfo
                    tracks[index] = track
                    // Adds 2 for the header rows; for example, tracks[3] refreshes position 5.
                    notifyItemChanged(index+2 )
                    return
                }
            }
        }
        /*
         * Replaces tracks in the list with the given favorite versions
         */
        fun updateFavorites(tracks: List<Track>) {
            // Matching uses equals through contains and indexOf, so the first equal entry is
            // replaced by the favorite version.
            for (favoriteTrack in tracks) {
                if (this.tracks!!.contains(favoriteTrack)) {
                    val index = this.tracks!!.indexOf(favoriteTrack)
                    this.tracks!![index] = favoriteTrack
                }

                notifyDataSetChanged()
            }
        }

        /**
         * Finds the track by equals; a track not in the list is ignored.
         */
        fun updateTrack(track : Track) {
            var index = tracks.indexOf(track)
            if (index != -1) {
                tracks[index] = track
                // Offsets by 2 only when the header rows exist.
                notifyItemChanged(index + if (album != null) 2 else 0)
            }

        }
    }

    /**
     * These holders add nothing to RecyclerView.ViewHolder; onBindViewHolder uses their types only
     * to choose which bind method to call.
     */
    class CoverViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class AlbumInfoViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class TrackViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
