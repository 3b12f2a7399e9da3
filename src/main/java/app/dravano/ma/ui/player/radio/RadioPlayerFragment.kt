/*
 * Runs the radio player screen. It binds the views, sends every tap and adapter callback to a
 * RadioPlayerPresenter, and redraws itself when the presenter calls back through the
 * RadioPlayerView methods. The presenter is attached in onResume and detached in onPause, so its
 * callbacks arrive only while the fragment is resumed. Both adapters are built in onCreate, before
 * any view exists, then attached in initViews and detached in onDestroyView. The seek bar only
 * displays data: its thumb is invisible, touches are swallowed, and its fill shows how much of the
 * current show has elapsed.
 */
package app.dravano.ma.ui.player.radio

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.Nullable
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dravano.main.R
import app.dravano.ma.ui.player.BigPlayerLayout
import app.dravano.ma.ui.player.PlayerGridAdapter
import app.dravano.ma.ui.player.PlayerListAdapter
import app.dravano.ma.ui.profile.UpdateProfileActivity
import app.dravano.ma.ui.radio.radioInfo.RadioInfoActivity
import app.dravano.ma.ui.radio.react.ReactActivity
import app.dravano.ma.ui.user.LoginPromptActivity
import app.dravano.ma.ui.view.ProgressCircleDrawable
import app.dravano.ma.base.BaseFragment

import app.util.AppUtils
import app.util.DateFormatter

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

import ma.dravano.model.RadioShow
import ma.dravano.model.Track
import ma.dravano.model.advertisement.Advertisement
import ma.dravano.player.SleepTimerOption

import org.parceler.Parcels

/**
 * Acts as the presenter's view and as the listener for both adapters, so list and carousel events
 * reach the presenter through this class.
 */
