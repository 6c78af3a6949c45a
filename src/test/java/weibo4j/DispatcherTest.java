/*
 * Tests a Dispatcher that runs Runnables handed to invokeLater on a worker. It checks that tasks
 * run in the order they were queued, that a second shutdown throws IllegalStateException, and that
 * each of 20000 tasks, queued one at a time, runs within a second.
 */
package weibo4j;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class DispatcherTest {

	@Test
	public void runsQueuedTasksInOrderThenShutsDownOnce() throws Exception {
		Dispatcher dispatcher = new Dispatcher("test");
		final List<Integer> done = Collections.synchronizedList(new ArrayList<Integer>());
		final CountDownLatch latch = new CountDownLatch(3);
		for (int i = 0; i < 3; i++) {
			final int n = i;
			dispatcher.invokeLater(new Runnable() {
				public void run() {
					done.add(n);
					latch.countDown();
				}
			});
		}
		// The await's false result on timeout is ignored, so a stalled worker shows up as the
		// assertion below failing with only the tasks that finished.
		latch.await(5, TimeUnit.SECONDS);
		assertEquals(java.util.Arrays.asList(0, 1, 2), done);
		dispatcher.shutdown();
		try {
			dispatcher.shutdown();
			throw new AssertionError("second shutdown must throw");
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void aTaskQueuedWhileTheWorkerGoesToWaitStillRuns() throws Exception {
		Dispatcher dispatcher = new Dispatcher("ping");
		final AtomicInteger done = new AtomicInteger();
		for (int i = 0; i < 20000; i++) {
			dispatcher.invokeLater(new Runnable() {
				public void run() {
					done.incrementAndGet();
				}
			});
			// Spins rather than blocks, so the next task comes while the worker looks for it.
			long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(1);
			// The spin ends once task i has run (done reaches i + 1) or after one second, so a
			// lost task fails the next assertion instead of hanging.
			while (done.get() <= i && System.nanoTime() < end) {
			}
			assertEquals(i + 1, done.get());
		}
		dispatcher.shutdown();
	}
}
