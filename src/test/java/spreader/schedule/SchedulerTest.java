/*
 * Checks that DailyIterator yields the next run at a daily time, and that Scheduler runs a task at
 * that time, lets it be cancelled and refuses to schedule one task twice.
 */
package spreader.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SchedulerTest {

	private static Date at(int day, int hour) {
		Calendar c = Calendar.getInstance();
		c.set(2026, Calendar.DECEMBER, day, hour, 0, 0);
		// Milliseconds are cleared so that Dates built here compare equal to the iterator's exact
		// times.
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	@Test
	public void dailyIteratorGivesTodayWhenAheadElseTomorrow() {
		// Starting at 9:00, a 10:00 time is still ahead, so it falls on the same day; an 8:00 time
		// has passed, so the first run is the next day at 8:00 and each later call adds one day.
		assertEquals(at(12, 10), new DailyIterator(10, 0, 0, at(12, 9)).next());
		DailyIterator it = new DailyIterator(8, 0, 0, at(12, 9));
		assertEquals(at(13, 8), it.next());
		assertEquals(at(14, 8), it.next());
	}

	@Test
	public void taskRunsAtItsDailyTimeAndCanBeCancelled() throws Exception {
		final CountDownLatch ran = new CountDownLatch(1);
		SchedulerTask task = new SchedulerTask() {
			public void run() {
				ran.countDown();
			}
		};
		Calendar soon = Calendar.getInstance();
		soon.add(Calendar.SECOND, 2);
		Scheduler scheduler = new Scheduler();
		scheduler.schedule(task, new DailyIterator(soon.get(Calendar.HOUR_OF_DAY),
				soon.get(Calendar.MINUTE), soon.get(Calendar.SECOND)));
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		assertTrue(task.cancel());
		scheduler.cancel();
	}

	@Test(expected = IllegalStateException.class)
	public void aTaskIsScheduledOnlyOnce() {
		SchedulerTask task = new SchedulerTask() {
			public void run() {
			}
		};
		Scheduler scheduler = new Scheduler();
		try {
			scheduler.schedule(task, new DailyIterator(0, 0, 0));
			scheduler.schedule(task, new DailyIterator(0, 0, 0));
		} finally {
			scheduler.cancel();
		}
	}
}