class RadioPlayerFragment : BaseFragment(), RadioPlayerPresenter.RadioPlayerView,
		PlayerListAdapter.ListListener, PlayerGridAdapter.AdClickListener {
	//region View Binding
	@BindView(R.id.scroll_view_container) lateinit var scrollViewContainer: ConstraintLayout
	@BindView(R.id.dividerShadow) lateinit var dividerShadow: View
	@BindView(R.id.upScroller) lateinit var upScroller: FloatingActionButton
	@BindView(R.id.lastTrackButton) lateinit var lastTrackButton: ImageView
	@BindView(R.id.nextTrackButton) lateinit var nextTrackButton: ImageView
	@BindView(R.id.playButton) lateinit var playButton: ImageView
	@BindView(R.id.playerSeekbar) lateinit var playerSeekbar: SeekBar
	@BindView(R.id.currentDuration) lateinit var currentDuration: TextView
	@BindView(R.id.totalDuration) lateinit var totalDuration: TextView
	@BindView(R.id.share) lateinit var share: ImageView
	@BindView(R.id.reactButton) lateinit var reactButton: ImageView
	@BindView(R.id.moreButton) lateinit var more: ImageView
	@BindView(R.id.tracksView) lateinit var tracksView: RecyclerView
	@BindView(R.id.discreteScrollView) lateinit var discreteScrollView: DiscreteScrollView
	@BindView(R.id.titleTrack) lateinit var titleTrack: TextView
	@BindView(R.id.subtitleTrack) lateinit var subtitleTrack: TextView
	@BindView(R.id.blurBG) lateinit var blurBG: ImageView
	@BindView(R.id.trackListIcon) lateinit var trackListIcon: ImageView
	@BindView(R.id.videoText) lateinit var videoText: TextView
	@BindView(R.id.sectionTitle) lateinit var sectionTitle: TextView
	@BindView(R.id.sleepTimerImage) lateinit var sleepTimeImage: ImageView
	@BindView(R.id.sleepTimerProgress) lateinit var sleepTimerProgress: ImageView
	@BindView(R.id.toggleProgressView) lateinit var toggleProgressView: ProgressBar
	@BindView(R.id.playerLayout) lateinit var playerLayout: LinearLayout
	@BindView(R.id.bigPlayerLayout) lateinit var bigPlayerLayout: BigPlayerLayout
	//endregion

	lateinit var presenter: RadioPlayerPresenter
	/**
	 * Created in onCreate and kept across view recreation; calls on it use ?. so a null adapter
	 * just skips the update.
	 */
	private var playerListAdapter: PlayerListAdapter? = null
	private var playerGridAdapter: PlayerGridAdapter? = null
	private var layoutManager: LinearLayoutManager? = null
	private var seeking: Boolean = false
	/**
	 * Holds the background colour last applied to blurBG, which is the start value of the next
	 * colour animation. Its initial 0 is fully transparent, so the first animation fades in from
	 * clear.
	 */
	private var currentColor: Int = 0
	private var shakeAnimation: Animation? = null
	/**
	 * Built in initViews and installed as the image of sleepTimerProgress; setProgress redraws the
	 * ring by updating this drawable.
	 */
	private var sleepTimerDrawable: ProgressCircleDrawable? = null


	//region View Events
	@OnClick(R.id.close) internal fun onBackClick() = presenter.openBigPlayer()

	@OnClick(R.id.playButton) internal fun onPlayClick() = presenter.togglePlayback()

	@OnClick(R.id.reactButton) internal fun onReactClick() = presenter.onReactClicked()

	@OnClick(R.id.share) internal fun onShareClick() = presenter.onTrackListClicked()

	@OnClick(R.id.moreButton) internal fun onMoreButtonClick() = presenter.onInfoShowClicked()

	@OnClick(R.id.upScroller) internal fun onUpScrollerClick() = presenter.onBackClicked()

	@OnClick(R.id.videoText) internal fun onVideoTextClick() = presenter.startBroadcastPlayback()

	@OnClick(R.id.sleepTimerImage) internal fun onClickSleepTimer() = presenter.showSleepTimer()
	//endregion

	override fun setSavedPreference(shouldJump: Boolean) {
		bigPlayerLayout.setPlayerShouldJump(shouldJump)
	}

	override fun showReactPrompt() {
		bigPlayerLayout.releaseActiveHolder()
	}

	override fun showUserNamePrompt() {
		startActivity(Intent(context, ReactActivity::class.java))
	}

	override fun onLoadMore() {

	}

	override fun onTrackClick(track: Track?) {

	}

	override fun onMoreClick(track: Track?) = presenter.onInfoShowClicked()

	override fun onShowClick(radioShow: RadioShow) = presenter.onShowSelected(radioShow)

	/**
	 * Request code 12 is matched in onActivityResult, which opens ReactActivity only when the
	 * profile screen returns RESULT_OK.
	 */
	override fun showBroadcast() = startActivityForResult(Intent(activity, UpdateProfileActivity::class.java), 12)

	override fun showLoginPrompt() = showToastRes(R.string.react_state_offline)

	/**
	 * The dialog cannot be cancelled, so the user must press OK, which calls
	 * presenter.onHeaderClicked, or Cancel, which does nothing. context!! throws if the fragment
	 * is detached.
	 */
	override fun showAuthDialog() {
		AlertDialog.Builder(context!!, R.style.AlertDialogTheme).setMessage(R.string.alert_message_set_username)
		     .setPositiveButton(getString(R.string.alert_action_ok)) { _, _ -> presenter.onHeaderClicked() }
		     .setNegativeButton(getString(R.string.text_cancel), null)
		     .setCancelable(false)
		     .show()
	}

	override fun refreshMessages() {
		reactButton.startAnimation(shakeAnimation)
	}

	override fun showSleepTimer(sleepTime: SleepTimerOption) {
		// The order of this list must match the entries of R.array.sleep_time, because the dialog
		// reports a tapped index that is mapped back through this list.
		val sleepOptions = listOf(SleepTimerOption.OFF, SleepTimerOption.TEN_MIN, SleepTimerOption.TWENTY_MIN,
				SleepTimerOption.THIRTY_MIN, SleepTimerOption.FORTY_FIVE_MIN, SleepTimerOption.ONE_HOUR, SleepTimerOption.TWO_HOUR)

		val adb = AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
		// indexOf returns -1 for an option missing from the list, so no row is checked. A tap
		// sends the chosen option to the presenter and closes the dialog.
		adb.setSingleChoiceItems(R.array.sleep_time, sleepOptions.indexOf(sleepTime)) { di, item ->
			val selectTime = sleepOptions[item]
			presenter.onSleepTimeSelected(selectTime)
			di.dismiss()
		}
		adb.setNegativeButton(R.string.text_cancel, null)
		adb.show()
	}

	override fun showInfo() {
		// Returns before initViews has created the layout manager.
		val manager = layoutManager ?: return
		// For long lists, jumps to row 14 first and starts the smooth scroll 100 ms later, so the
		// animation covers at most 14 rows. Example: from row 200 it jumps to 14, then glides to
		// 0. Lists of 15 rows or fewer scroll smoothly all the way.
		if (manager.itemCount > 15) {
			tracksView.scrollToPosition(14)
			Handler().postDelayed({
				tracksView.smoothScrollToPosition(0)
			}, 100)
		} else {
			tracksView.smoothScrollToPosition(0)
		}
	}


	override fun showFeedback() {
		AppUtils.shareNowPlaying(context)
	}

	/**
	 * Switches the react icon and its tint together: the active icon in the primary colour when
	 * true, the silent icon in light grey when false.
	 */
	override fun setPlaying(loaded: Boolean) {
		reactButton.setImageResource(if (loaded) R.drawable.ic_react_active_24dp else R.drawable.ic_react_silent_24dp)
		reactButton.setColorFilter(ContextCompat.getColor(context!!, if (loaded) R.color.colorPrimary else R.color.lightGrey))
	}


	override fun showAdvertisement(categoryID: Int, bundleID: Int, randomAdvertisement: Advertisement) {
		bigPlayerLayout.showAdAtPosition(categoryID, bundleID, randomAdvertisement)
	}

	override fun setProgress(progress: Float) {
		val color: Int
		// Only an exact 0f means the timer is off: the ring is hidden, and the icon switches to
		// timer_off in grey. Any other value shows the ring at that progress with the timer_on
		// icon in the primary colour.
		if (progress == 0f) {
			sleepTimerProgress.visibility = View.GONE
			sleepTimeImage.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.timer_off))
			color = R.color.lightGrey
		} else {
			sleepTimerProgress.visibility = View.VISIBLE
			sleepTimerDrawable?.setProgress(progress)
			sleepTimeImage.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.timer_on))
			color = R.color.colorPrimary
		}
		sleepTimeImage.setColorFilter(ContextCompat.getColor(context!!, color))
	}

	override fun showError(message: String) {
		showPromptText(message)
	}

	override fun showTracks() {
		startActivity(Intent(activity, LoginPromptActivity::class.java))
	}

	override fun showShow(show: RadioShow?) {
		show?.let {
			val intent = Intent(activity, RadioInfoActivity::class.java)
			intent.putExtra("radio_Show", Parcels.wrap(it))
			startActivity(intent)
			activity?.overridePendingTransition(R.anim.slide_up, 0)
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun showPlayerState(currentShow: RadioShow, futureShows: List<RadioShow>,
	                             playing: Boolean, loading: Boolean, hasVideo: Boolean) {
		// Attaching TouchConsumer stops the user from dragging the bar, so its position is always
		// set by the code below.
		playerSeekbar.setOnTouchListener(TouchConsumer)
		// mutate() gives this seek bar its own copy of the thumb state, so setting alpha to 0 does
		// not hide thumbs that share the same drawable.
		val thumbDrawable = playerSeekbar.thumb.mutate()
		thumbDrawable.alpha = 0
		if (AppUtils.isLollipopOrLater())
			// Without this the track is drawn with a gap around the invisible thumb.
			playerSeekbar.splitTrack = false

		// Both track buttons are always disabled here.
		lastTrackButton.isEnabled = false
		nextTrackButton.isEnabled = false

		playerListAdapter?.setShows(futureShows)
		playerGridAdapter?.setShow(currentShow)

		titleTrack.text = currentShow.name
		subtitleTrack.text = currentShow.subtitle
		sectionTitle.text = getString(R.string.radio_cat_upcoming_show)

		val startTime = currentShow.startDate
		val endTime = currentShow.endDate
		currentDuration.text = DateFormatter.formatShortTime(startTime)
		totalDuration.text = DateFormatter.formatShortTime(endTime)
		// The bar is scaled as a percentage of the show's run time.
		playerSeekbar.max = 100
		playButton.visibility = View.VISIBLE

		// The video link shows only once loading is finished and the show has video. Alpha and
		// visibility change together, so it never stays visible while transparent.
		videoText.alpha = if (!loading && hasVideo) 1f else 0f
		videoText.visibility = if (!loading && hasVideo) View.VISIBLE else View.GONE

		toggleProgressView.visibility = if (loading) View.VISIBLE else View.GONE
		playButton.setImageResource(if (playing) R.drawable.radio_player_pause else R.drawable.play1)

		// A default show has no real time window: the bar is drawn full and both time labels are
		// hidden.
		if (currentShow.isDefault) {
			playerSeekbar.progress = 100
			currentDuration.visibility = View.INVISIBLE
			totalDuration.visibility = View.INVISIBLE
		} else {
			currentDuration.visibility = View.VISIBLE
			totalDuration.visibility = View.VISIBLE
			// Skips the division when start equals end; the bar then keeps its previous progress.
			if (startTime != endTime) {
				// Percentage of the show elapsed, worked out in Long before toInt. Example:
				// 10:00–11:00 at 10:15 gives 100·15 min / 60 min = 25. Before the start the value
				// is negative and after the end it exceeds 100; the SeekBar clamps both to the
				// 0..max range.
				val timeDifference = (100 * (System.currentTimeMillis() - startTime) / (endTime - startTime)).toInt()
				playerSeekbar.progress = timeDifference
			}
		}
	}

	override fun onAdClick(advertisement: Advertisement) {
		presenter.showAdvertisement(advertisement)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Answers only the profile request started in showBroadcast.
		if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
			showUserNamePrompt()
		}
	}

	/**
	 * Must run after ButterKnife.bind and after onCreate has built the adapters, because it
	 * touches bound views and hands the adapters to the lists.
	 */
	private fun initViews() {
		shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake)
		sleepTimerDrawable = ProgressCircleDrawable(context)
		sleepTimerProgress.setImageDrawable(sleepTimerDrawable)

		layoutManager = LinearLayoutManager(context)
		tracksView.layoutManager = layoutManager
		tracksView.adapter = playerListAdapter
		tracksView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				// An offset of 0 means the list is at its top, so the up button and divider shadow
				// are hidden. Otherwise they are shown.
				if (recyclerView.computeVerticalScrollOffset() == 0) {
					upScroller.hide()
					dividerShadow.visibility = View.GONE
				} else {
					upScroller.show()
					dividerShadow.visibility = View.VISIBLE
				}
			}
		})

		bigPlayerLayout.setLayoutListener(object : BigPlayerLayout.LayoutListener {
			override fun onExpansionChanged(expanded: Boolean) {

			}

			// Each time the big player layout finishes an animation, the presenter is told to turn
			// off autoplay.
			override fun onAnimationFinished() {
				presenter.disableAutoplay()
			}
		})

		// Selecting the labels lets them scroll when the layout sets marquee ellipsizing.
		titleTrack.isSelected = true
		subtitleTrack.isSelected = true

		discreteScrollView.setAdapter(playerGridAdapter)
		discreteScrollView.setItemTransitionTimeMillis(150)
		playerGridAdapter?.setCallback(object : PlayerGridAdapter.GridItemListener {
			override fun onImageLoaded(bitmap: Bitmap, position: Int, isSelected: Boolean) {

				// Only the centred carousel item sets the backdrop colour. It uses the image's
				// dominant colour, or dark grey when the palette finds none.
				if (isSelected) {
					val palette = Palette.from(bitmap).generate()
					val swatchColor = palette.getDominantColor(Color.DKGRAY)
					if (AppUtils.isLollipopOrLater()) {
						// ofArgb needs Lollipop; older devices get the new colour at once with no
						// fade.
						val colorAnimation = ObjectAnimator.ofArgb(blurBG, "backgroundColor",
								currentColor, swatchColor)
						colorAnimation.start()
					} else {
						blurBG.setBackgroundColor(swatchColor)
					}
					// Stored so the next fade starts from the colour now shown.
					currentColor = swatchColor
				}
			}

			override fun onTrackClick(track: Track) {
			}

			override fun onShowClick(radioShow: RadioShow) {
				presenter.onShowSelected(radioShow)
			}

		})
		// The centred card is drawn at full size and cards to the side shrink to 88%.
		discreteScrollView.setItemTransformer(ScaleTransformer.Builder()
		                                      .setMaxScale(1f)
		                                      .setMinScale(0.88f)
		                                      .build())

		playerSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
			override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
				// Only changes caused by the user rewrite the elapsed label, so progress set in
				// code keeps the start-time text.
				if (fromUser)
					currentDuration.text = AppUtils.formatElapsed(progress)
			}

			override fun onStartTrackingTouch(seekBar: SeekBar) {
				seeking = true
			}

			override fun onStopTrackingTouch(seekBar: SeekBar) {
				seeking = false
			}
		})

		// Each layer is wrapped, put back into the LayerDrawable and then tinted, so the tint
		// lands on the drawable that is actually drawn: light grey for the track and the primary
		// colour for the fill.
		val layerDrawable = playerSeekbar.progressDrawable as LayerDrawable
		var d = androidx.core.graphics.drawable.DrawableCompat.wrap(layerDrawable.findDrawableByLayerId(android.R.id.background))
		layerDrawable.setDrawableByLayerId(android.R.id.background, d)
		val context = context!!
		androidx.core.graphics.drawable.DrawableCompat.setTint(d, ContextCompat.getColor(context, R.color.lightGrey_25))
		d = androidx.core.graphics.drawable.DrawableCompat.wrap(layerDrawable.findDrawableByLayerId(android.R.id.progress))
		layerDrawable.setDrawableByLayerId(android.R.id.progress, d)
		androidx.core.graphics.drawable.DrawableCompat.setTint(d, ContextCompat.getColor(context, R.color.colorPrimary))
	}

	/**
	 * The adapters outlive the view because they are created in onCreate. Detaching them lets the
	 * old view tree be released and keeps them from rebinding into destroyed views.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		tracksView.adapter = null
		discreteScrollView.adapter = null
	}

	private var cache: HashMap<*, *>? = null

	override fun onDestroy() {
		super.onDestroy()
		clearCache()
	}

	override fun onResume() {
		super.onResume()
		// From here on the presenter may call back; each callback touches views bound in
		// onCreateView.
		presenter.attachView(this)
	}

	override fun onPause() {
		// Detaches before super.onPause so no presenter callback reaches a pausing fragment.
		presenter.detachView()
		super.onPause()
	}

	@Nullable
	override fun onCreateView(inflater: LayoutInflater, @Nullable container: ViewGroup?, @Nullable savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragment_radio_player, container, false)
		// Binding must come before initViews, which reads the bound fields.
		ButterKnife.bind(this, view)
		initViews()

		return view
	}

	fun clearCache() {
		cache?.clear()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Each adapter gets its listener here, before any view exists, so callbacks work as soon
		// as initViews attaches the adapter.
		playerListAdapter = PlayerListAdapter()
		playerListAdapter?.setListener(this)

		playerGridAdapter = PlayerGridAdapter(activity)
		playerGridAdapter?.setAdClickListener(this)
	}

	// Swallows all touches so the seek bar cannot be dragged
	internal object TouchConsumer : View.OnTouchListener {
		/**
		 * A stateless object, so one shared instance serves every call of showPlayerState.
		 */
		override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
			return true
		}
	}
}
