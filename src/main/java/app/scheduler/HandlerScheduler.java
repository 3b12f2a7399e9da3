/*
 * Adapts an Android Handler to the Scheduler interface, so posted runnables run on that handler's
 * looper thread and cancellation goes through the same handler.
 */
package app.scheduler;

import android.os.Handler;

public final class HandlerScheduler implements Scheduler {

	// region Constructor

	public HandlerScheduler(Handler handler) {
		// Rejects a null handler at construction, so the later calls never fail on it.
		if (handler == null) {
			throw new NullPointerException("handler");
		}
		this.handler = handler;

	}

	// endregion

	// region Fields

	private final Handler handler;

	// endregion

	// region App Scheduler

	@Override
	public void cancelAll() {
		// A null token makes the Handler drop every pending callback and message it holds,
		// including ones not posted through this class.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void cancel(Runnable runnable) {
		if (runnable == null) {
			throw new NullPointerException("runnable");
		}
		handler.removeCallbacks(runnable);
	}

	@Override
	public void postDelayed(Runnable runnable, long delay) {
		if (runnable == null) {
			throw new NullPointerException("runnable");
		}
		handler.postDelayed(runnable, delay);
	}

	@Override
	public void post(Runnable runnable) {
		if (runnable == null) {
			throw new NullPointerException("runnable");
		}
		handler.post(runnable);
	}

	// endregion
}
