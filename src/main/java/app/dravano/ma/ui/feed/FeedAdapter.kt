/*
 * Turns a flat list of feed entries into rows of a RecyclerView. The rows are an optional current
 * radio show card, a news header, multi-track feed cards, podcast video cards, ads of three kinds
 * and a loading row. Public methods such as replaceFeeds, addFeeds, setAdvertisements and
 * showLoading edit the private feedItems list and then notify the adapter. Each entry's viewType
 * chooses both the holder built in onCreateViewHolder and the bind method called from
 * onBindViewHolder. Track row views are pooled in recycledViews and moved between cards. Palette
 * colours, parallax offsets and video playback positions are kept in maps shared by all holders.
 */
package app.dravano.ma.ui.feed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dravano.main.R
import app.dravano.main.ViewIds
import app.dravano.ma.ui.view.ClickAnimateView
import app.dravano.ma.ui.view.RoundedCornerConstraintLayout
import app.dravano.ma.ui.view.TouchAnimateView

import butterknife.ButterKnife

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

import de.hdodenhof.circleimageview.CircleImageView

import lib.app.core.util.BlurHelper
import app.util.DateFormatter

import ma.dravano.model.Feed
import ma.dravano.model.RadioShow
import ma.dravano.model.Track
import ma.dravano.model.advertisement.Advertisement
import ma.dravano.model.advertisement.AdvertisementSetting
import ma.dravano.player.advertisement.ShuffledAdQueue

/**
 * Every adapter callback reads feedItems by position, so edits to that list must be followed by a
 * matching notify call before the RecyclerView lays out again.
 */
