/*
 * Runs a search screen whose decisions come from SearchPresenter. Query edits and submits go to
 * the presenter, which calls back through the SearchView interface methods to show progress,
 * results or history, or to leave the screen. Every row lives in one SearchTrackAdapter whose
 * items carry an integer type that picks both layout and binder, and a nested ListCoverAdapter
 * drives the suggestion carousel. Many selections finish the host activity with a numeric result
 * code and a Parceler-wrapped extra. The track and own-playlist info screens are started for a
 * result that is read back in onActivityResult.
 */
package app.dravano.ui.searching

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import app.dravano.main.R
import app.dravano.ma.base.BaseFragment
import app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoActivity
import app.dravano.ma.ui.searching.more.SearchListFragment
import app.dravano.ma.ui.trackInfo.TrackInfoActivity
import app.dravano.ma.ui.userplaylist.playlistInfo.UserPlaylistInfoActivity
import app.dravano.ma.ui.view.CenterSnapHelper
import app.dravano.ma.util.FragmentTransactions

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import ma.dravano.model.Track
import ma.dravano.model.covers.CoverPlaylist
import ma.dravano.model.search.SearchHistory
import ma.dravano.model.search.SearchResults

class SearchingFragment : BaseFragment(), SearchPresenter.SearchView {
    /**
     * These three fields are filled by ButterKnife.bind in onCreateView, so reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.search_recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.search_view)
    lateinit var searchView: SearchView

    /**
     * Created in onCreate, before any view exists, so the same adapter and its rows survive view
     * recreation and are reattached to each new RecyclerView in setupViews.
     */
    private var adapter: SearchTrackAdapter? = null
    private var cache: HashMap<Any, Any>? = null
    /**
     * Must be assigned before onStart, because attachView and every query or click callback read
     * it, and lateinit access before assignment throws.
     */
    lateinit var presenter: SearchPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_searching, container, false)
        // Binding has to come before setupViews, which reads the bound recyclerView and
        // searchView.
        ButterKnife.bind(this, view)
        setupViews()
        return view
    }

    private fun setupViews() {
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = false
        // Rows already held by the adapter reappear as soon as the new view is created, with no
        // reload needed.
        recyclerView.adapter = adapter

        val helper: SnapHelper = CenterSnapHelper()
        helper.attachToRecyclerView(recyclerView)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Every keystroke reaches the presenter, including a change back to empty text.
            // Returning false leaves the SearchView's default handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                presenter.onSearchTextChanged(newText)
                return false
            }

            // Returning true marks the submit as handled. Clearing focus also hides the soft
            // keyboard.
            override fun onQueryTextSubmit(query: String): Boolean {
                presenter.performSearch(query)
                searchView.clearFocus()
                return true
            }
        })
        me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(recyclerView, 0)
    }

    /**
     * Hands the category id back as result code 11 and closes the host. Nothing happens if the
     * fragment is no longer attached to an activity.
     */
    override fun showCategory(categoryId: Int) {
        activity?.let {
            val data = Intent().apply {
                putExtra("extra_show_id", categoryId)
            }
            it.setResult(11, data)
            it.finish()
        }
    }

    /**
     * Opens the full list for one category and copies the current query into the new fragment's
     * arguments; if that fragment has no arguments bundle, the text is skipped.
     */
    override fun showCategoryTracks(categoryId: Int, tracks: List<Track>) {
        fragmentManager?.let {
            FragmentTransactions.replaceFragmentAnimated(it, R.id.contentFrame, (SearchListFragment.Companion).newTrackInstance(categoryId, tracks).apply { arguments?.putString("extra_search_text", searchView.query.toString()) }, true)
        }
    }

    override fun showSearching() {
        // Drops history-track and suggestion rows while a search runs, so the result rows arrive
        // on a cleared list.
        adapter?.clearTransientItems()
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Same pattern as showCategoryTracks, but for a playlist list.
     */
    override fun showPlaylists(playlist: List<CoverPlaylist>) {
        fragmentManager?.let {
            FragmentTransactions.replaceFragmentAnimated(it, R.id.contentFrame, (SearchListFragment.Companion).newPlaylistInstance(playlist).apply { arguments?.putString("extra_search_text", searchView.query.toString()) }, true)
        }
    }

    /**
     * showPlaylistUpdate, showPlaylistInfo, showPlaylistItem and showPlaylistMenu all put the
     * playlist under extra_playlist. The host can tell them apart only by result code: 13, 14, 15
     * and 10.
     */
    override fun showPlaylistUpdate(coverPlaylist: CoverPlaylist) {
        activity?.let {
            val data = Intent().apply {
                putExtra("extra_playlist", org.parceler.Parcels.wrap(coverPlaylist))
            }
            it.setResult(13, data)
            it.finish()
        }
    }

    /**
     * Starts the user-playlist info screen with request 16. onActivityResult turns its result
     * codes 1, 2 and 3 into update, details or open. The slide-up animation is applied to the host
     * right after the start.
     */
    override fun showOwnPlaylistMenu(coverPlaylist: CoverPlaylist) {
        activity?.let {
            val intent = Intent(activity, UserPlaylistInfoActivity::class.java).apply {
                putExtra("extra_info_playlist", org.parceler.Parcels.wrap(coverPlaylist))
            }
            startActivityForResult(intent, 16)
            it.overridePendingTransition(R.anim.slide_up, 0)
        }
    }

    // 11: result of the track info screen, 16: result of the user playlist info screen
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            // data!! throws if an OK result comes without an intent. A show id of 0 means no
            // category was picked, so the track extra is tried next. For example, show id 42
            // together with a track calls only onCategorySelected(42).
            val showId = data!!.getIntExtra("extra_show_id", 0)
            val track: Track? = org.parceler.Parcels.unwrap(data.getParcelableExtra<Parcelable>("extra_track_to_add"))
            if (showId != 0) {
                presenter.onCategorySelected(showId)
            } else if (track != null) {
                presenter.onTrackClicked(track)
            }
        }

        // This branch does not check for RESULT_OK. Activity.RESULT_OK (-1), RESULT_CANCELED (0)
        // and any code other than 1, 2 or 3 do nothing.
        if (requestCode == 16 && data != null) {
            val playlist: CoverPlaylist? = org.parceler.Parcels.unwrap(data.getParcelableExtra<Parcelable>("extra_info_playlist"))
            if (playlist != null) {
                when (resultCode) {
                    1 -> presenter.updatePlaylist(playlist)
                    2 -> presenter.openPlaylistDetails(playlist)
                    3 -> presenter.onCoverPlaylistClicked(playlist)
                }

            }
        }
    }

    /**
     * Returns the chosen track as result code 12, under the same extra_track_to_add key that
     * onActivityResult reads from the track info screen.
     */
    override fun showTrack(track: Track) {
        activity?.let {
            val data = Intent().apply {
                putExtra("extra_track_to_add", org.parceler.Parcels.wrap(track))
            }
            it.setResult(12, data)
            it.finish()
        }
    }

    override fun showTrackPlaying(track: Track?) {
        // Throws if called before onCreate has built the adapter. Passing null clears the
        // highlight on every row.
        adapter!!.selectTrack(track)
    }

    override fun updateTrack(track: Track) {
        adapter!!.updateTrackItem(track)
    }

    override fun showTrackInfo(track: Track) {
        activity?.let {
            val intent = Intent(it, TrackInfoActivity::class.java).apply {
                putExtra("track", org.parceler.Parcels.wrap(track))
            }
            // Request 11 is read back in onActivityResult, which forwards a chosen category or
            // track to the presenter.
            startActivityForResult(intent, 11)
            it.overridePendingTransition(R.anim.slide_up, 0)
        }
    }

    override fun showPlaylistInfo(coverPlaylist: CoverPlaylist) {
        activity?.let {
            val data = Intent().apply {
                putExtra("extra_playlist", org.parceler.Parcels.wrap(coverPlaylist))
            }
            it.setResult(14, data)
            it.finish()
        }
    }

    override fun showPlaylistItem(coverPlaylist: CoverPlaylist) {
        activity?.let {
            val data = Intent().apply {
                putExtra("extra_playlist", org.parceler.Parcels.wrap(coverPlaylist))
            }
            it.setResult(15, data)
            it.finish()
        }
    }

    override fun showPlaylistMenu(coverPlaylist: CoverPlaylist) {
        activity?.let {
            val intent = Intent().apply {
                putExtra("extra_playlist", org.parceler.Parcels.wrap(coverPlaylist))
            }
            it.setResult(10, intent)
            it.finish()
        }
    }

    /**
     * The adapter replaces all rows, history included, with the scored sections.
     */
    override fun showResults(response: SearchResults) {
        adapter?.setSearchResults(response)
    }

    override fun showInitialState(playlist: List<CoverPlaylist>, searchHistory: List<SearchHistory>) {
        // The adapter rebuilds the list as the history rows followed by the suggestion carousel.
        adapter?.setSearchHistory(playlist, searchHistory)
    }

    override fun onStart() {
        super.onStart()
        // The presenter is attached only while the fragment is started and detached again in
        // onStop.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = SearchTrackAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearHistoryCache()
    }

    fun clearHistoryCache() {
        cache?.clear()
    }

    override fun showError(message: String?) {
        showPromptText(message)
    }

    @OnClick(R.id.backArrow)
    fun onBackArrowClick() {
        presenter.onClearSearch()
    }

    override fun hideLoading() {
        activity?.finish()
    }

    override fun showPublicPlaylistMenu(playlist: CoverPlaylist) {
        activity?.let {
            val intent = Intent(activity, PlaylistInfoActivity::class.java).apply {
                putExtra("playlist", org.parceler.Parcels.wrap(playlist))
            }
            // Started without a request code, so nothing from this screen reaches
            // onActivityResult.
            startActivity(intent)
            it.overridePendingTransition(R.anim.slide_up, 0)
        }
    }

    override fun refreshPlaylist(coverPlaylist: CoverPlaylist) {
        adapter?.updatePlaylistItem(coverPlaylist)
    }

    override fun showPlaylistOptions(coverPlaylist: CoverPlaylist) {
        // Despite its name, this removes the matching playlist row from the results.
        adapter?.removePlaylistItem(coverPlaylist)
    }

    /**
     * Holds one flat list of SearchItem rows. setSearchHistory and setSearchResults replace the
     * list wholesale, while selectTrack, the update methods and the remove methods patch it in
     * place. Each row's type value decides the holder class, the layout and the bind method.
     */
    inner class SearchTrackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The track drawn in the accent color. It is matched by equality in bindTrackItem, not by
         * identity.
         */
        private var selectedTrack: Track? = null
        private val searchItems: ArrayList<SearchItem>

        override fun getItemId(position: Int): Long {
            // Stable ids are turned on in init, so item ids must be unique across the list, or
            // RecyclerView may reuse the wrong holder during animations.
            return searchItems[position].id.toLong()
        }

        /**
         * Puts one row per history entry, in the given order, and then the carousel last, even
         * when the playlist list is empty. A history entry whose isTrack flag points at a missing
         * track or playlist throws on !!. For example, two track entries and one playlist entry
         * give four rows: track, track, playlist, carousel.
         */
        fun setSearchHistory(playlist: List<CoverPlaylist>, searchHistory: List<SearchHistory>) {
            searchItems.clear()
            for (history in searchHistory) {
                val item: SearchItem = if (history.isTrack) {
                    TrackItem(history.track!!)
                } else {
                    CoverPlaylistItem(history.playlist!!)
                }
                searchItems.add(item)
            }
            searchItems.add(CoverPlaylistsItem(playlist))
            notifyDataSetChanged()
        }

        init {
            searchItems = ArrayList()
            // setHasStableIds throws once the adapter has observers. Calling it here works because
            // the adapter is built in onCreate, before any RecyclerView observes it.
            setHasStableIds(true)
        }

        /**
         * Drops history-track and suggestion rows (types 2 and 4) only; history playlists (3)
         * stay. Each removed row is notified at its own position.
         */
        fun clearTransientItems() {
            val iterator = searchItems.iterator()
            // index follows positions in the live list and advances only past kept rows, so each
            // notifyItemRemoved uses the position left after earlier removals. For example, types
            // [2, 2, 3, 4] notify removals at 0, 0 and then 1, leaving [3].
            var index = 0
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.type == 2 || item.type == 4) {
                    iterator.remove()
                    notifyItemRemoved(index)
                } else {
                    index++
                }
            }
        }

        /**
         * Replaces every row, history included, with up to three scored sections. A section whose
         * items are null or empty adds no header and no rows. Items that are neither Track nor
         * CoverPlaylist are skipped.
         */
        fun setSearchResults(searchResults: SearchResults) {
            searchItems.clear()
            val sections: MutableList<SearchSection> = ArrayList()
            sections.add(SearchSection(
                    getString(R.string.search_podcasts),
                    1,
                    searchResults.podcastScore,
                    searchResults.podcastTrack))
            sections.add(SearchSection(
                    getString(R.string.search_covers),
                    2,
                    searchResults.coversScore,
                    searchResults.covers))
            sections.add(SearchSection(
                    getString(R.string.search_playlists),
                    3,
                    searchResults.playlistScore,
                    searchResults.playlists))
            // The order is descending by total. sortedWith is stable, so ties keep the order
            // podcasts, covers, playlists. For example, totals 4, 9 and 4 give covers, then
            // podcasts, then playlists.
            for (section in sections.sortedWith(ScoreComparator())) {
                val items = section.items
                if (items != null && !items.isEmpty()) {
                    // Each non-empty section adds one header followed by its rows. Sections with
                    // 2, 0 and 3 items therefore produce (1+2) + (1+3) = 7 rows.
                    searchItems.add(HeaderItem(section.title, section.count))
                    for (any in items) {
                        if (any is Track) {
                            searchItems.add(EditableTrackItem(any))
                        } else if (any is CoverPlaylist) {
                            searchItems.add(EditableCoverPlaylistItem(any))
                        }
                    }
                }
            }
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            return searchItems[position].type
        }

        // View types: 1 and 6 tracks, 2 and 3 history entries, 4 suggestions, 5 section headers, 7 playlists
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Types 1, 6 and 7 share the track layout and holder, and types 2 and 3 share the
            // history row, so a recycled holder can be rebound across those types. An unknown type
            // throws AssertionError.
            val holder: RecyclerView.ViewHolder
            when (viewType) {
                1 -> {
                    val trackLayout = LayoutInflater.from(parent.context).inflate(R.layout.list_item_track, parent, false)
                    holder = TrackViewHolder(trackLayout)
                }

                2, 3 -> {
                    val recentLayout = LayoutInflater.from(parent.context).inflate(R.layout.list_item_recent_search, parent, false)
                    holder = SearchHistoryViewHolder(recentLayout)
                }

                4 -> {
                    val suggestedLayout = LayoutInflater.from(parent.context).inflate(R.layout.search_suggestioned_list_item, parent, false)
                    holder = SuggestedViewHolder(suggestedLayout)
                }

                5 -> {
                    val headerLayout = LayoutInflater.from(parent.context).inflate(R.layout.list_item_search_section_header, parent, false)
                    holder = SectionHeaderViewHolder(headerLayout)
                }

                6, 7 -> {
                    val editableLayoutTrack = LayoutInflater.from(parent.context).inflate(R.layout.list_item_track, parent, false)
                    holder = TrackViewHolder(editableLayoutTrack)
                }

                else -> throw AssertionError("Invalid view type")
            }
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The casts assume each type value comes from one item class: 1 and 6 from
            // EditableTrackItem, 2 from TrackItem, 3 from CoverPlaylistItem, 4 from
            // CoverPlaylistsItem, 5 from HeaderItem and 7 from EditableCoverPlaylistItem. Any
            // other pairing throws ClassCastException.
            val abstractItem = searchItems[position]
            when (abstractItem.type) {
                1, 6 -> bindTrackItem(holder as TrackViewHolder, abstractItem as EditableTrackItem)
                2 -> bindHistoryTrack(holder as SearchHistoryViewHolder, abstractItem as TrackItem, position)
                3 -> bindHistoryPlaylist(holder as SearchHistoryViewHolder, abstractItem as CoverPlaylistItem, position)
                4 -> bindSuggested(holder as SuggestedViewHolder, abstractItem as CoverPlaylistsItem)
                5 -> bindSectionHeader(holder as SectionHeaderViewHolder, abstractItem as HeaderItem)
                7 -> bindPlaylistItem(holder as TrackViewHolder, abstractItem as EditableCoverPlaylistItem)
            }

        }

        override fun getItemCount(): Int {
            return searchItems.size
        }

        /**
         * A new ListCoverAdapter and a new horizontal layout manager are set on every bind, so the
         * carousel starts again at its first cover each time the row is rebound.
         */
        private fun bindSuggested(holder: SuggestedViewHolder, item: CoverPlaylistsItem) {
            val context = holder.itemView.context
            val playlistCovers = item.coverPlaylists
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val adapter = ListCoverAdapter(playlistCovers)
            holder.listRecyclerView.adapter = adapter
            // SnapHelper.attachToRecyclerView throws IllegalStateException if the list already has
            // an OnFlingListener. The helper is therefore attached only the first time a given
            // holder's list is bound.
            if (holder.listRecyclerView.onFlingListener == null) {
                val snapHelper: SnapHelper = CenterSnapHelper()
                snapHelper.attachToRecyclerView(holder.listRecyclerView)
            }
            holder.listRecyclerView.layoutManager = layoutManager
        }

        @SuppressLint("SetTextI18n")
        private fun bindTrackItem(holder: TrackViewHolder, item: EditableTrackItem) {
            val track = item.track
            val context = holder.itemView.context
            // A row tap plays the track and a tap on more opens its info. Both listeners are
            // replaced on each bind, so a recycled holder never keeps an earlier row's track.
            holder.itemView.setOnClickListener { presenter.playSearchResult(track) }
            holder.more.setOnClickListener { presenter.openTrackInfo(track) }
            holder.title.text = track.title
            // The highlight uses equality, so a different Track instance equal to selectedTrack is
            // colored too. Each bind resets the color, which keeps recycled rows from carrying a
            // stale highlight.
            val color = if (selectedTrack != null && selectedTrack == track) R.color.colorAccent else android.R.color.white
            holder.title.setTextColor(androidx.core.content.ContextCompat.getColor(context, color))
            holder.subtitle.text = track.subTitle

            // Cover tracks fall back to the song icon and all other tracks to the podcast icon,
            // both while loading and on error.
            val resourceId = if (track.isCoverTrack) R.drawable.ic_song_default else R.drawable.ic_podcast_default
            val target: com.bumptech.glide.RequestBuilder<Bitmap> = com.bumptech.glide.Glide.with(context).asBitmap().load(track.imageUrl).apply(
                    com.bumptech.glide.request.RequestOptions.placeholderOf(resourceId).centerCrop().error(resourceId))
            target.into(object : com.bumptech.glide.request.target.BitmapImageViewTarget(holder.image) {
                override fun setResource(bitmap: Bitmap?) {
                    // Fragment resources throw once the fragment is detached, so a late load
                    // result is dropped instead of rounded.
                    if (this@SearchingFragment.isAdded()) {
                        val drawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
                        drawable.cornerRadius = this@SearchingFragment.resources.getDimension(R.dimen.show_list_image_radius)
                        holder.image.setImageDrawable(drawable)
                    }

                }
            })
        }

        fun selectTrack(track: Track?) {
            // Every row is rebound, because the old and new highlighted rows are not tracked by
            // position.
            selectedTrack = track
            notifyDataSetChanged()
        }

        /**
         * Replaces the first type-1 row whose track equals the argument and refreshes only that
         * row. If nothing matches, nothing happens. The stored instance is swapped for the
         * argument, so an equal track carrying newer fields is the one drawn.
         */
        fun updateTrackItem(track: Track) {
            for ((index, item) in searchItems.withIndex()) {
                if (item.type == 1) {
                    val searchTrackItem = item as EditableTrackItem
                    if (searchTrackItem.track == track) {
                        searchTrackItem.track = track
                        searchItems[index] = searchTrackItem
                        notifyItemChanged(index)
                        return
                    }
                }
            }

        }

        /**
         * Shows a playlist in the track row layout. A row tap opens it, a tap on more goes to
         * handlePlaylistClick, and the image is rounded under the same attachment check as in
         * bindTrackItem.
         */
        private fun bindPlaylistItem(holder: TrackViewHolder, item: EditableCoverPlaylistItem) {
            val playlist = item.playlist
            val context = holder.itemView.context
            holder.itemView.setOnClickListener { presenter.onPlaylistOpened(playlist) }
            holder.more.setOnClickListener { presenter.handlePlaylistClick(playlist) }
            holder.title.text = playlist.name
            holder.subtitle.text = playlist.subTitleWithReleaseDate
            val resourceId = R.drawable.ic_playlist_default
            val target: com.bumptech.glide.RequestBuilder<Bitmap> = com.bumptech.glide.Glide.with(context).asBitmap().load(playlist.imageUrl).apply(
                    com.bumptech.glide.request.RequestOptions.placeholderOf(resourceId).centerCrop().error(resourceId))
            target.into(object : com.bumptech.glide.request.target.BitmapImageViewTarget(holder.image) {
                override fun setResource(bitmap: Bitmap?) {
                    if (this@SearchingFragment.isAdded()) {
                        val drawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
                        drawable.cornerRadius = this@SearchingFragment.resources.getDimension(R.dimen.show_list_image_radius)
                        holder.image.setImageDrawable(drawable)
                    }

                }
            })
        }

        /**
         * Works like updateTrackItem, but looks only at type-7 playlist rows.
         */
        fun updatePlaylistItem(playlist: CoverPlaylist) {
            for ((index, item) in searchItems.withIndex()) {
                if (item.type == 7) {
                    val searchItemPlaylist = item as EditableCoverPlaylistItem
                    if (searchItemPlaylist.playlist == playlist) {
                        searchItemPlaylist.playlist = playlist
                        searchItems[index] = searchItemPlaylist
                        notifyItemChanged(index)
                        return
                    }
                }
            }
        }

        /**
         * Removes the first type-7 row equal to the playlist and returns at once. Returning keeps
         * the for loop from stepping on over the list it just changed, which would throw
         * ConcurrentModificationException.
         */
        fun removePlaylistItem(playlist: CoverPlaylist) {
            for ((index, item) in searchItems.withIndex()) {
                if (item.type == 7) {
                    val searchItemPlaylist = item as EditableCoverPlaylistItem
                    if (searchItemPlaylist.playlist == playlist) {
                        searchItems.remove(searchItemPlaylist)
                        notifyItemRemoved(index)
                        return
                    }
                }
            }
        }

        /**
         * The show-all tap sends this header's id to presenter.showCategory.
         */
        private fun bindSectionHeader(holder: SectionHeaderViewHolder, item: HeaderItem) {
            holder.title.text = item.headerText
            holder.showAll.setOnClickListener { presenter.showCategory(item.headerId) }
        }

        private fun bindHistoryTrack(holder: SearchHistoryViewHolder, item: TrackItem, position: Int) {
            // The title bar with the clear button appears only on the row at position 0, which
            // setSearchHistory makes the first history entry.
            holder.titleLayout.visibility = if (position == 0) View.VISIBLE else View.GONE
            val track = item.track
            holder.trackTitle.text = track.name
            holder.trackTitle.setOnClickListener { presenter.playTrack(track) }
        }

        private fun bindHistoryPlaylist(holder: SearchHistoryViewHolder, item: CoverPlaylistItem, position: Int) {
            holder.titleLayout.visibility = if (position == 0) View.VISIBLE else View.GONE
            val playlist = item.playlist
            holder.trackTitle.text = playlist.name
            // A history playlist tap goes to onPlaylistClicked, while a history track's title goes
            // to playTrack.
            holder.trackTitle.setOnClickListener { presenter.onPlaylistClicked(playlist) }
        }

        inner class SuggestedViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

            @BindView(R.id.list_recycler_view)
            lateinit var listRecyclerView: RecyclerView

            init {
                // Fills the @BindView field as soon as the holder is built, before
                // onBindViewHolder reads it.
                ButterKnife.bind(this, itemView)
            }
        }

        inner class TrackViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

            @BindView(R.id.image)
            lateinit var image: ImageView

            @BindView(R.id.title)
            lateinit var title: TextView

            @BindView(R.id.subtitle)
            lateinit var subtitle: TextView

            @BindView(R.id.more)
            lateinit var more: ImageView

            init {
                ButterKnife.bind(this, itemView)
            }
        }

        inner class SearchHistoryViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

            @BindView(R.id.title)
            lateinit var title: TextView

            @BindView(R.id.clear)
            lateinit var clear: TextView

            @BindView(R.id.titleView)
            lateinit var titleLayout: RelativeLayout

            @BindView(R.id.track_title)
            lateinit var trackTitle: TextView

            /**
             * Reached through the clear view's debounced listener and asks the presenter to reload
             * history.
             */
            @OnClick(R.id.clear)
            fun onClearRecentClick() {
                presenter.reloadHistory()
            }

            init {
                ButterKnife.bind(this, itemView)
            }
        }

        inner class SectionHeaderViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

            @BindView(R.id.search_header_title)
            lateinit var title: TextView

            @BindView(R.id.search_header_show_all)
            lateinit var showAll: TextView

            init {
                ButterKnife.bind(this, itemView)
            }
        }
    }

    /**
     * Drives the horizontal suggestion carousel over a fixed list of playlists. Nothing here
     * changes the list or sends change notifications, so new data arrives only through a new
     * adapter, which bindSuggested builds on every bind.
     */
    inner class ListCoverAdapter(listCoverPlaylist: List<CoverPlaylist>) : RecyclerView.Adapter<ListCoverAdapter.ListCoverViewHolder>() {

        private val covers: List<CoverPlaylist> = listCoverPlaylist

        override fun onBindViewHolder(holder: ListCoverViewHolder, position: Int) {
            val coverPlaylist = covers[position]
            val context = holder.itemView.context
            // dontAnimate skips Glide's transition, so a recycled cover swaps in without a fade.
            // The playlist icon shows while loading and on error.
            com.bumptech.glide.Glide.with(context).asBitmap().load(coverPlaylist.imageUrl).apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.ic_playlist_default).error(R.drawable.ic_playlist_default)).dontAnimate().into(holder.coverImage)
            // A carousel tap asks the presenter to show that playlist.
            holder.itemView.setOnClickListener {
                presenter.showPlaylist(coverPlaylist)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListCoverViewHolder {
            val coverLayout = LayoutInflater.from(parent.context).inflate(R.layout.cover_list_item, parent, false)
            return ListCoverViewHolder(coverLayout)
        }

        override fun getItemCount(): Int {
            return covers.size
        }

        inner class ListCoverViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

            @BindView(R.id.coverImage)
            lateinit var coverImage: ImageView

            init {
                ButterKnife.bind(this, itemView)
            }
        }
    }
}
