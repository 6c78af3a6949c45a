package spreader.schedule;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A scheduler for timed execution of tasks.
 * 
 */
public class Scheduler {
	/**
	 * new Timer() runs on a non-daemon thread that keeps the JVM alive until cancel is called. All
	 * tasks on this Scheduler share that one thread.
	 */
	private final Timer timer = new Timer();

	/**
	 * Cancels all scheduled tasks.
	 */
	public void cancel() {
		timer.cancel();
	}

	/**
	 * Schedules the task.
	 * 
	 * @param task
	 *            the schedule task
	 * @param iterator
	 *            the schedule iterator
	 * @throws IllegalArgumentException
	 *             Error may occur when schedule specify an unsupported time.
	 * @throws IllegalStateException
	 *             if the task is already scheduled or cancelled
	 */
	public void schedule(SchedulerTask task, ScheduleIterator iterator) {
		// do not schedule a task which is already scheduled or cancelled
		Date time = iterator.next();
		// A null first time cancels the task without ever starting the timer.
		if (time == null) {
			task.cancel();
		} else {
			synchronized (task.lock) {
				// 0: not yet scheduled
				if (task.state != 0)
					throw new IllegalStateException(
							"Task already scheduled or cancelled");
				// 1: scheduled
				task.state = 1;
				// A fresh TimerTask is built every time because a java.util.TimerTask can be
				// scheduled only once.
				task.timerTask = new SchedulerTimerTask(task, iterator);
				timer.schedule(task.timerTask, time);
			}
		}
	}

	private void reschedule(SchedulerTask schedulerTask,
			ScheduleIterator iterator) {
		Date time = iterator.next();
		if (time == null) {
			schedulerTask.cancel();
		} else {
			synchronized (schedulerTask.lock) {
				// 2: cancelled
				if (schedulerTask.state != 2) {
					schedulerTask.timerTask = new SchedulerTimerTask(
							schedulerTask, iterator);
					timer.schedule(schedulerTask.timerTask, time);
				}
			}
		}
	}

	class SchedulerTimerTask extends TimerTask {
		private SchedulerTask schedulerTask;
		private ScheduleIterator iterator;

		public SchedulerTimerTask(SchedulerTask schedulerTask,
				ScheduleIterator iterator) {
			this.schedulerTask = schedulerTask;
			this.iterator = iterator;
		}

		public void run() {
			// If run throws, reschedule is skipped and the Timer thread dies, which stops every
			// task on this Scheduler.
			schedulerTask.run();
			// The next time is taken only after the run finishes; a time already past runs at
			// once.
			reschedule(schedulerTask, iterator);
		}
	}
}
