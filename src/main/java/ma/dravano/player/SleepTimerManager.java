package ma.dravano.player;

import android.os.CountDownTimer;

/**
 * Manager class for remaining sleep time for stopping audio playback to user.
 *
 * @param trackPlayerManager instance.
 * @param videoPlayerManager to stop video playback.
 * @param radioPlayerManager to stop live stream playback.
 */
public final class SleepTimerManager {

  private final PlaybackController trackPlayerManager;
  private final VideoPlaybackManager videoPlayerManager;
  private final RadioPlayerController radioPlayerManager;

  private SleepTimerOption sleepTimerState;
  private SleepTimerListener sleepTimerListener;
  private long remainingMillis;
  private CountDownTimer countDownTimer;

  public SleepTimerManager(
      PlaybackController trackPlayerManager,
      VideoPlaybackManager videoPlayerManager,
      RadioPlayerController radioPlayerManager) {
    this.trackPlayerManager = trackPlayerManager;
    this.videoPlayerManager = videoPlayerManager;
    this.radioPlayerManager = radioPlayerManager;
    this.sleepTimerState = SleepTimerOption.OFF;
  }

  /** @return sleep timer state. */
  public SleepTimerOption getState() {
    return sleepTimerState;
  }

  /** @param listener sleep timer listener. */
  public void setSleepTimerListener(SleepTimerListener listener) {
    sleepTimerListener = listener;
  }

  /**
   * Sets sleep timer state.
   *
   * @param value new state.
   */
  public void setState(SleepTimerOption value) {
    // cancel current timer
    cancelTimer();

    // change state
    sleepTimerState = value;

    // and start
    startTimer();

    // notify listener
    notifyListener();
  }

  /** @return the progress in percent. */
  public float getProgressPercent() {
    long duration = sleepTimerState.getDurationMillis();
    if (duration == 0) return 0;
    // The division is done in long before the float conversion, so the result truncates. For
    // example, 29999 of 60000 ms gives 49, not 49.998. remainingMillis only updates on ticks,
    // about once a second.
    return 100 * remainingMillis / duration;
  }

  /**
   * A duration of 0 means OFF, and no timer is created.
   */
  private void startTimer() {
    remainingMillis = sleepTimerState.getDurationMillis();

    if (remainingMillis == 0L) {
      // timer off
      return;
    }

    // initialize new timer
    countDownTimer =
        new CountDownTimer(remainingMillis, 1000) {
          @Override
          public void onTick(long millisUntilFinished) {
            remainingMillis = millisUntilFinished;
            // notify ticks
            notifyListener();
          }

          @Override
          public void onFinish() {
            // when time is up
            if (trackPlayerManager.isSecondPlayerActive()) {
              // stop track playback
              trackPlayerManager.pause();
            } else if (radioPlayerManager.isRadioActive() && !radioPlayerManager.isVideoMode()) {
              // stop radio playback
              radioPlayerManager.pauseRadio();
            } else if (videoPlayerManager.isVideoMode()) {
              // stop by video playback manager
              videoPlayerManager.notifyLoadingStateChanged();
            }
            // reset state
            setState(SleepTimerOption.OFF);
          }
        }.start();
  }

  private void notifyListener() {
    if (sleepTimerListener != null) {
      sleepTimerListener.onStateChanged();
    }
  }

  private void cancelTimer() {
    // Reset so getProgressPercent reports 0 until a new timer ticks.
    remainingMillis = 0;
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    countDownTimer = null;
  }
}
