/*
 * Drives the full-screen podcast video player as a passive view for VideoPlayerPresenter. Clicks,
 * seek-bar drags and list taps are sent to the presenter, which calls back methods such as
 * showTrack, showAd, updateSleepTimer and setExoPlayer to redraw the screen. Video plays in one of
 * two places: an ExoPlayer PlayerView for raw videos or the Vimeo player view, and ads are split
 * the same way. The seeking flag is shared by the seek-bar listener, showTrack and
 * hidePlayerPlayContainer so that presenter updates don't fight a drag in progress. Lifecycle
 * order matters: onCreate builds the adapter, onCreateView binds views and runs setupViews, and
 * the presenter is attached only between onStart and onStop.
 */
package app.dravano.ma.ui.player.video

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dravano.main.R
import app.dravano.ma.base.BaseFragment
import app.dravano.ma.ui.home.DashBoardLayout
import app.dravano.ma.ui.player.BigPlayerLayout
import app.dravano.ma.ui.player.PlayerListAdapter
import app.dravano.ma.ui.sharing.SharingActivity
import app.dravano.ma.ui.trackInfo.TrackInfoActivity
import app.dravano.ma.ui.view.EndlessScrollListener
import app.dravano.ma.ui.view.ProgressCircleDrawable
import app.dravano.ma.ui.view.VideoViewLoader
import app.util.AppUtils
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTouch
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.google.android.exoplayer2.SimpleExoPlayer
import ma.dravano.model.RadioShow
import ma.dravano.model.Track
import ma.dravano.model.advertisement.Advertisement
import ma.dravano.player.SleepTimerOption
import ma.dravano.player.advertisement.VimeoPlayerView
import org.parceler.Parcels

class PodcastVideoPlayerFragment : BaseFragment(), VideoPlayerPresenter.VideoView2, PlayerListAdapter.ListListener {

    /**
     * Renders the ExoPlayer handed over in setExoPlayer; showTrack shows it only for raw videos.
     */
    @BindView(R.id.rawPlayerView) lateinit var rawPlayerView: PlayerView

    /**
     * ExoPlayer surface for ads; setAdPlayer attaches or clears its player, and showAd toggles it
     * against vimeoAdPlayerView.
     */
    @BindView(R.id.adPlayerView) lateinit var adPlayerView: PlayerView

    /**
     * Target of loadVimeoEmbed, playVideo, pauseVideo, seekTo and stopVideo; showTrack shows it
     * only for Vimeo videos.
     */
    @BindView(R.id.vimeoPlayerView) lateinit var vimeoPlayerView: VideoPlayer

    /**
     * Container that a VimeoPlayerView ad is added to as a child; setAdPlayer empties it when no
     * supported ad player is given.
     */
    @BindView(R.id.vimeoAdPlayerView) lateinit var vimeoAdPlayerView: FrameLayout

    @BindView(R.id.videoPlayerPlay) lateinit var videoPlayerPlay: ImageView

    @BindView(R.id.blurBG) lateinit var blurBG: ImageView

    @BindView(R.id.videoPlayerPlayContainer) lateinit var videoPlayerPlayContainer: ConstraintLayout

    @BindView(R.id.playerControlSeekbar) lateinit var playerControlSeekbar: SeekBar

    @BindView(R.id.adPlayButton) lateinit var adPlayButton: ImageView

    @BindView(R.id.upScroller) lateinit var upScroller: FloatingActionButton

    @BindView(R.id.title) lateinit var title: TextView

    @BindView(R.id.subtitle) lateinit var subtitle: TextView

    @BindView(R.id.showTitle) lateinit var showTitle: TextView

    @BindView(R.id.playerLayout) lateinit var playerLayout: LinearLayout

    @BindView(R.id.playerSeekbar) lateinit var playerSeekbar: SeekBar

    @BindView(R.id.videoProgress) lateinit var videoProgress: VideoViewLoader

    @BindView(R.id.playButton) lateinit var playButton: ImageView

    @BindView(R.id.videoLoadingProgressBar) lateinit var videoLoadingProgressBar: ProgressBar

    @BindView(R.id.currentDuration) lateinit var currentDuration: TextView

