/*
 * Relays between the broadcast screen's views and LiveBroadcastPresenter. Taps become presenter
 * calls, and the presenter pushes state back through the LiveBroadcastView methods: schedule, play
 * state, sleep timer and chat prompts. The adapters live as long as the fragment, but the views
 * exist only from onCreateView to onDestroyView. The presenter is attached in onResume and
 * detached in onPause, and reload repeats that pair while resumed. The chat fragment is added to
 * or removed from the react container with commitNow, so the change has taken effect when the call
 * returns.
 */
package app.dravano.media.ui.player.liveBroadcast;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.ui.player.BigPlayerLayout;
import app.dravano.ma.ui.player.PlayerGridAdapter;
import app.dravano.ma.ui.player.PlayerListAdapter;
import app.dravano.ma.ui.radio.radioInfo.RadioInfoActivity;
import app.dravano.ma.ui.radio.react.ReactFragment;
import app.dravano.ma.ui.user.LoginPromptActivity;
import app.dravano.ma.ui.view.ProgressCircleDrawable;
import app.dravano.ma.ui.view.VideoViewLoader;

import app.util.AppUtils;
import app.util.DateFormatter;

import butterknife.ButterKnife;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ma.dravano.model.RadioShow;
import ma.dravano.model.Track;
import ma.dravano.player.SleepTimerOption;

import org.parceler.Parcels;

/**
 * The live broadcast: the video stream of the radio show in a web player, the show's schedule, and the live
 * chat room (ReactFragment) opened over the player. Driven by LiveBroadcastPresenter while resumed.
 */
