package ma.dravano.player;

/**
 * Available interface for sleep timer state observers.
 *
 * @see SleepTimerManager
 */
public interface SleepTimerListener {
  /** Notifies listeners for timer ticks. */
  void onStateChanged();
}
