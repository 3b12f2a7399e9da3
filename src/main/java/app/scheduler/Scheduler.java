/*
 * Contract for posting, delaying and cancelling Runnable work.
 */
package app.scheduler;

public interface Scheduler {

	void cancelAll();
	void cancel(Runnable runnable);
	void postDelayed(Runnable runnable, long delay);
	void post(Runnable runnable);
}