    @BindView(R.id.totalDuration) lateinit var totalDuration: TextView

    @BindView(R.id.controlCurrentLength) lateinit var controlCurrentLength: TextView

    @BindView(R.id.controlTotalLength) lateinit var controlTotalLength: TextView

    @BindView(R.id.landscapeIcon) lateinit var landscapeIcon: ImageView

    @BindView(R.id.scrollViewContainer) lateinit var scrollViewContainer: ConstraintLayout

    @BindView(R.id.tracksView) lateinit var tracksView: RecyclerView

    @BindView(R.id.dividerShadow) lateinit var dividerShadow: View

    @BindView(R.id.discreteScrollView) lateinit var discreteScrollView: DiscreteScrollView

    @BindView(R.id.trackListIcon) lateinit var trackListIcon: ImageView

    @BindView(R.id.retryLayout) lateinit var retryLayout: FrameLayout

    @BindView(R.id.more) lateinit var more: ImageView

    @BindView(R.id.sleepTimerProgress) lateinit var sleepTimerProgress: ImageView

    @BindView(R.id.sleepTimeImage) lateinit var sleepTimeImage: ImageView

    /**
     * Expanding player container; its isFullScreen flag is written by onConfigurationChanged and
     * read by the click handlers.
     */
    @BindView(R.id.bigPlayerLayout) lateinit var bigPlayerLayout: BigPlayerLayout
    /**
     * Assigned in setupViews; scrollToTop does nothing while it is still null.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Created in onCreate, which runs before setupViews attaches it to tracksView, so the lateinit
     * is set by then.
     */
    private lateinit var listAdapter: PlayerListAdapter
    /**
     * Kept so updateSleepTimer can push new progress into the drawable shown by
     * sleepTimerProgress.
     */
    private var sleepTimerDrawable: ProgressCircleDrawable? = null

    /**
     * Must be assigned before onStart, because onStart calls attachView and most handlers call
     * into it.
     */
    lateinit var presenter: VideoPlayerPresenter

    /**
     * True only while the user drags a seek bar; showTrack then skips writing progress and
     * hidePlayerPlayContainer skips hiding.
     */
    private var seeking: Boolean = false

    /**
     * Despite the name, showTrack stores the last background color applied to blurBG here; it
     * starts at 0, a fully transparent ARGB value, so the first color animation fades in from
     * transparent.
     */
    private var seekProgress: Int = 0

    /**
     * Shared by both seek bars through tintSeekBar, so a drag on either updates both elapsed-time
     * labels.
     */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Programmatic progress changes from showTrack are ignored here, so only the user's
            // drag rewrites the labels.
            if (fromUser) {
                currentDuration.text = AppUtils.formatElapsed(progress)
                controlCurrentLength.text = AppUtils.formatElapsed(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            seeking = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // The presenter sees just the final drag position, not each intermediate value.
            seeking = false
            presenter.seekVideo(seekBar.progress)
        }
    }

