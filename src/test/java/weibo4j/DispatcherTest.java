package weibo4j;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
		latch.await(5, TimeUnit.SECONDS);
		assertEquals(java.util.Arrays.asList(0, 1, 2), done);
		dispatcher.shutdown();
		try {
			dispatcher.shutdown();
			throw new AssertionError("second shutdown must throw");
		} catch (IllegalStateException expected) {
		}
	}
}