class FeedAdapter(private val context: Context, private val glideRequest: RequestManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned once in init and used only for the track row views: the twelve built in advance and
     * any extra built by newTrackView.
     */
    private val inflater: LayoutInflater
    /**
     * Dominant colour for each header image URL, written when a palette is generated in
     * bindFeedItem and read before generating again; nothing in this class removes entries.
     */
    private val paletteColors = HashMap<String, Int>()
    /**
     * Pool of detached track row views. It is filled by init, onViewRecycled and
     * reconcileTrackViews, and drained from the front when a card needs more rows.
     */
    private val recycledViews = mutableListOf<View>()
    /**
     * The adapter's only data; a position in the RecyclerView is an index into this list.
     */
    private val feedItems = mutableListOf<FeedListItem>()
    /**
     * Saved parallax translationY for each adapter position. updateTrackPositions clears and
     * refills it; a missing entry makes bindFeedItem compute the offset again.
     */
    private val translations = SparseArray<Float?>()
    /**
     * Last playback position reported by each podcast video, keyed by the adapter position the
     * holder had when playback started. SparseIntArray.get returns 0 for a missing key, so a video
     * that has not played yet starts at 0.
     */
    private val podcastVideoPositions = SparseIntArray()
    /**
     * Last playback position of each video ad, keyed by advertisement id rather than by row, so it
     * survives ads moving between positions.
     */
    private val adVideoPositions = SparseIntArray()

    /**
     * Each listener is optional; every call site uses ?. so a tap or event is simply dropped while
     * it is null.
     */
    var showClickListener: ShowClickListener? = null
    var feedActionListener: FeedActionListener? = null
    var adClickListener: AdClickListener? = null
    var adViewedListener: AdViewedListener? = null
    var videoEndListener: VideoEndListener? = null
    /**
     * insertAds needs both of these to be non-null, and it also checks adSettings.isEnabled; while
     * either is null no ads are placed.
     */
    private var adProvider: ShuffledAdQueue? = null
    private var adSettings: AdvertisementSetting? = null
    /**
     * Track shown in colorPrimary in feed track rows and video cards; compared with ==, so
     * equality is decided by Track.equals.
     */
    private var selectedTrack: Track? = null
    /**
     * One volume flag shared by every video ad. It starts false, so ads start muted, and it is
     * updated from a player callback in VideoAdViewHolder.
     */
    private var hasVolume: Boolean = false

    /**
     * id feeds getItemId for stable ids; viewType is one of the TYPE_ constants in the companion
     * object.
     */
    interface FeedListItem {
        val id: Long
        val viewType: Int
    }

    /**
     * A single object, so feedItems.contains finds it by identity; its id is its identity hash,
     * which stays fixed while the process lives.
     */
    private object NewsHeaderItem : FeedListItem {
        override val id: Long
            get() = hashCode().toLong()

        override val viewType: Int
            get() = TYPE_NEWS_HEADER
    }

    /**
     * The show's own id becomes the row id.
     */
    private class CurrentShowItem(val radioShow: RadioShow) : FeedListItem {

        override val viewType: Int
            get() = TYPE_CURRENT_SHOW

        override val id: Long
            get() = radioShow.id.toLong()
    }

    private class AdItem(val advertisement: Advertisement) : FeedListItem {

        /**
         * Video is checked first, so a video ad that also has images is still a video ad. Example:
         * not video with images → TYPE_CAROUSEL_AD; not video without images → TYPE_FEED_IMAGE_AD.
         */
        override val viewType: Int
            get() {
                if (advertisement.isVideoAd) {
                    return TYPE_FEED_VIDEO_AD
                }
                return if (advertisement.hasImages()) TYPE_CAROUSEL_AD else TYPE_FEED_IMAGE_AD
            }

        override val id: Long
            get() = advertisement.id.toLong()
    }

    /**
     * Equality follows the wrapped Feed, which lets addFeeds skip feeds it already holds. The row
     * id is feed.hashCode(), so it is only as stable as that hash.
     */
    private class FeedItem(val feed: Feed) : FeedListItem {

        override val viewType: Int
            get() = TYPE_FEED_ITEM

        override val id: Long
            get() = feed.hashCode().toLong()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // An is-check never matches null, so the separate null test changes nothing; a
            // FeedVideoItem is never equal to a FeedItem.
            return other != null && other is FeedItem && feed == other.feed
        }
    }

    /**
     * Same equality and id rules as FeedItem, but for feeds flagged as podcast video; these rows
     * are bound by bindFeedVideo.
     */
    private class FeedVideoItem(val feed: Feed) : FeedListItem {

        override val viewType: Int
            get() = TYPE_FEED_VIDEO

        override val id: Long
            get() = feed.hashCode().toLong()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other != null && other is FeedVideoItem && feed == other.feed
        }
    }

    /**
     * A single object, like NewsHeaderItem, so showLoading and hideLoading can find it by
     * identity.
     */
    private object LoadingItem : FeedListItem {

        override val viewType: Int
            get() = TYPE_LOADING

        override val id: Long
            get() = hashCode().toLong()
    }

    /**
     * Holds no view references; bindCurrentShow looks up every child view on each bind.
     */
    private class CurrentShowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class AdImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * ButterKnife.bind runs once per holder, when it is created; all binding shown below still
     * looks views up with findViewById.
     */
    inner class FeedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * Index i of podcastTracks must exist for every child row, so callers pass the same list
         * that reconcileTrackViews used to size the container; a shorter list throws
         * IndexOutOfBoundsException.
         */
        fun applyTextColors(primaryColor: Int, secondaryColor: Int, podcastTracks: List<Track>) {
            itemView.findViewById<TextView>(ViewIds.feed_title)?.setTextColor(primaryColor)
            itemView.findViewById<TextView>(ViewIds.feed_description)?.setTextColor(primaryColor)
            itemView.findViewById<TextView>(ViewIds.feed_subtitle)?.setTextColor(primaryColor)

            val container = itemView.findViewById<LinearLayout>(ViewIds.tracks_container)
            var i = 0
            val n = container.childCount
            while (i < n) {
                val child = container.getChildAt(i)
                // The selected track's title takes colorPrimary instead of the palette-based
                // colour; its subtitle and more icon still follow the palette.
                if (selectedTrack != null && selectedTrack == podcastTracks[i]) {
                    child.findViewById<TextView>(ViewIds.title)?.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.colorPrimary)
                    )
                } else {
                    child.findViewById<TextView>(ViewIds.title)?.setTextColor(primaryColor)
                }
                child.findViewById<ImageView>(ViewIds.more)?.setColorFilter(primaryColor)
                child.findViewById<TextView>(ViewIds.subtitle)?.setTextColor(secondaryColor)
                i++
            }
        }

        /**
         * Chooses the placeholder by track kind (song for cover tracks, podcast otherwise), then
         * loads the image with centre crop. The texts are set at once, without waiting for the
         * image.
         */
        @SuppressLint("SetTextI18n")
        fun bindTrack(imageView: ImageView, title: TextView, subtitle: TextView, track: Track) {
            val requestOptions = if (track.isCoverTrack) {
                RequestOptions.placeholderOf(R.drawable.ic_song_default)
            } else {
                RequestOptions.placeholderOf(R.drawable.ic_podcast_default)
            }
            glideRequest.asBitmap().load(track.imageUrl).apply(requestOptions.centerCrop()).into(object : BitmapImageViewTarget(imageView) {
                // Overriding setResource wraps the bitmap in a RoundedBitmapDrawable with the
                // show_list_image_radius dimension, so the row shows rounded corners instead of
                // the plain bitmap.
                override fun setResource(resource: Bitmap?) {
                    val circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(imageView.context.resources, resource)
                    circularBitmapDrawable.cornerRadius =
                        imageView.resources.getDimension(R.dimen.show_list_image_radius)
                    imageView.setImageDrawable(circularBitmapDrawable)
                }
            })
            title.text = track.title
            subtitle.text = track.subTitle
        }
    }

    /**
     * Stable ids are switched on here, so getItemId must return the same id for the same row
     * across updates.
     */
    init {
        inflater = LayoutInflater.from(context)
        setHasStableIds(true)

        // 0..11 is inclusive, so twelve track rows are inflated in advance. They have no parent
        // until reconcileTrackViews adds them to a card.
        for (i in 0..11) {
            val view = inflater.inflate(R.layout.feed_list_item_track, null)
            recycledViews.add(view)
        }
    }

    override fun getItemId(position: Int): Long {
        // Position 1 always reports id 0, whatever item sits there; every other position uses the
        // item's own id.
        return if (position == 1) 0 else feedItems[position].id
    }

    override fun getItemCount(): Int {
        return feedItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Delegates to the wrapper, so an AdItem's type can change if its advertisement's flags
        // change.
        return feedItems[position].viewType
    }

    interface ShowClickListener {

        fun onShowClicked()
    }

    interface VideoEndListener {

        fun onVideoEnded()
    }

    interface FeedActionListener {

        fun onFeedClicked(feed: Feed)

        /**
         * Receives the feed, the tapped track and the feed's full track list; the card itself
         * passes its first track.
         */
        fun onTrackClicked(feed: Feed, track: Track, tracks: List<Track>)

        /**
         * position is the saved playback position from podcastVideoPositions, 0 if the video never
         * reported one.
         */
        fun onTrackPlay(track: Track, position: Int)

        fun onTrackMore(track: Track)
    }

    interface AdClickListener {

        fun onAdClicked(advertisement: Advertisement)
    }

    interface AdViewedListener {

        /**
         * Fired on every bind of an ad row and of each carousel page, so one ad can be reported
         * many times.
         */
        fun onAdViewed(id: Int)
    }

    /**
     * Appends feeds after the existing items. The header is added only once, and feeds already
     * present by equality are skipped. Ads are then placed among the new part of the list.
     */
    fun addFeeds(feeds: List<Feed>) {
        if (!feedItems.contains(NewsHeaderItem)) {
            feedItems.add(NewsHeaderItem)
        }
        for (feed in feeds) {
            if (feed.isPodcastVideo) {
                val feedVideoItem = FeedVideoItem(feed)
                if (!feedItems.contains(feedVideoItem)) {
                    feedItems.add(FeedVideoItem(feed))
                }
            } else {
                val feedItem = FeedItem(feed)
                if (!feedItems.contains(feedItem)) {
                    feedItems.add(FeedItem(feed))
                }
            }
        }
        // Example: 2 items already present and 3 new feeds, none duplicates, gives size 5 and a
        // start of 2. If a feed was skipped as a duplicate, the start moves one earlier.
        insertAds(feedItems.size - feeds.size)
        notifyDataSetChanged()
    }

    /**
     * Overwrites whatever item is at index 0, whether it is a CurrentShowItem or not; on an empty
     * list it does nothing.
     */
    fun updateCurrentShow(radioShow: RadioShow) {
        if (!feedItems.isEmpty()) {
            feedItems[0] = CurrentShowItem(radioShow)
            notifyItemChanged(0)
        }
    }

    /**
     * Rebuilds from scratch: an optional show row, then the header and feeds through addFeeds.
     * Example: with a show and 4 feeds the list holds 6 items before ads, and ad placement starts
     * at index 2.
     */
    fun replaceFeeds(radioShow: RadioShow?, feeds: List<Feed>) {
        feedItems.clear()
        if (radioShow != null) {
            feedItems.add(CurrentShowItem(radioShow))
        }
        // Reshuffles before addFeeds, so the ads it places come in a new order.
        adProvider?.reshuffle()
        addFeeds(feeds)
    }

    /**
     * Every row is rebound because the highlight appears in both feed track rows and video cards.
     */
    fun setSelectedTrack(track: Track?) {
        selectedTrack = track
        notifyDataSetChanged()
    }

    /**
     * Old AdItems are removed first (which also reshuffles the queue), and placement then restarts
     * from index 2 across the whole list.
     */
    fun setAdvertisements(adProvider: ShuffledAdQueue?, adSettings: AdvertisementSetting?) {
        this.adProvider = adProvider
        this.adSettings = adSettings
        removeAds()
        insertAds(2)
        notifyDataSetChanged()
    }

    /**
     * Pairs each view type with its layout and holder; onBindViewHolder casts on the same pairing,
     * so both must change together.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_CURRENT_SHOW -> CurrentShowViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.feed_currrent_show,
                    parent,
                    false
                )
            )
            TYPE_NEWS_HEADER -> {
                val headerView = LayoutInflater.from(parent.context).inflate(
                    R.layout.feed_section_header,
                    parent,
                    false
                )
                // The header and loading rows need no extra fields, so anonymous plain holders are
                // enough.
                object : RecyclerView.ViewHolder(headerView) {}
            }
            TYPE_FEED_ITEM -> FeedItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.feed_item,
                    parent,
                    false
                )
            )
            TYPE_FEED_IMAGE_AD -> AdImageViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.list_item_feed_image_ad,
                    parent,
                    false
                )
            )
            TYPE_CAROUSEL_AD -> CarouselAdViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.feed_carousel_image_ad,
                    parent,
                    false
                ))
            TYPE_LOADING -> {
                val loadingView = LayoutInflater.from(parent.context).inflate(
                    R.layout.progress_bar,
                    parent,
                    false
                )
                object : RecyclerView.ViewHolder(loadingView) {}
            }
            TYPE_FEED_VIDEO -> return FeedVideoViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.feed_video_player_item,
                    parent,
                    false
                )
            )
            TYPE_FEED_VIDEO_AD -> return VideoAdViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.feed_video_advertise,
                    parent,
                    false
                ))
            else -> throw AssertionError("Invalid view type")
        }
    }

    /**
     * Dispatches on the item's viewType and casts the holder to match. The loading row has no
     * branch because it has nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feedListItem = feedItems[position]
        when (feedListItem.viewType) {
            TYPE_CURRENT_SHOW -> {
                val currentShowItem = feedListItem as CurrentShowItem
                bindCurrentShow(holder as CurrentShowViewHolder, currentShowItem)
            }
            TYPE_NEWS_HEADER -> {
                val newsHeaderView = holder.itemView
                newsHeaderView.findViewById<TextView>(ViewIds.sectionTitle)?.text = newsHeaderView.context.getString(R.string.feed_news)
            }
            TYPE_FEED_ITEM -> {
                val feedItem = feedListItem as FeedItem
                bindFeedItem(holder as FeedItemViewHolder, feedItem, position)
            }
            TYPE_FEED_IMAGE_AD -> bindImageAd(holder as AdImageViewHolder, feedListItem as AdItem)
            TYPE_CAROUSEL_AD -> {
                val carouselHolder = holder as CarouselAdViewHolder
                val advertisement = (feedListItem as AdItem).advertisement
                // The carousel's inner adapter does all page binding; this only hands it the
                // advertisement.
                carouselHolder.carouselAdapter.setAdvertisement(advertisement)
            }
            TYPE_FEED_VIDEO -> {
                val videoFeedItem = feedListItem as FeedVideoItem
                bindFeedVideo(holder as FeedVideoViewHolder, videoFeedItem, position)
            }
            TYPE_FEED_VIDEO_AD -> bindVideoAd(holder as VideoAdViewHolder, feedListItem as AdItem)
        }
    }

    /**
     * Moves every track row of a recycled feed card back into the pool and empties the container.
     * The next bind then starts with no rows, and reconcileTrackViews takes rows from the pool.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is FeedItemViewHolder) {
            val container = holder.itemView.findViewById<LinearLayout>(ViewIds.tracks_container)
            var i = 0
            val n = container.childCount
            while (i < n) {
                recycledViews.add(container.getChildAt(i))
                i++
            }
            container.removeAllViews()
        }
    }

    /**
     * Marks as favourite each track in a plain feed card that equals one in tracks. It only ever
     * sets the flag to true, and video cards are not checked.
     */
    fun updateFavourites(tracks: List<Track>) {
        var i = 0
        val length = feedItems.size
        while (i < length) {
            val item = feedItems[i]
            if (item.viewType == TYPE_FEED_ITEM) {
                val feed = (item as FeedItem).feed
                for (track in feed.tracks) {
                    if (tracks.contains(track)) {
                        track.isFavourite = true
                        // indexOf finds this same track, so the write stores the object back at
                        // its own index.
                        feed.tracks[feed.tracks.indexOf(track)] = track
                    }
                }
            }
            i++
        }
        notifyDataSetChanged()
    }

    /**
     * Swaps in the given track wherever an equal one appears in a plain feed card, and rebinds
     * only those rows.
     */
    fun updateTrack(track: Track) {
        var i = 0
        val length = feedItems.size
        while (i < length) {
            val item = feedItems[i]
            if (item.viewType == TYPE_FEED_ITEM) {
                val feed = (item as FeedItem).feed
                // contains and indexOf both use Track.equals, so the replacement can be a newer
                // object for the same track.
                if (feed.tracks.contains(track)) {
                    val idx = feed.tracks.indexOf(track)
                    if (idx != -1) {
                        feed.tracks[idx] = track
                        notifyItemChanged(i)
                    }
                }
            }
            i++
        }
    }

    /**
     * Recomputes parallax offsets for the visible feed cards only. Other rows lose their saved
     * value and get a new one at their next bind. Without a LinearLayoutManager the saved values
     * are just cleared.
     */
    fun updateTrackPositions(recyclerView: RecyclerView) {
        translations.clear()
        val manager = recyclerView.layoutManager as? LinearLayoutManager
        if (manager != null) {
            val first = manager.findFirstVisibleItemPosition()
            val last = manager.findLastVisibleItemPosition()
            // Both visible-position calls return NO_POSITION (-1) together when nothing is laid
            // out, so this check alone does not stop that case.
            if (first <= last) {
                for (position in first..last) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(position)
                    if (holder is FeedItemViewHolder) {
                        val view = holder.itemView
                        val image =
                            view.findViewById<ImageView>(ViewIds.feed_track_image)
                        updateTranslation(image, position)
                    }
                }
            }
        }
    }

    // Parallax offset derived from the image's vertical position on screen.
    private fun updateTranslation(imageView: ImageView?, position: Int) {
        // Example: an image whose top is 400 px down the screen moves up by 20 px (-400 × 0.05).
        // If imageView is null, the array stays zero and 0 is stored.
        val array = IntArray(2)
        imageView?.getLocationOnScreen(array)
        val y = (-array[1] * 0.05).toFloat()
        imageView?.translationY = y
        translations.put(position, y)
    }

    /**
     * Binds one multi-track card: header image and palette colours, byline, optional description,
     * then one pooled row per track. The first track is read unconditionally, so feed.tracks must
     * not be empty.
     */
    @SuppressLint("ClickableViewAccessibility", "CheckResult")
    private fun bindFeedItem(holder: FeedItemViewHolder, it: FeedItem, position: Int) {
        timber.log.Timber.d("onBindFeedTrack................%s ", position)
        val feedView = holder.itemView
        val context = feedView.context
        val feed = it.feed
        val tracks = feed.tracks
        val firstTrack = tracks[0]

        // Starts with the localised "by" string; the creator's name is appended below.
        val builder = StringBuilder(context.getString(R.string.by))

        var title = ""
        var subtitle = ""
        var imageUrl = ""
        var defaultDrawable = R.drawable.bg_profile_image
        var smallDrawable = R.drawable.bg_profile_image

        // Only the first matching flag is used. If none matches, the texts and image URL stay
        // empty and the profile placeholder is used.
        when {
            feed.isPodcastAudio -> {
                val podcast = feed.podcastShow
                title = podcast.name
                // Here subtitle holds an image URL; it feeds the small circular image below and is
                // never shown as text.
                subtitle = podcast.imageUrl
                imageUrl = firstTrack.imageUrl
                builder.append(firstTrack.authorName)
                defaultDrawable = R.drawable.ic_podcast_default
                smallDrawable = R.drawable.ic_podcast_default
            }
            feed.isCover -> {
                val coverPlaylist = feed.coverPlaylist
                title = coverPlaylist.name
                subtitle = coverPlaylist.imageUrl
                imageUrl = subtitle
                val curator = coverPlaylist.curator
                builder.append(curator.name)
                defaultDrawable = R.drawable.ic_playlist_default
                smallDrawable = R.drawable.ic_playlist_default
            }
            feed.isAlbum -> {
                val album = feed.album
                title = album.name
                subtitle = album.image_url
                imageUrl = subtitle
                val artist = album.artist
                builder.append(artist.name)
                defaultDrawable = R.drawable.ic_album_default
                smallDrawable = R.drawable.ic_artist_default
            }
        }

        val headerImageView = feedView.findViewById<ImageView>(ViewIds.feed_track_image)
        // A saved offset from updateTrackPositions is reused; otherwise the offset is measured
        // now, from where the image is on screen.
        val savedTranslation = translations.get(position, null)

        if (savedTranslation != null) {
            headerImageView?.translationY = savedTranslation
        } else {
            updateTranslation(headerImageView, position)
        }
        val params = headerImageView.layoutParams as ConstraintLayout.LayoutParams
        // Example: a podcast feed with 3 tracks gets 3:2; the same feed with 1 track, or any cover
        // or album feed, gets 1:1.
        params.dimensionRatio = if (!feed.isCover && !feed.isAlbum && tracks.size != 1) "3:2" else "1:1"
        headerImageView.layoutParams = params
        glideRequest.asBitmap().load(imageUrl).apply(RequestOptions.placeholderOf(defaultDrawable).centerCrop())
            .into(object : BitmapImageViewTarget(headerImageView) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Palette colors are cached per image URL
                    if (paletteColors.containsKey(imageUrl)) {
                        val color = paletteColors.getValue(imageUrl)
                        applyFeedColors(color, holder, tracks)
                    } else {
                        // When the colour is not yet cached, the palette is generated
                        // asynchronously and the callback arrives after this method has returned.
                        Palette.from(resource).generate(object : Palette.PaletteAsyncListener {
                            override fun onGenerated(palette: Palette?) {
                                // A null palette gives 0 (fully transparent black), whose
                                // luminance is below 0.5, so text goes white.
                                val color = palette?.getDominantColor(Color.DKGRAY) ?: 0
                                // The colour is cached before the binding check, so later rows
                                // with the same URL reuse it even if this holder has moved on.
                                paletteColors[imageUrl] = color
                                // The holder may have been rebound to another item by the time
                                // generation finishes, so the colours are applied only while it
                                // still shows this item.
                                val boundPosition = holder.adapterPosition
                                if (boundPosition != RecyclerView.NO_POSITION && feedItems.getOrNull(boundPosition) === it) {
                                    applyFeedColors(color, holder, tracks)
                                }
                            }
                        })
                    }
                    super.onResourceReady(resource, transition)
                }
            })

        // Tapping the card plays its first track, while the info strip opens the feed.
        feedView.findViewById<RoundedCornerConstraintLayout>(ViewIds.feed_item)?.setOnClickListener {
            feedActionListener?.onTrackClicked(feed, firstTrack, tracks)
        }
        feedView.findViewById<RelativeLayout>(ViewIds.show_info_layout)?.setOnClickListener {
            feedActionListener?.onFeedClicked(feed)
        }
        glideRequest.load(subtitle).apply(RequestOptions.placeholderOf(smallDrawable).centerCrop())
            .into(feedView.findViewById<CircleImageView>(ViewIds.feed_image))
        feedView.findViewById<TextView>(ViewIds.feed_title)?.text = title
        feedView.findViewById<TextView>(ViewIds.feed_subtitle)?.text = builder.toString()

        val feedDescription = feedView.findViewById<TextView>(ViewIds.feed_description)

        // Because tracks[0] was already read, tracks.size <= 1 means exactly one track here.
        if (tracks.size <= 1 && firstTrack.description != null) {
            feedDescription?.visibility = View.VISIBLE
            feedDescription?.text = firstTrack.description
        } else {
            feedDescription?.visibility = View.GONE
        }
        val trackContainer = feedView.findViewById<LinearLayout>(ViewIds.tracks_container)
        // Sizing the container first makes childCount equal tracks.size, which the loop below
        // relies on for tracks[i].
        reconcileTrackViews(trackContainer, tracks)
        var i = 0
        val n = trackContainer.childCount
        while (i < n) {
            val child = trackContainer.getChildAt(i)
            val track = tracks[i]
            val image = child.findViewById<ImageView>(ViewIds.image)
            val trackTitle = child.findViewById<TextView>(ViewIds.title)
            val trackSubtitle = child.findViewById<TextView>(ViewIds.subtitle)
            holder.bindTrack(image, trackTitle, trackSubtitle, track)
            // Listeners are reset on every bind so that a pooled row never keeps a track from the
            // card it last belonged to.
            child.findViewById<ClickAnimateView>(ViewIds.track)?.setOnClickListener {
                feedActionListener?.onTrackClicked(feed, track, tracks)
            }
            child.findViewById<ImageView>(ViewIds.more)?.setOnClickListener {
                feedActionListener?.onTrackMore(track)
            }
            i++
        }
    }

    /**
     * Colours a feed card from one background colour: text, a fade-up gradient and the description
     * and track backgrounds. It is called at once for cached colours or later from the palette
     * callback.
     */
    private fun applyFeedColors(backgroundColor: Int, textSet: FeedItemViewHolder, tracks: List<Track>) {
        var primaryTextColor = Color.WHITE
        var secondaryTextColor: Int
        // Example: Color.WHITE has luminance 1.0 and gets black_text with 70% black secondary;
        // Color.DKGRAY is far below 0.5 and gets white with 70% white secondary.
        if (ColorUtils.calculateLuminance(backgroundColor) >= 0.5f) {
            primaryTextColor = ContextCompat.getColor(context, R.color.black_text)
            secondaryTextColor = ContextCompat.getColor(context, R.color.black_transparent_70)
        } else {
            secondaryTextColor = ContextCompat.getColor(context, R.color.white_transparent_70)
        }
        textSet.applyTextColors(primaryTextColor, secondaryTextColor, tracks)
        // The gradient runs from the colour at the bottom to transparent at the top.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(backgroundColor, 0x00000000)
        )
        val gradientTransition = textSet.itemView.findViewById<View>(ViewIds.feed_gradient)
        gradientTransition?.background = gradientDrawable
        val feedDescription = textSet.itemView.findViewById<TextView>(ViewIds.feed_description)
        feedDescription?.setBackgroundColor(backgroundColor)
        val trackContainer = textSet.itemView.findViewById<LinearLayout>(ViewIds.tracks_container)
        trackContainer?.setBackgroundColor(backgroundColor)
    }

    /**
     * Makes the number of child rows equal the number of tracks. Example: 5 rows and 2 tracks
     * moves 3 rows to the pool; 1 row and 4 tracks adds 3.
     */
    private fun reconcileTrackViews(container: LinearLayout, tracks: List<Track>) {
        val n = container.childCount
        if (n > tracks.size) {
            val numToRecycle = n - tracks.size
            var i = 0
            while (i < numToRecycle) {
                // Surplus rows are always taken from the top. All remaining rows are rebound in
                // bindFeedItem, so which ones go does not matter.
                val view = container.getChildAt(0)
                recycledViews.add(view)
                container.removeView(view)
                i++
            }
        } else if (n < tracks.size) {
            val numToAdd = tracks.size - n
            var i = 0
            while (i < numToAdd) {
                // Reuses the oldest pooled row first, and inflates a new one only when the pool is
                // empty.
                container.addView(if (recycledViews.size > 0) recycledViews.removeAt(0) else newTrackView())
                i++
            }
        }
    }

    /**
     * Binds the current show card: name, time text, image, and text and gradient colours taken
     * from the image's dominant colour, plus a blurred copy passed to BlurHelper.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindCurrentShow(holder: CurrentShowViewHolder, currentShowItem: CurrentShowItem) {
        val show = currentShowItem.radioShow
        val view = holder.itemView
        val context = view.context
        val touchAnimateView = view.findViewById<TouchAnimateView>(ViewIds.current_show_layout)
        touchAnimateView.setOnClickListener { showClickListener?.onShowClicked() }
        val title = view.findViewById<TextView>(ViewIds.title)
        title.text = show.name
        val timeLabel = view.findViewById<TextView>(ViewIds.timeLabel)
        // A default show shows its subtitle instead of a start–end time range.
        val time = if (show.isDefault)
            show.subtitle
        else
            DateFormatter.formatTimeRange(show.startDate, show.endDate, false)
        timeLabel.text = time
        val requestOptions = glideRequest.asBitmap()
            .load(show.imageUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_radio_default).centerCrop())
        requestOptions
            .into(object : BitmapImageViewTarget(view.findViewById<ImageView>(ViewIds.showImage)) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // This palette is generated synchronously inside the load callback, unlike the
                    // cached asynchronous path used for feed cards.
                    val palette = Palette.from(resource).generate()
                    val dominantColor = palette.getDominantColor(Color.DKGRAY)
                    val textColor = if (ColorUtils.calculateLuminance(dominantColor) >= 0.5f)
                        ContextCompat.getColor(context, R.color.black_text)
                    else
                        Color.WHITE
                    view.findViewById<TextView>(ViewIds.title).setTextColor(textColor)
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.BOTTOM_TOP,
                        intArrayOf(dominantColor, 0x00000000)
                    )
                    val infoLayout = view.findViewById<LinearLayout>(ViewIds.infoLayout)
                    infoLayout.background = gradientDrawable
                    BlurHelper.blurInto(
                        view.findViewById<ImageView>(ViewIds.blurBG),
                        resource
                    )
                    super.onResourceReady(resource, transition)
                }
            })
    }

    /**
     * Binds a podcast video card: poster, show image and name, byline, and a title that is
     * highlighted when the video is the selected track. Both tappable areas call onTrackPlay with
     * the saved playback position.
     */
    @SuppressLint("SetTextI18n")
    private fun bindFeedVideo(holder: FeedVideoViewHolder, feedVideoItem: FeedVideoItem, position: Int) {
        val feed = feedVideoItem.feed
        val radioShow = feed.podcastShow
        val context = holder.itemView.context
        val podcastVideo = feed.video
        val videoView = holder.itemView
        glideRequest.asBitmap().load(podcastVideo.imageUrl)
            .into(videoView.findViewById<ImageView>(ViewIds.feed_video_image))
        glideRequest.load(radioShow.imageUrl).apply(RequestOptions.placeholderOf(R.drawable.bg_profile_image).centerCrop())
            .into(videoView.findViewById<CircleImageView>(ViewIds.feed_show_image))
        videoView.findViewById<TextView>(ViewIds.feed_show_title)?.text = radioShow.name
        videoView.findViewById<TextView>(ViewIds.feed_show_subtitle)?.text =
            context.getString(R.string.by) + podcastVideo.authorName
        val titleColor = if (selectedTrack != null && selectedTrack == podcastVideo) R.color.colorPrimary else R.color.white
        videoView.findViewById<TextView>(ViewIds.video_track_title)?.setTextColor(ContextCompat.getColor(context, titleColor))
        val videoTrackImage = videoView.findViewById<ImageView>(ViewIds.video_track_image)
        // The same image URL is loaded a second time into the small track image, this time with
        // rounded corners.
        glideRequest.asBitmap().load(podcastVideo.imageUrl).apply(RequestOptions.placeholderOf(R.drawable.bg_profile_image).centerCrop())
            .into(object : BitmapImageViewTarget(videoTrackImage) {
                override fun setResource(resource: Bitmap?) {
                    val roundedDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                    roundedDrawable.cornerRadius = context.resources.getDimension(R.dimen.show_list_image_radius)
                    videoTrackImage.setImageDrawable(roundedDrawable)
                }
            })
        videoView.findViewById<TextView>(ViewIds.video_track_title)?.text = podcastVideo.title
        videoView.findViewById<TextView>(ViewIds.video_track_subtitle)?.text = podcastVideo.subTitle
        videoView.findViewById<ImageView>(ViewIds.video_track_info)?.setOnClickListener {
            feedActionListener?.onTrackMore(podcastVideo)
        }
        // position is fixed at bind time, but the saved playback position is read when the tap
        // happens, so the latest reported value is used.
        videoView.findViewById<FeedVideoPlayer>(ViewIds.feed_video_player)?.setOnClickListener {
            val savedPosition = podcastVideoPositions.get(position)
            feedActionListener?.onTrackPlay(podcastVideo, savedPosition)
        }
        videoView.findViewById<ClickAnimateView>(ViewIds.video_track)?.setOnClickListener {
            val savedPosition = podcastVideoPositions.get(position)
            feedActionListener?.onTrackPlay(podcastVideo, savedPosition)
        }
    }

    /**
     * Binds a single-image ad. The CTA text controls the divider, the CTA label and whether the
     * image is enabled; the palette then colours the text, divider and background.
     */
    private fun bindImageAd(holder: AdImageViewHolder, adItem: AdItem) {
        val advertisement = adItem.advertisement
        // The first image URL is read and cast to String, so the ad must have at least one URL.
        val imageUrl = advertisement.imageUrls[0] as String
        val adView = holder.itemView
        val context = adView.context
        adViewedListener?.onAdViewed(advertisement.id)
        val adImage = adView.findViewById<ImageView>(ViewIds.ad_image)
        adImage?.visibility = if (advertisement.isVideoAd) View.GONE else View.VISIBLE
        val descriptionLayout = adView.findViewById<LinearLayout>(ViewIds.ad_description_layout)
        val description = adView.findViewById<TextView>(ViewIds.ad_description)
        val divider = adView.findViewById<View>(ViewIds.divider)
        val discoverText = adView.findViewById<TextView>(ViewIds.discover_text)
        description?.visibility = if (advertisement.hasDescription()) View.VISIBLE else View.GONE
        description?.text = advertisement.description
        val sponsored = adView.findViewById<TextView>(ViewIds.sponsored)
        sponsored?.visibility = if (advertisement.hasSponsoredTag()) View.VISIBLE else View.GONE
        discoverText?.text = advertisement.ctaButtomText
        if (advertisement.hasCtaText()) {
            divider?.visibility = View.VISIBLE
            discoverText?.visibility = View.VISIBLE
            adImage?.isEnabled = true
        } else {
            adImage?.isEnabled = false
            divider?.visibility = View.GONE
            discoverText?.visibility = View.GONE
        }
        // A click listener is attached only when the ad has a CTA URL.
        if (advertisement.hasCtaUrl()) {
            discoverText?.setOnClickListener { adClickListener?.onAdClicked(advertisement) }
        }
        glideRequest.asBitmap().load(imageUrl).into(object : BitmapImageViewTarget(adImage) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Dark text with a faint black divider goes on light images; white text with
                // white_divider goes on dark images.
                val dominantColor = Palette.from(resource).generate().getDominantColor(Color.DKGRAY)
                val textColor: Int
                val dividerColor: Int

                if (ColorUtils.calculateLuminance(dominantColor) >= 0.5f) {
                    textColor = ContextCompat.getColor(context, R.color.black_text)
                    dividerColor = ContextCompat.getColor(context, R.color.black_transparent_11)
                } else {
                    textColor = Color.WHITE
                    dividerColor = ContextCompat.getColor(context, R.color.white_divider)
                }

                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    intArrayOf(dominantColor, 0x00000000)
                )

                description?.setTextColor(textColor)
                divider?.setBackgroundColor(dividerColor)
                adView.findViewById<View>(ViewIds.ad_gradient)?.background = gradientDrawable
                descriptionLayout?.setBackgroundColor(dominantColor)
                discoverText?.setTextColor(textColor)

                super.onResourceReady(resource, transition)
            }
        })
    }

    /**
     * Same layout rules as the image ad, plus a mute icon and player that follow the shared
     * hasVolume flag; the poster is loaded from image_url into feed_video_image.
     */
    private fun bindVideoAd(holder: VideoAdViewHolder, adItem: AdItem) {
        val advertisement = adItem.advertisement
        val adView = holder.itemView
        val context = adView.context
        adViewedListener?.onAdViewed(advertisement.id)
        val videoImage = adView.findViewById<ImageView>(ViewIds.feed_video_image)
        // The icon shows the shared state, so all video ads show the same mute state after any
        // rebind.
        adView.findViewById<ImageView>(ViewIds.mute_icon)?.setImageResource(
            if (hasVolume) R.drawable.ic_volume_up_white_24dp else R.drawable.ic_volume_off_white_24dp
        )
        val videoPlayer: FeedVideoPlayer? = adView.findViewById(ViewIds.feed_video_ad_player)
        videoPlayer?.setHasVolume(hasVolume)
        // Tapping the player toggles play and pause, and tapping the icon toggles volume; these
        // listeners are set only for video ads.
        if (advertisement.isVideoAd) {
            videoPlayer?.setOnClickListener { videoPlayer.togglePlayPause() }
            adView.findViewById<ImageView>(ViewIds.mute_icon)?.setOnClickListener { videoPlayer?.toggleVolume() }
        }
        val descriptionLayout = adView.findViewById<LinearLayout>(ViewIds.feed_video_ad_description_layout)
        val description = adView.findViewById<TextView>(ViewIds.feed_video_ad_description)
        val divider = adView.findViewById<View>(ViewIds.divider)
        val discoverText = adView.findViewById<TextView>(ViewIds.feed_video_ad_discover_text)
        description?.visibility = if (advertisement.hasDescription()) View.VISIBLE else View.GONE
        description?.text = advertisement.description
        val sponsored = adView.findViewById<TextView>(ViewIds.feed_video_ad_sponsored)
        sponsored?.visibility = if (advertisement.hasSponsoredTag()) View.VISIBLE else View.GONE
        discoverText?.text = advertisement.ctaButtomText
        if (advertisement.hasCtaText()) {
            divider?.visibility = View.VISIBLE
            discoverText?.visibility = View.VISIBLE
            videoImage?.isEnabled = true
        } else {
            videoImage?.isEnabled = false
            divider?.visibility = View.GONE
            discoverText?.visibility = View.GONE
        }
        if (advertisement.hasCtaUrl()) {
            discoverText?.setOnClickListener { adClickListener?.onAdClicked(advertisement) }
        }
        glideRequest.asBitmap().load(advertisement.image_url).into(object : BitmapImageViewTarget(videoImage) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val dominantColor = Palette.from(resource).generate().getDominantColor(Color.DKGRAY)
                val textColor: Int
                val dividerColor: Int

                if (ColorUtils.calculateLuminance(dominantColor) >= 0.5f) {
                    textColor = ContextCompat.getColor(context, R.color.black_text)
                    dividerColor = ContextCompat.getColor(context, R.color.black_transparent_11)
                } else {
                    textColor = Color.WHITE
                    dividerColor = ContextCompat.getColor(context, R.color.white_divider)
                }

                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    intArrayOf(dominantColor, 0x00000000)
                )

                description?.setTextColor(textColor)
                divider?.setBackgroundColor(dividerColor)
                adView.findViewById<View>(ViewIds.ad_gradient)?.background = gradientDrawable
                descriptionLayout?.setBackgroundColor(dominantColor)
                discoverText?.setTextColor(textColor)

                super.onResourceReady(resource, transition)
            }
        })
    }

    // Inserts an ad after every feedInterval-th position, starting at startPosition.
    private fun insertAds(startPosition: Int) {
        // Returns without changes if the ad queue or settings are missing or ads are turned off.
        // It only inserts and never notifies; callers do that.
        val adProvider = adProvider ?: return
        val adSettings = adSettings ?: return
        if (!adSettings.isEnabled) return
        var i = startPosition
        val size = feedItems.size
        while (i < size) {
            // feedInterval must not be 0, or % throws ArithmeticException. Example: interval 3,
            // start 2, size 8: i=3 puts an ad at 4 and i=6 puts one at 7, giving 10 items.
            if (i % adSettings.feedInterval == 0) {
                val advertisement = adProvider.next()
                // If the queue returns null, that slot simply gets no ad.
                if (advertisement != null) {
                    feedItems.add(i + 1, AdItem(advertisement))
                }
            }
            i++
        }
    }

    private fun removeAds() {
        // Removes every AdItem and reshuffles, so ads placed later start from a new order.
        feedItems.removeAll { item -> item is AdItem }
        adProvider?.reshuffle()
    }

    fun showLoading() {
        // Checking first keeps at most one loading row, which is always appended at the end.
        if (!feedItems.contains(LoadingItem)) {
            feedItems.add(LoadingItem)
            notifyItemInserted(feedItems.size - 1)
        }
    }

    fun hideLoading() {
        // The index is taken before removal so that the notification names the row that was
        // removed.
        val index = feedItems.indexOf(LoadingItem)
        feedItems.remove(LoadingItem)
        notifyItemRemoved(index)
    }

    /**
     * Inflated without a parent, like the rows built in init, because reconcileTrackViews adds it
     * to a container later.
     */
    private fun newTrackView(): View {
        return inflater.inflate(R.layout.feed_list_item_track, null)
    }

    /**
     * Each carousel holder owns its own horizontal RecyclerView, adapter and snap helper, so pages
     * snap one at a time.
     */
    inner class CarouselAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var carouselAdapter = CarouselAdapter()
            private set

        init {

            val recyclerView = itemView.findViewById<RecyclerView>(ViewIds.carousel_ad_recyclerview)
            val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // LinearSnapHelper.attachToRecyclerView throws IllegalStateException if an
            // OnFlingListener is already set, so any existing one is cleared first.
            recyclerView?.onFlingListener = null
            val snapHelper = androidx.recyclerview.widget.LinearSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
            recyclerView?.layoutManager = layoutManager
            recyclerView?.adapter = carouselAdapter

        }
    }

    inner class CarouselAdapter : RecyclerView.Adapter<CarouselAdapter.CarouselImageViewHolder>() {

        /**
         * Read by getItemCount and onBindViewHolder; reading it before setAdvertisement has run
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var advertisement: Advertisement

        fun setAdvertisement(advertisement: Advertisement) {
            this.advertisement = advertisement
            // Every page is rebound because a recycled carousel may now hold a different ad with a
            // different number of images.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselImageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.carousel_image_ad_item, parent, false)
            return CarouselImageViewHolder(view)
        }

        override fun onBindViewHolder(holder: CarouselImageViewHolder, position: Int) {
            // Each page shows the image at its own index; the description, tag and CTA texts are
            // repeated on every page.
            val imageUrl = advertisement.imageUrls[position] as String
            val itemView = holder.itemView
            val context = itemView.context
            // Called once per page bind, so swiping through the pages reports the same ad id again
            // and again.
            adViewedListener?.onAdViewed(advertisement.id)
            val imageView = itemView.findViewById<ImageView>(ViewIds.ad_image)
            val description = itemView.findViewById<TextView>(ViewIds.ad_description)
            val divider = itemView.findViewById<View>(ViewIds.divider)
            description?.visibility = if (advertisement.hasDescription()) View.VISIBLE else View.GONE
            description?.text = advertisement.description
            val sponsored = itemView.findViewById<TextView>(ViewIds.sponsored)
            sponsored?.visibility = if (advertisement.hasSponsoredTag()) View.VISIBLE else View.GONE
            val discoverText = itemView.findViewById<TextView>(ViewIds.discover_text)
            discoverText?.text = advertisement.ctaButtomText
            if (advertisement.hasCtaText()) {
                divider?.visibility = View.VISIBLE
                discoverText?.visibility = View.VISIBLE
                imageView?.isEnabled = true
            } else {
                imageView?.isEnabled = false
                divider?.visibility = View.GONE
                discoverText?.visibility = View.GONE
            }
            if (advertisement.hasCtaUrl()) {
                discoverText?.setOnClickListener { adClickListener?.onAdClicked(advertisement) }
            }
            glideRequest.asBitmap().load(imageUrl).into(object : BitmapImageViewTarget(imageView) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    Palette.from(resource).generate().apply {
                        val dominantColor = getDominantColor(Color.DKGRAY)
                        val textColor: Int
                        val dividerColor: Int

                        if (ColorUtils.calculateLuminance(dominantColor) >= 0.5f) {
                            textColor = ContextCompat.getColor(context, R.color.black_text)
                            dividerColor = ContextCompat.getColor(context, R.color.black_transparent_11)
                        } else {
                            textColor = Color.WHITE
                            dividerColor = ContextCompat.getColor(context, R.color.white_divider)
                        }

                        val gradientDrawable = GradientDrawable(
                            GradientDrawable.Orientation.BOTTOM_TOP,
                            intArrayOf(dominantColor, 0x00000000)
                        )

                        divider?.setBackgroundColor(dividerColor)
                        itemView.findViewById<View>(ViewIds.ad_gradient)?.background = gradientDrawable
                        itemView.findViewById<LinearLayout>(ViewIds.ad_description_layout)?.setBackgroundColor(dominantColor)
                        description?.setTextColor(textColor)
                        discoverText?.setTextColor(textColor)
                    }

                    super.onResourceReady(resource, transition)
                }
            })
        }

        override fun getItemCount(): Int {
            // One page per image URL.
            return advertisement.imageUrls.size
        }

        inner class CarouselImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    inner class FeedVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Clears the callback before releasing, so no position updates arrive once the player is
         * released.
         */
        fun release() {
            val videoPlayer = itemView.findViewById<FeedVideoPlayer>(ViewIds.feed_video_player)
            videoPlayer?.setFeedVideoPlayerCallBack(null)
            itemView.findViewById<FeedVideoPlayer>(ViewIds.feed_video_player)?.release()
        }

        /**
         * Starts or updates playback for the video at this holder's current position. The URL is
         * chosen by isRawVideo, and playback resumes from the saved position.
         */
        fun playFeedVideo(visible: Boolean) {
            val feedVideoPlayer = itemView.findViewById<FeedVideoPlayer>(ViewIds.feed_video_player)
            // -1 is RecyclerView.NO_POSITION, meaning the holder is not bound to a row, so nothing
            // is played.
            val position = adapterPosition
            if (position != -1) {
                // Safe to cast only because holders of this class are created just for
                // TYPE_FEED_VIDEO rows.
                val feedVideoItem = feedItems[position] as FeedVideoItem
                val video = feedVideoItem.feed.video
                val isRawVideo = video.isRawVideo
                val finalUrl = if (isRawVideo) {
                    video.rawVideoUrl
                } else {
                    video.feedEmbedVideoUrl
                }
                feedVideoPlayer?.setFeedVideoPlayerCallBack(object : FeedVideoPlayerCallback {
                    override fun onVideoEnded() {
                    }

                    override fun onPositionChanged(playbackPosition: Int) {
                        // Stored under the position captured when play started, which is the same
                        // key bindFeedVideo reads when it resumes playback.
                        podcastVideoPositions.put(position, playbackPosition)
                    }

                    override fun onVolumeChanged(volumeOn: Boolean) {
                    }
                })

                // The last argument is always false here, while video ads pass the shared
                // hasVolume flag.
                feedVideoPlayer?.setMedia(visible, isRawVideo, finalUrl, podcastVideoPositions.get(position), false)
            }
        }
    }

    inner class VideoAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once, when the holder is created, and reused by release, pause and
         * playAdVideo.
         */
        private val videoPlayer: FeedVideoPlayer? = itemView.findViewById<FeedVideoPlayer>(ViewIds.feed_video_ad_player)

        fun release() {
            videoPlayer?.setFeedVideoPlayerCallBack(null)
            videoPlayer?.release()
        }

        /**
         * pause only calls mute on the player; it does not pause it.
         */
        fun pause() {
            videoPlayer?.mute()
        }

        /**
         * Sets up an ad's video with a callback that forwards video end, stores the position by ad
         * id, and shares volume changes; then it starts the video from the saved position.
         */
        fun playAdVideo(visible: Boolean) {
            val position = adapterPosition
            if (position != -1) {
                val feedVideoItem = feedItems[position] as AdItem
                val ad = feedVideoItem.advertisement
                if (ad.isVideoAd) {
                    val isVimeoVideo = ad.isVimeoVideoAd
                    videoPlayer?.setFeedVideoPlayerCallBack(object : FeedVideoPlayerCallback {
                        override fun onVideoEnded() {
                            videoEndListener?.onVideoEnded()
                        }

                        override fun onPositionChanged(playbackPosition: Int) {
                            adVideoPositions.put(ad.id, playbackPosition)
                        }

                        override fun onVolumeChanged(volumeOn: Boolean) {
                            // Every row is rebound so that each video ad's mute icon and player
                            // volume follow the new shared value.
                            this@FeedAdapter.hasVolume = volumeOn
                            notifyDataSetChanged()
                        }
                    })

                    val videoUrl = ad.campaign_video_url
                    // Vimeo URLs get query parameters for background, looping, no autoplay and
                    // muted; other URLs are used as given and marked as raw video.
                    val finalUrl = if (isVimeoVideo) "$videoUrl?background=1&loop=1&autoplay=0&muted=1" else videoUrl
                    videoPlayer?.setMedia(visible, !isVimeoVideo, finalUrl, adVideoPositions.get(ad.id), hasVolume)
                }
            }
        }
    }

    companion object {
        /**
         * The ids must be distinct. Any value not listed here makes onCreateViewHolder throw
         * AssertionError.
         */
        private const val TYPE_CURRENT_SHOW = 1
        private const val TYPE_NEWS_HEADER = 2
        private const val TYPE_FEED_ITEM = 3
        private const val TYPE_FEED_IMAGE_AD = 4
        private const val TYPE_CAROUSEL_AD = 5
        private const val TYPE_LOADING = 6
        private const val TYPE_FEED_VIDEO = 7
        private const val TYPE_FEED_VIDEO_AD = 8
    }
}