    /**
     * Also installs the shared seek listener, so every bar passed here reports seeks to the
     * presenter.
     */
    private fun tintSeekBar(bar: SeekBar) {
        bar.setOnSeekBarChangeListener(seekBarListener)

        // Requires the bar's progress drawable to be a LayerDrawable with background and progress
        // layers; otherwise the cast fails.
        val layerDrawable = bar.progressDrawable as LayerDrawable

        var progressBG = layerDrawable.findDrawableByLayerId(android.R.id.background)
        // The wrapped copy is put back into the layer list so the tint below affects what is
        // drawn.
        progressBG = DrawableCompat.wrap(progressBG)
        layerDrawable.setDrawableByLayerId(android.R.id.background, progressBG)
        // context!! throws if the fragment is not attached, so this must run while a context
        // exists, as it does from onCreateView.
        DrawableCompat.setTint(progressBG, ContextCompat.getColor(context!!, R.color.lightGrey_25))

        var progressDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress)
        progressDrawable = DrawableCompat.wrap(progressDrawable)
        layerDrawable.setDrawableByLayerId(android.R.id.progress, progressDrawable)
        DrawableCompat.setTint(progressDrawable, ContextCompat.getColor(context!!, R.color.colorPrimary))
    }

    private fun setupViews() {
        activity?.let {
            val rootBigLayout = it.findViewById<DashBoardLayout>(R.id.rootLayout)
        }

        AnimationUtils.loadAnimation(context, R.anim.shake)

        sleepTimerDrawable = ProgressCircleDrawable(context)
        sleepTimerProgress.setImageDrawable(sleepTimerDrawable)

        layoutManager = LinearLayoutManager(context)
        tracksView.layoutManager = layoutManager
        tracksView.adapter = listAdapter
        // Shows the scroll-to-top button and divider shadow whenever the list is scrolled away
        // from its very top, and asks the presenter for more queue items when the scroll listener
        // signals the end is near.
        tracksView.addOnScrollListener(object : EndlessScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                if (rv.computeVerticalScrollOffset() == 0) {
                    upScroller.hide()
                    dividerShadow.visibility = View.GONE
                } else {
                    upScroller.show()
                    dividerShadow.visibility = View.VISIBLE
                }
            }

            override fun onLoadMore() {
                presenter.restoreQueue()
            }
        })

        // Keeps the screen on and tells the presenter the player is visible only while the layout
        // is expanded.
        bigPlayerLayout.setLayoutListener(object : BigPlayerLayout.LayoutListener {
            override fun onAnimationFinished() {}

            override fun onExpansionChanged(expanded: Boolean) {
                AppUtils.setKeepScreenOn(expanded, activity)
                presenter.setVisible(expanded)
            }
        })

        tintSeekBar(playerSeekbar)

        tintSeekBar(playerControlSeekbar)
    }

    /**
     * Forces landscape and hides the status bar; the resulting configuration change reaches
     * onConfigurationChanged, which syncs isFullScreen.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun enterFullScreen() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun exitFullScreen() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listAdapter = PlayerListAdapter()
        listAdapter.setListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Turned on as the view is created and off again in onDestroyView, so the screen stays
        // awake only while this view exists.
        AppUtils.setKeepScreenOn(true, activity)
        val view = inflater.inflate(R.layout.fragment_podcast_video, container, false)
        ButterKnife.bind(this, view)
        setupViews()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.setKeepScreenOn(false, activity)
    }

    override fun onStart() {
        super.onStart()
        // Attach and detach are paired with onStart and onStop, so presenter callbacks reach the
        // view only while the fragment is started.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    @OnClick internal fun onBackClick() {
        presenter.stopBigPlayer()
    }

    @OnClick
    fun onBroadcastPlayerClick() {
        // Taps on the player reveal it only in full screen; otherwise they are ignored.
        if (bigPlayerLayout.isFullScreen) {
            presenter.revealPlayer()
        }
    }

    @OnClick
    fun onClickVideoAd() {
        presenter.openAdCta()
    }

    @OnClick
    internal fun onBroadcastPlayerPlayClick() {
        presenter.refreshPlayback()
    }

    @OnClick
    internal fun onClickLandScape() {
        // Passes the current state, not the desired one, so the presenter decides which way to
        // toggle.
        presenter.setFullScreen(bigPlayerLayout.isFullScreen)
    }

    @OnClick
    internal fun onClickRetryButton() {
        presenter.startPlaybackNow()
    }

    @OnClick
    internal fun onClickSleepTimer() {
        presenter.refreshSleepState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Full screen is derived purely from orientation, so rotating the device by hand also
        // enters or leaves it.
        val land = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        bigPlayerLayout.isFullScreen = land
        presenter.onLandscapeChanged(bigPlayerLayout.isFullScreen)
    }

    @OnClick
    internal fun onForwardButtonClick() {
        // Offset of 10, mirrored by -10 in onReplayButtonClick; the presenter turns it into an
        // absolute seek via updateProgress(value, current, duration).
        presenter.updateProgress(10)
    }

    @OnClick
    internal fun onMoreButtonClick() {
        presenter.openCurrentTrackInfo()
    }

    @OnClick
    internal fun onNextTrackClick() {
        presenter.playNextTrack()
    }

    @OnClick
    internal fun onPlayClick() {
        presenter.toggle()
    }

    @OnClick
    internal fun onPlayerPlayContainerClick() {
        presenter.hideControls()
    }

    @OnClick
    internal fun onPreviousTrackClick() {
        presenter.playPreviousOrRestart()
    }

    /**
     * Touches on the raw ExoPlayer view go through the same full-screen check as a click.
     */
    @OnTouch fun onRawPlayerTouch() {
        onBroadcastPlayerClick()
    }

    @OnClick
    internal fun onReplayButtonClick() {
        presenter.updateProgress(-10)
    }

    @OnClick
    fun onShareClick() {
        presenter.shareCurrentTrack()
    }

    @OnClick
    internal fun onShowTitleClick() {
        presenter.openShow()
    }

    @OnClick
    internal fun onUpScrollerClick() {
        presenter.showControls()
    }

    override fun onLoadMore() {
        presenter.restoreQueue()
    }

    override fun onMoreClick(track: Track) {
        presenter.openTrackInfo(track)
    }

    override fun onShowClick(show: RadioShow?) {
    }

    override fun onTrackClick(track: Track) {
        presenter.selectTrack(track)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results of the TrackInfoActivity launch in openTrackInfo, which uses
        // REQUEST_COMMENT, are handled.
        if (requestCode == REQUEST_COMMENT && resultCode == Activity.RESULT_OK) {
            val showId = data?.getIntExtra("extra_show_id", 0)
            // A show id of 0, the default when the extra is absent, ends handling without opening
            // a show.
            if (showId == 0) {
                return
            }
            presenter.openShowById(showId!!)
        }
    }

    /**
     * Fades the controls out and sets GONE only once the fade ends, so they stay clickable until
     * then.
     */
    override fun hidePlayerPlayContainer() {
        if (seeking) return
        videoPlayerPlayContainer.animate()
                .alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        videoPlayerPlayContainer.visibility = View.GONE
                    }
                })
                .start()
    }

    /**
     * These four methods drive only the Vimeo view; raw video is controlled through the ExoPlayer
     * set in setExoPlayer.
     */
    override fun loadVimeoEmbed(playerBridge: VideoPlaybackController, embedUrl: String) {
        vimeoPlayerView.load(playerBridge, embedUrl)
    }

    override fun pauseVideo() {
        vimeoPlayerView.pause()
    }

    override fun playVideo() {
        vimeoPlayerView.play()
    }

    override fun seekTo(seconds: Int) {
        vimeoPlayerView.seekTo(seconds)
    }

    /**
     * The type of adPlayer decides where the ad is rendered. SimpleExoPlayer goes to the ExoPlayer view,
     * VimeoPlayerView is added as a child, and anything else, including null, detaches both.
     */
    override fun setAdPlayer(adPlayer: Any?) {
        when (adPlayer) {
            is SimpleExoPlayer -> adPlayerView.setPlayer(adPlayer)
            is VimeoPlayerView -> vimeoAdPlayerView.addView(adPlayer)
            else -> {
                adPlayerView.setPlayer(null)
                vimeoAdPlayerView.removeAllViews()
            }
        }
    }

    override fun setExoPlayer(exoPlayer: SimpleExoPlayer?) {
        // Passing null detaches the previous player from the view.
        rawPlayerView.player = exoPlayer
    }

    override fun setVideoLoading(loading: Boolean) {
        if (loading) {
            videoProgress.show()
        } else {
            videoProgress.hide()
        }
    }

    /**
     * Sets VISIBLE at animation start so the fade-in from alpha 0 is actually seen.
     */
    override fun showPlayerPlayContainer() {
        videoPlayerPlayContainer.animate()
                .alpha(1f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        videoPlayerPlayContainer.visibility = View.VISIBLE
                    }
                })
                .start()
    }

    override fun shareTrack(shareLink: String, track: Track) {
        activity?.let {
            Intent(it, SharingActivity::class.java).apply {
                putExtra("title", track.title)
                // Subtitle is author and album joined by a bullet, for example an author A and
                // album B give "A • B".
                putExtra("subtitle", track.authorName + " • " + track.albumTitle)
                putExtra("imageUrl", track.imageUrl)
                putExtra("shareLink", shareLink)
                startActivity(this)
                // Runs after startActivity so the slide-up animation applies to the sharing
                // screen's entrance.
                it.overridePendingTransition(R.anim.slide_up, 0)
            }
        }
    }

    override fun showAd(
            ad: Advertisement?,
            index: Int,
            totalCount: Int,
            playing: Boolean,
            retry: Boolean,
            loading: Boolean
    ) {
        // The screen is held awake only for a playing, non-audio ad; a null ad, an audio ad or a
        // paused ad all release it.
        adPlayerView.keepScreenOn = playing && ad != null && !ad.isAudioAd()
        // A retry state or a null ad both fall through to restoring the track title, subtitle and
        // play button.
        if (!retry && ad != null) {
            // Exactly one of the two ad surfaces is visible: the Vimeo container for Vimeo ads,
            // the ExoPlayer view for every other ad.
            if (ad.isVimeoVideoAd()) {
                adPlayerView.visibility = View.GONE
                vimeoAdPlayerView.visibility = View.VISIBLE
            } else {
                adPlayerView.visibility = View.VISIBLE
                vimeoAdPlayerView.visibility = View.GONE
            }
            bigPlayerLayout.showAd(ad, index, totalCount)
            adPlayButton.visibility = View.VISIBLE
            subtitle.visibility = View.INVISIBLE
            title.visibility = View.INVISIBLE
            playButton.visibility = View.INVISIBLE
        } else {
            bigPlayerLayout.resetAdViews()
            subtitle.visibility = View.VISIBLE
            title.visibility = View.VISIBLE
            playButton.visibility = View.VISIBLE
            adPlayButton.visibility = View.INVISIBLE
        }
        // Independent of the ad branch, so the spinner can show while track views are restored.
        videoLoadingProgressBar.visibility = if (loading) View.VISIBLE else View.GONE
        // Icon is updated even when the ad button is hidden, so it is already correct next time an
        // ad appears.
        adPlayButton.setImageResource(if (playing) R.drawable.pause1 else R.drawable.play1)
    }

    override fun showMessage(msg: String?) {
        showPromptText(msg)
    }

    override fun showSleepTimerDialog(current: SleepTimerOption) {
        // Order must match the entries of R.array.sleep_time, because the tapped index selects
        // from this list.
        val sleepTimes = listOf(
                SleepTimerOption.OFF,
                SleepTimerOption.TEN_MIN,
                SleepTimerOption.TWENTY_MIN,
                SleepTimerOption.THIRTY_MIN,
                SleepTimerOption.FORTY_FIVE_MIN,
                SleepTimerOption.ONE_HOUR,
                SleepTimerOption.TWO_HOUR
        )

        AlertDialog
                .Builder(activity!!, R.style.AlertDialogTheme)
                .setSingleChoiceItems(R.array.sleep_time, sleepTimes.indexOf(current)) { di, index ->
                    val option = sleepTimes[index]
                    presenter.setSleepTimer(option)
                    di.dismiss()
                }
                .setNegativeButton(R.string.text_cancel, null)
                .show()
    }

    override fun updateLandscapeIcon(isFullscreen: Boolean) {
        landscapeIcon.setImageResource(
                if (isFullscreen) R.drawable.exit_full_screen else R.drawable.expnad_player
        )
    }

    override fun updateProgress(value: Int, current: Int, duration: Int) {
        // Offsets are made absolute and bounded before seeking, so with current 5, value -10 and
        // duration 300 the sum -5 is clamped to 0.
        seekTo(AppUtils.clamp(value + current, 0, duration))
    }

    override fun updateSleepTimer(percent: Float) {
        // Zero means no timer: the progress ring is hidden and the off icon shown; any other value
        // draws the ring.
        if (percent == 0f) {
            sleepTimerProgress.visibility = View.GONE
            sleepTimeImage.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.timer_off))
        } else {
            sleepTimerProgress.visibility = View.VISIBLE
            sleepTimerDrawable?.setProgress(percent)
            sleepTimeImage.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.timer_on))
        }

        sleepTimeImage.setColorFilter(
                ContextCompat.getColor(context!!, if (percent == 0f) R.color.lightGrey else R.color.colorPrimary)
        )
    }

    /**
     * For long jumps the list first snaps to position 14 and smooth-scrolls from there after 100
     * ms, so the animation covers at most about 15 rows; for example, with row 40 as the last
     * visible row, it snaps to 14 and then glides to 0.
     */
    override fun scrollToTop() {
        layoutManager?.let {
            if (it.findLastVisibleItemPosition() > 15) {
                tracksView.scrollToPosition(14)
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        tracksView.smoothScrollToPosition(0)
                    }
                }, 100)
            } else {
                tracksView.smoothScrollToPosition(0)
            }
        }
    }

    override fun openTrackInfo(currentTrack: Track?) {
        // A null track opens nothing.
        currentTrack?.apply {
            val intent = Intent(activity, TrackInfoActivity::class.java)
            intent.putExtra("track", Parcels.wrap(this))
            // Launched for a result so onActivityResult can open the show picked in the track info
            // screen.
            startActivityForResult(intent, REQUEST_COMMENT)
            activity?.overridePendingTransition(R.anim.slide_up, 0)
        }
    }

    override fun showTrack(
            currentVideo: Track,
            queue: List<Track>,
            playing: Boolean,
            retry: Boolean,
            currentPosition: Int,
            secondaryPosition: Int
    ) {
        // Each view is shown only for its own video type, so a track that is neither leaves both
        // hidden.
        vimeoPlayerView.visibility = if (currentVideo.isVimeoVideo()) View.VISIBLE else View.GONE
        rawPlayerView.visibility = if (currentVideo.isRawVideo()) View.VISIBLE else View.GONE

        if (currentVideo.isRawVideo()) rawPlayerView.keepScreenOn = playing

        if (AppUtils.isLollipopOrLater()) {
            // Turns off the gap Lollipop and later draw around the thumb, on both bars.
            playerSeekbar.splitTrack = false
            playerControlSeekbar.splitTrack = false
        }

        listAdapter.setVideos(queue, currentVideo)

        title.text = currentVideo.name
        subtitle.text = currentVideo.videoAuthorName
        showTitle.text = currentVideo.showName

        currentDuration.text = AppUtils.formatElapsed(currentPosition)
        controlCurrentLength.text = AppUtils.formatElapsed(currentPosition)

        controlTotalLength.text = AppUtils.formatElapsed(currentVideo.duration)
        totalDuration.text = AppUtils.formatElapsed(currentVideo.duration)

        // Seek bar units match the track duration, which is also what formatElapsed renders in the
        // labels.
        playerSeekbar.max = currentVideo.duration
        playerControlSeekbar.max = currentVideo.duration

        playButton.visibility = View.VISIBLE
        videoPlayerPlay.setImageResource(if (playing) R.drawable.pause1 else R.drawable.play1)

        Glide.with(this)
                .asBitmap()
                .load(currentVideo.imageUrl)
                .into(object : BitmapImageViewTarget(blurBG) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Extracts the cover's dominant color on the main thread, falling back to
                        // defolt when no dominant swatch exists.
                        val palette = Palette.from(resource).generate()
                        val defolt = 0xFF444444.toInt()
                        val color = palette.getDominantColor(defolt)
                        // Animates from the previously applied background color to the new one
                        if (AppUtils.isLollipopOrLater()) {
                            ObjectAnimator.ofArgb(blurBG, "backgroundColor", seekProgress, color).start()
                        } else {
                            blurBG.setBackgroundColor(color)
                        }
                        seekProgress = color
                    }
                })

        // Retry overlay is shown only in the retry state and hidden otherwise.
        retryLayout.visibility = if (retry) View.VISIBLE else View.GONE
        playButton.setImageResource(if (!playing) R.drawable.play1 else R.drawable.pause1)

        // While the user drags, incoming positions are ignored so the thumb stays under the
        // finger; the next update after release writes them.
        if (seeking.not()) {
            playerSeekbar.progress = currentPosition
            playerControlSeekbar.progress = currentPosition
            playerSeekbar.secondaryProgress = secondaryPosition
            playerControlSeekbar.secondaryProgress = secondaryPosition
        }
    }

    override fun stopVideo() {
        vimeoPlayerView.destroyPlayer()
    }

    companion object {
        /**
         * Ties the launch in openTrackInfo to the check in onActivityResult.
         */
        private const val REQUEST_COMMENT = 14
    }
}
