package spreader.schedule;

import java.util.TimerTask;

/**
 * A task that can be scheduled by a Scheduler.
 * 
 */
public abstract class SchedulerTask implements Runnable {

	final Object lock = new Object();

	// 0: not yet scheduled, 1: scheduled, 2: cancelled
	int state = 0;

	TimerTask timerTask;

	/**
	 * Cancels this task; returns true if it was scheduled.
	 */
	public boolean cancel() {
		synchronized (lock) {
			if (timerTask != null) {
				timerTask.cancel();
			}
			boolean result = (state == 1);
			state = 2;
			return result;
		}
	}
}