public final class LiveBroadcastFragment extends BaseFragment implements LiveBroadcastPresenter.LiveBroadcastView,
        PlayerListAdapter.ListListener {
    /**
     * Layout views read by the click handlers and view callbacks. They hold usable views only
     * after onCreateView has inflated and bound the layout.
     */
    DiscreteScrollView discreteScrollView;
    RecyclerView tracksView;
    TextView currentDuration, totalDuration, titleTrack, subtitleTrack, sectionTitle, retryText;
    SeekBar playerSeekbar;
    ImageView playButton, blurBG, trackListIcon, nextTrackButton, lastTrackButton, share, more, sleepTimeImage,
            sleepTimerProgress, reactButton, broadcastPlayerPlay, landscapeIcon;
    LinearLayout playerLayout;
    ConstraintLayout scrollViewContainer;
    View dividerShadow;
    ProgressBar toggleProgressView;
    VideoViewLoader broadcastProgress;
    FrameLayout broadcastPlayerPlayContainer;
    BigPlayerLayout bigPlayerLayout;
    BroadcastPlayer playerView;

    /**
     * Attached in onResume and detached in onPause, so presenter callbacks that touch the views
     * arrive while the view hierarchy exists.
     */
    LiveBroadcastPresenter presenter;
    private PlayerListAdapter playerListAdapter;
    private PlayerGridAdapter playerGridAdapter;
    private Animation shakeAnimation;
    private ProgressCircleDrawable sleepTimerDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapters are made once per fragment, not per view, so they survive view recreation.
        // onDestroyView unhooks them from the old views.
        playerListAdapter = new PlayerListAdapter();
        playerListAdapter.setListener(this);
        playerGridAdapter = new PlayerGridAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_broadcast, container, false);
        ButterKnife.bind(this, view);
        // Loaded once and replayed on the react button for each new message.
        shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        sleepTimerDrawable = new ProgressCircleDrawable(getContext());
        // The drawable is kept in a field so setSleepTimerProgress can update its progress in
        // place instead of creating a new image.
        sleepTimerProgress.setImageDrawable(sleepTimerDrawable);
        tracksView.setLayoutManager(new LinearLayoutManager(getContext()));
        tracksView.setAdapter(playerListAdapter);
        discreteScrollView.setAdapter(playerGridAdapter);
        // The seek bar only shows how far the show has got; it can't be dragged.
        playerSeekbar.setOnTouchListener((v, event) -> true);
        // Nothing in this class enables these buttons again, so they stay disabled for the live
        // broadcast.
        lastTrackButton.setEnabled(false);
        nextTrackButton.setEnabled(false);
        // A selected TextView is what lets a marquee-ellipsized title scroll, for layouts that set
        // marquee.
        titleTrack.setSelected(true);
        subtitleTrack.setSelected(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attach(this);
    }

    @Override
    public void onPause() {
        // Detach happens before super.onPause, so the presenter stops calling in before the
        // fragment leaves the resumed state.
        presenter.detach();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the adapters lets the fragment-owned adapters drop their hold on the destroyed
        // RecyclerView and scroll view.
        tracksView.setAdapter(null);
        discreteScrollView.setAdapter(null);
    }

    /** Opened again while shown: the presenter starts over with the current broadcast. */
    public void reload() {
        // When not resumed, nothing is needed here because onResume attaches anyway. Detaching
        // first makes attach start from a clean state instead of stacking a second attach.
        if (isResumed()) {
            presenter.detach();
            presenter.attach(this);
        }
    }

    public void exitFullScreen() {
        // Locks portrait; onClickLandScape locks landscape. The orientation stays fixed until one
        // of them runs again.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void closeReact() {
        Fragment react = getChildFragmentManager().findFragmentById(R.id.video_react_container);
        if (react != null) {
            // commitNow removes the chat before this method returns, so a following showChatScreen
            // sees an empty container.
            getChildFragmentManager().beginTransaction().remove(react).commitNow();
        }
    }

    //region View events
    void onPlayClick() { presenter.onToggleRequested(); }

    void onShareClick() { AppUtils.shareNowPlaying(getContext()); }

    void onMoreButtonClick() { presenter.onInfoClicked(); }

    void onClickSleepTimer() { presenter.updateSleepTimerUi(); }

    void onReactClick() { presenter.onReactClicked(); }

    void onPlayerPlayContainerClick() { presenter.onResumeRequested(); }

    void onBroadcastPlayerPlayClick() { presenter.onPlayPressed(); }

    void onClickLandScape() { requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); }

    /**
     * The retry message is hidden first so it only comes back if the presenter reports another
     * failure through showRetry.
     */
    void onClickRetryButton() {
        retryText.setVisibility(View.GONE);
        presenter.onPlayPressed();
    }

    void onBroadcastPlayerClick() {
        // Each tap on the player toggles the play overlay, from shown to hidden or back.
        broadcastPlayerPlayContainer.setVisibility(broadcastPlayerPlayContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onAudioTextClick() { presenter.leaveBroadcast(); }

    void onCloseReactPlayerClick() { closeReact(); }

    void onBackClick() { presenter.onBigPlayerRequested(); }
    //endregion

    @Override
    public void onShowClick(RadioShow radioShow) { presenter.onShowSelected(radioShow); }

    @Override
    public void onTrackClick(Track track) { }

    /**
     * A track's more button opens the same show info as the main more button.
     */
    @Override
    public void onMoreClick(Track track) { presenter.onInfoClicked(); }

    @Override
    public void onLoadMore() { }

    @Override
    public void setSleepTimerProgress(float progress) {
        Context context = requireContext();
        // Zero means the timer is off: the ring is hidden and the off icon is tinted grey. Any
        // other value, say 0.5f, shows the ring at that progress with the on icon in the primary
        // colour.
        boolean off = progress == 0f;
        sleepTimerProgress.setVisibility(off ? View.GONE : View.VISIBLE);
        if (!off) sleepTimerDrawable.setProgress(progress);
        sleepTimeImage.setImageDrawable(ContextCompat.getDrawable(context, off ? R.drawable.timer_off : R.drawable.timer_on));
        sleepTimeImage.setColorFilter(ContextCompat.getColor(context, off ? R.color.lightGrey : R.color.colorPrimary));
    }

    @Override
    public void setProgressVisible(boolean visible) {
        broadcastProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDetached() {
        // Resets the web player when the presenter lets go of the view.
        playerView.reset();
    }

    @Override
    public void onPlaybackResumed() {
        playerView.play();
    }

    @Override
    public void showLoading() {
        toggleProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        toggleProgressView.setVisibility(View.GONE);
    }

    @Override
    public void notifyNewMessage() {
        reactButton.startAnimation(shakeAnimation);
    }

    @Override
    public void showChatScreen() {
        // A new ReactFragment is made only if the container does not already hold one, so repeated
        // calls keep the open chat instead of rebuilding it.
        if (!(getChildFragmentManager().findFragmentById(R.id.video_react_container) instanceof ReactFragment)) {
            getChildFragmentManager().beginTransaction().replace(R.id.video_react_container, new ReactFragment()).commitNow();
        }
    }

    @Override
    public void showStopped() {
        // Pauses the web player and brings back the play overlay with the play icon so the user
        // can start again.
        playerView.pause();
        broadcastPlayerPlay.setImageResource(R.drawable.play1);
        broadcastPlayerPlayContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshPlayback() {
        playerView.getCurrentDuration();
    }

    @Override
    public void openReactWebView(PlayerBridge playerBridge, String reactLink) {
        // The overlay is hidden before the player loads, so it doesn't cover the starting stream.
        broadcastPlayerPlayContainer.setVisibility(View.GONE);
        playerView.loadPlayer(playerBridge, reactLink);
    }

    @Override
    public void setSleepTimer(SleepTimerOption sleepTimerOption) {
        // In the order of R.array.sleep_time.
        final List<SleepTimerOption> sleepOptions = Arrays.asList(SleepTimerOption.OFF, SleepTimerOption.TEN_MIN,
                SleepTimerOption.TWENTY_MIN, SleepTimerOption.THIRTY_MIN, SleepTimerOption.FORTY_FIVE_MIN,
                SleepTimerOption.ONE_HOUR, SleepTimerOption.TWO_HOUR);
        // indexOf gives -1 for an option not in the list, so no item is checked. Picking row 3
        // maps to THIRTY_MIN. onSleepTimeSet runs before dismiss, and the dismiss listener then
        // calls onSleepTimerClosed on every way out: a pick, cancel or back.
        new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                .setSingleChoiceItems(R.array.sleep_time, sleepOptions.indexOf(sleepTimerOption), (dialog, item) -> {
                    presenter.onSleepTimeSet(sleepOptions.get(item));
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.text_cancel, null)
                .setOnDismissListener(dialog -> presenter.onSleepTimerClosed())
                .show();
    }

    @Override
    public void showReactUnavailable() {
        // Same prompt as showReactStatusMessage, but the chat fragment is left open here.
        showPromptRes(R.string.react_state_offline);
    }

    @Override
    public void setReactEnabled(boolean reactEnabled) {
        // The icon and its tint switch together: the active icon in the primary colour, or the
        // silent icon in grey.
        reactButton.setImageResource(reactEnabled ? R.drawable.ic_react_active_24dp : R.drawable.ic_react_silent_24dp);
        reactButton.setColorFilter(ContextCompat.getColor(requireContext(), reactEnabled ? R.color.colorPrimary : R.color.lightGrey));
    }

    @Override
    public void showRetry() {
        retryText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUsernamePrompt() {
        // The dialog only informs the user; OK just closes it and nothing is reported back to the
        // presenter.
        new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                .setMessage(R.string.alert_message_set_username)
                .setPositiveButton(R.string.alert_action_ok, null)
                .show();
    }

    @Override
    public void showError(String message) {
        showPromptText(message);
    }

    @Override
    public void showNoConnection() {
        showPromptRes(R.string.live_no_connection);
    }

    @Override
    public void setPlaying(boolean playing) {
        // Shows the pause icon while playing and the play icon otherwise.
        playButton.setImageResource(playing ? R.drawable.radio_player_pause : R.drawable.play1);
    }

    @Override
    public void showReactStatusMessage() {
        showPromptRes(R.string.react_state_offline);
        closeReact();
    }

    @Override
    public void hideControls() {
        broadcastPlayerPlayContainer.setVisibility(View.GONE);
    }

    @Override
    public void showShowInfo(RadioShow radioShow) {
        // A null show is ignored, so no info screen opens.
        if (radioShow == null) return;
        Intent intent = new Intent(getActivity(), RadioInfoActivity.class);
        // Parcels.wrap makes the show a Parcelable, and the receiving screen has to read it back
        // under this exact key.
        intent.putExtra("radio_Show", Parcels.wrap(radioShow));
        startActivity(intent);
        // Called right after startActivity so the slide_up animation applies to the opening info
        // screen.
        requireActivity().overridePendingTransition(R.anim.slide_up, 0);
    }

    @Override
    public void showSchedule(RadioShow radioShow, List<? extends RadioShow> futureShows, boolean radioPlaying, boolean actualRadioState) {
        // The new ArrayList is a copy, so later changes to the presenter's list don't reach the
        // adapter.
        playerListAdapter.setShows(new ArrayList<>(futureShows));
        playerGridAdapter.setShow(radioShow);
        titleTrack.setText(radioShow.getName());
        subtitleTrack.setText(radioShow.getSubtitle());
        sectionTitle.setText(R.string.radio_cat_upcoming_show);
        long start = radioShow.getStartDate(), end = radioShow.getEndDate();
        currentDuration.setText(DateFormatter.formatShortTime(start));
        totalDuration.setText(DateFormatter.formatShortTime(end));
        // The bar shows the share of the show that has elapsed. For a 10:00 to 12:00 show at
        // 10:30, that is 100 × 30 min / 120 min = 25. The product is taken in long before
        // dividing, so it doesn't truncate to 0. Values before the start or after the end fall
        // outside 0–100 and are clamped by the SeekBar. When start equals end the division is
        // skipped and the bar keeps its earlier value. A default show fills the bar and hides both
        // times.
        playerSeekbar.setMax(100);
        if (radioShow.isDefault()) {
            playerSeekbar.setProgress(100);
            currentDuration.setVisibility(View.INVISIBLE);
            totalDuration.setVisibility(View.INVISIBLE);
        } else {
            currentDuration.setVisibility(View.VISIBLE);
            totalDuration.setVisibility(View.VISIBLE);
            if (start != end) playerSeekbar.setProgress((int) (100 * (System.currentTimeMillis() - start) / (end - start)));
        }
        // radioPlaying is the bridge's paused flag: the broadcast is wanted; actualRadioState: it stopped on an error.
        setPlaying(radioPlaying && !actualRadioState);
    }

    @Override
    public void showLoginPrompt() {
        startActivity(new Intent(getActivity(), LoginPromptActivity.class));
    }
}
