/*
 * Drives the mail, mention and repost panels through their buttons and checks what the sender
 * threads post, write to each account's folder under weibo.dir and record as send counts. setUp
 * gives two accounts, zero delays between sends, two mentions per post and four users in 北京, and
 * joinSenders waits for every sender thread before anything is asserted.
 */
package spreader.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import spreader.TestSupport;
import spreader.db.DBsql;
import spreader.db.MailMethod;
import spreader.db.MentionMethod;
import spreader.db.RepostMethod;
import spreader.ui.MySelfRepostPanel;
import spreader.ui.SendMailPanel;
import spreader.ui.SendMentionPanel;

import weibo4j.Paging;
import weibo4j.Weibo;

public class SendersTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.resetDb();
		TestSupport.resetWeibo("a1", "a2");
		TestSupport.useConfig("sxSecond", "0", "mentionSecond", "0", "repostSecond", "0", "mentionCntBox", "2");
		DBsql dbo = new DBsql();
		dbo.executeUpdate("insert into user (userid,province,sex,followers) values (?,?,?,?),(?,?,?,?),(?,?,?,?),(?,?,?,?)",
				"u1", "北京", "m", 900, "u2", "北京", "m", 800, "u3", "北京", "m", 700, "u4", "北京", "f", 600);
		dbo.close();
	}

	/**
	 * The senders run as their own threads, so they are found among all live threads by class and
	 * each is joined for at most 20 seconds.
	 */
	private static void joinSenders() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof SendMailService || t instanceof SendMentionService || t instanceof RepostService) {
				t.join(20000);
			}
		}
	}

	private static String file(String account, String name) throws Exception {
		File f = new File(System.getProperty("weibo.dir"), account + "/" + name);
		// A missing file reads as an empty string, so assertions on it fail rather than throw.
		return f.isFile() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
	}

	private static String latest(String account) throws Exception {
		return new Weibo().getUserTimeline(account, new Paging(1, 1)).get(0).getText();
	}

	@Test
	public void mailGoesToEveryFollowerAndIsCounted() throws Exception {
		MailMethod.insertFollows("f1", "a1");
		MailMethod.insertFollows("f2", "a1");
		MailMethod.insertFollows("f3", "a2");
		MailMethod.insertMail("你好", "admin");
		SendMailPanel panel = new SendMailPanel(null);
		SendMailPanel.statusArea.setText("你好");
		SendMailPanel.id = String.valueOf(MailMethod.getMailID("你好"));
		TestSupport.click(TestSupport.button(panel, "发布"));
		joinSenders();
		// Each follower hears from the account it follows: f3 was stored under a2, so its line
		// starts with a2 and a tab, and three followers give a count of 3.
		assertTrue(file("f3", "messages.txt").startsWith("a2\t"));
		assertTrue(file("f1", "messages.txt").contains("你好"));
		assertEquals(3, MailMethod.getMailSendCnt(MailMethod.getMailID("你好")));
		// Once the run ends, the panel's click flag and the service state are both back at 0.
		assertEquals(0, SendMailPanel.clickSign);
		assertEquals(0, SendMailService.state);
	}

	@Test
	public void mentionsGoToTheTargetsInTurns() throws Exception {
		MentionMethod.insertMention("看这里", "admin");
		SendMentionPanel panel = new SendMentionPanel(null);
		SendMentionPanel.statusArea.setText("看这里");
		SendMentionPanel.id = String.valueOf(MentionMethod.getMentionID("看这里"));
		TestSupport.click(TestSupport.button(panel, "发布"));
		joinSenders();
		// With two mentions per post, a1 takes u1 and u2 and a2 takes u3; the count of 3 is the
		// number of users mentioned.
		assertEquals("看这里 @u1 @u2", latest("a1"));
		assertEquals("看这里 @u3", latest("a2"));
		assertEquals(3, MentionMethod.getMentionSendCnt(MentionMethod.getMentionID("看这里")));
	}

	@Test
	public void everyAccountRepostsAndComments() throws Exception {
		String statusId = String.valueOf(TestSupport.as("star").updateStatus("原微博").getId());
		MentionMethod.insertMention("转发一下", "admin");
		MySelfRepostPanel panel = new MySelfRepostPanel(null);
		MySelfRepostPanel.statusArea.setText("转发一下");
		MySelfRepostPanel.id = String.valueOf(MentionMethod.getMentionID("转发一下"));
		MySelfRepostPanel.statusID = statusId;
		MySelfRepostPanel.checkBox.setSelected(true);
		TestSupport.click(TestSupport.button(panel, "运行转发"));
		joinSenders();
		// Each account reposts once and mentions one user, so star's status gains two reposts and
		// the send count is 2.
		assertEquals("转发一下 @u1", latest("a1"));
		assertEquals("转发一下 @u2", latest("a2"));
		assertEquals(2, file("star", "reposts.txt").split("\n").length);
		assertTrue(file("star", "comments.txt").contains(statusId + "\ta2\t"));
		assertEquals(2, RepostMethod.getRepostSendCnt(Integer.parseInt(MySelfRepostPanel.id)));
	}

	@Test
	public void stopEndsAMailRunEarly() throws Exception {
		for (int i = 0; i < 100; i++) {
			MailMethod.insertFollows("f" + i, "a1");
		}
		MailMethod.insertMail("停", "admin");
		int id = MailMethod.getMailID("停");
		SendMailPanel panel = new SendMailPanel(null);
		SendMailPanel.statusArea.setText("停");
		SendMailPanel.id = String.valueOf(id);
		SendMailPanel.checkBox.setSelected(true);
		TestSupport.click(TestSupport.button(panel, "发布"));
		// Polls until the first send is recorded so the stop click lands mid-run; with 100
		// followers, the count must then stay below 100.
		while (MailMethod.getMailSendCnt(id) == 0) {
			Thread.sleep(1);
		}
		TestSupport.click(TestSupport.button(panel, "停止"));
		joinSenders();
		assertTrue(MailMethod.getMailSendCnt(id) < 100);
	}
}
