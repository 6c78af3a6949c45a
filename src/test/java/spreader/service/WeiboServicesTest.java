/*
 * Checks the account services over the folder named by weibo.dir: posting for every account,
 * copying a timeline to a spreadsheet and loading it back, following back and unfollowing, and
 * storing new followers until followsState is cleared.
 */
package spreader.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import spreader.Status;
import spreader.TestSupport;
import spreader.db.MailMethod;
import spreader.ui.UIListener;

import weibo4j.Paging;
import weibo4j.Weibo;
import weibo4j.http.AccessToken;

public class WeiboServicesTest {
	private Map<String, AccessToken> tokens;

	@Before
	public void setUp() throws Exception {
		tokens = TestSupport.resetWeibo("a1", "a2");
	}

	private static List<weibo4j.Status> timeline(String id) throws Exception {
		return new Weibo().getUserTimeline(id, new Paging(1, 20));
	}

	@Test
	public void updateStatusPostsForEveryAccountWithAndWithoutImage() throws Exception {
		File image = File.createTempFile("pic", ".jpg");
		UpdateStatusService.updateStatus(tokens, "第一条", "");
		UpdateStatusService.updateStatus(tokens, "第二条", image.getPath());
		for (String id : tokens.keySet()) {
			List<weibo4j.Status> statuses = timeline(id);
			// Timelines come newest first, so the second post is at index 0 for each account.
			assertEquals("第二条", statuses.get(0).getText());
			assertEquals("第一条", statuses.get(1).getText());
		}
		String lines = new String(Files.readAllBytes(
				new File(System.getProperty("weibo.dir"), "a1/statuses.txt").toPath()), "UTF-8");
		// A post with an image is written to statuses.txt as its text, a tab and the image file's
		// name.
		assertTrue(lines.contains("第二条\t" + image.getName()));
		assertTrue(UIListener.getStatusBoard().getText().contains("帐户a2发布成功：第二条"));
	}

	@Test
	public void copiedTimelineLoadsAsMessages() throws Exception {
		TestSupport.as("star").updateStatus("旧的");
		TestSupport.as("star").updateStatus("新的\t一条");
		File xls = File.createTempFile("messages", ".xls");
		CopyStatusService.copyMessagesToEXL("star", xls.getPath(), tokens);
		List<Status> messages = Status.loadMessages(xls.getPath());
		assertEquals(2, messages.size());
		// A tab inside the text survives the spreadsheet round trip, a status with no image reads
		// as an empty string, and a missing file loads as an empty list.
		assertEquals("新的\t一条", messages.get(0).getStatus());
		assertEquals("", messages.get(0).getImageFile());
		assertTrue(Status.loadMessages("no-such.xls").isEmpty());
	}

	@Test
	public void accountsFollowBackAndUnfollow() throws Exception {
		TestSupport.follow("f1", "a1");
		TestSupport.follow("a1", "f2");
		new CreateFriendService(tokens).createFriendship();
		// a1 follows back f1, which follows it; destroy then drops f2, which does not follow a1,
		// leaving only f1.
		assertArrayEquals(new String[] { "f2", "f1" }, TestSupport.as("a1").getFriendsIDs());
		new DestroyFriendService(tokens).destroy();
		assertArrayEquals(new String[] { "f1" }, TestSupport.as("a1").getFriendsIDs());
	}

	@Test
	public void updateFollowsStoresNewFollowersUntilStopped() throws Exception {
		TestSupport.resetDb();
		TestSupport.follow("f1", "a1");
		TestSupport.follow("f2", "a1", "a2");
		MailMethod.insertFollows("f1", "a1");
		UpdateFollowDBService.updateFollows();
		assertEquals(1, UpdateFollowDBService.followsState);
		// f1 was already stored and f2 follows both accounts, yet only two rows result, so no
		// follower is stored twice.
		assertEquals(2, MailMethod.getFollowsCnt());
		assertEquals("f2", MailMethod.getFollowsid("a1"));

	}

	@Test
	public void stopFlagEndsUpdateFollowsEarly() throws Exception {
		TestSupport.resetDb();
		for (int i = 0; i < 200; i++) {
			TestSupport.follow("f" + i, "a1");
		}
		Thread run = new Thread() {
			public void run() {
				UpdateFollowDBService.updateFollows();
			}
		};
		run.start();
		while (MailMethod.getFollowsCnt() == 0 && run.isAlive()) {
			Thread.sleep(1);
		}
		// Clearing followsState after the first stored row ends the run before all 200 followers
		// are stored.
		UpdateFollowDBService.followsState = 0;
		run.join();
		assertTrue(MailMethod.getFollowsCnt() < 200);
	}
}
