/*
 * Exercises the database helper classes against real tables that setUp empties before each test:
 * adding, listing, updating and deleting content, sub-content kept apart by content id and type,
 * text with apostrophes, encrypted user ids in send records, follows, proxies and summed counts.
 */
package spreader.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import spreader.TestSupport;
import spreader.service.base.DesEncry;

public class DataLayerTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.resetDb();
	}

	@Test
	public void contentIsAddedListedUpdatedAndDeleted() {
		MailMethod.insertMail("私信一", "admin");
		MailMethod.insertMail("私信二", "admin");
		assertTrue(MailMethod.isExistMail("私信一"));
		List<DBMail> mails = MailMethod.getMailList();
		// The row added second comes back at index 0, so mail lists are read newest first.
		assertEquals("私信二", mails.get(0).getMail());
		assertEquals("admin", mails.get(0).getSender());
		// Lookups by text give an int id, while update and delete take it as a String.
		int id = MailMethod.getMailID("私信一");
		MailMethod.updateMail(String.valueOf(id), "私信三");
		assertEquals("私信三", MailMethod.getMail(id));
		MailMethod.deleteMail(String.valueOf(id));
		assertEquals(1, MailMethod.getMailList().size());

		MentionMethod.insertMention("@微博", "admin");
		int mentionId = MentionMethod.getMentionID("@微博");
		MentionMethod.updateMention(String.valueOf(mentionId), "@微博二");
		assertEquals("@微博二", MentionMethod.getMentionList().get(0).getMention());
		MentionMethod.deleteMention(String.valueOf(mentionId));
		assertFalse(MentionMethod.isExistMention("@微博二"));

		DBMethod.insertJudge("评论一", "admin");
		DBMethod.insertJudge("评论二", "admin");
		List<DBJudge> judges = DBMethod.getJudgeList();
		assertEquals("评论二", judges.get(0).getJudge());
		assertEquals(19, judges.get(0).getSenddate().length());
		// Index 1 is the older 评论一, renamed here; index 0, the newer 评论二, is deleted, leaving one
		// row.
		JudgeMethod.updateJudge(judges.get(1).getId(), "评论三");
		assertTrue(DBMethod.isExistJudge("评论三"));
		JudgeMethod.deleteJudge(judges.get(0).getId());
		assertEquals(1, DBMethod.getJudgeList().size());
	}

	@Test
	public void subContentBelongsToItsContentAndType() {
		SubContentMethod.insertSubContent("7", "1", "说法一", "admin");
		SubContentMethod.insertSubContent("7", "1", "说法二", "admin");
		SubContentMethod.insertSubContent("7", "3", "私信说法", "admin");
		assertEquals(2, SubContentMethod.getSubContentCnt("7", "1"));
		// getSubContentList takes the type first and the content id second, the reverse of
		// getSubContentCnt.
		List<DBSubContent> list = SubContentMethod.getSubContentList("1", "7");
		assertEquals(2, list.size());
		SubContentMethod.updateSubContent(list.get(0).getSubid(), "说法三", "editor");
		assertTrue(SubContentMethod.isExistSubContent("说法三"));
		SubContentMethod.deleteContent(list.get(1).getSubid());
		assertEquals(1, SubContentMethod.getSubContentCnt("7", "1"));
		// Deleting by content id and type clears only that pair, so the type 3 row for content 7
		// stays.
		SubContentMethod.deleteContent("7", "1");
		assertEquals(0, SubContentMethod.getSubContentCnt("7", "1"));
		assertEquals(1, SubContentMethod.getSubContentCnt("7", "3"));
	}

	@Test
	public void textWithQuotesIsStoredAsWritten() {
		// Apostrophes pass through insert, update, lookup and listing unchanged, in both the text
		// and the sender.
		MailMethod.insertMail("it's", "o'neil");
		assertTrue(MailMethod.isExistMail("it's"));
		int id = MailMethod.getMailID("it's");
		MailMethod.updateMail(String.valueOf(id), "don't");
		assertEquals("don't", MailMethod.getMail(id));
		assertEquals("o'neil", MailMethod.getMailList().get(0).getSender());

		MentionMethod.insertMention("@it's", "admin");
		MentionMethod.updateMention(String.valueOf(MentionMethod.getMentionID("@it's")), "@don't");
		assertTrue(MentionMethod.isExistMention("@don't"));

		SubContentMethod.insertSubContent("7", "1", "it's", "o'neil");
		assertTrue(SubContentMethod.isExistSubContent("it's"));
		SubContentMethod.updateSubContent(SubContentMethod.getSubContentList("1", "7").get(0).getSubid(), "don't", "admin");
		assertTrue(SubContentMethod.isExistSubContent("don't"));

		MailMethod.insertFollows("f1", "o'neil");
		assertEquals("f1", MailMethod.getFollowsid("o'neil"));
	}

	@Test(expected = IllegalStateException.class)
	public void failedInsertIsReported() {
		// An empty content id makes the insert fail, and the failure surfaces as
		// IllegalStateException.
		SubContentMethod.insertSubContent("", "1", "说法", "admin");
	}

	@Test
	public void sendRecordsKeepUserIdsEncryptedAndCount() throws Exception {
		MailMethod.insertMailSend("", "5", "u1", 1, "a1");
		// The mail update takes no count yet moves it from 1 to 2, while the mention and repost
		// updates below set the count they are given, 1 to 3 and 2 to 4.
		MailMethod.updateMailSend("", "5", "u2", "a1");
		String stored = MailMethod.getMailSendID("", 5);
		// The stored user id differs from the plain one, and DesEncry decrypts it back.
		assertNotEquals("u2", stored);
		assertEquals("u2", new DesEncry().decrypt(stored));
		assertEquals(2, MailMethod.getMailSendCnt(5));

		MentionMethod.insertMentionSend("北京", "6", "u1", 1, "a1");
		MentionMethod.updateMentionSend("北京", "6", "u3", 3, "a1");
		assertEquals("u3", new DesEncry().decrypt(MentionMethod.getMentionSendID("北京", 6)));
		assertEquals(3, MentionMethod.getMentionSendCnt(6));

		RepostMethod.insertRepostSend("北京", "8", "u1", 2, "a1");
		RepostMethod.updateRepostSend("北京", "8", "u4", 4, "a1");
		assertEquals("u4", new DesEncry().decrypt(RepostMethod.getRepostSendID("北京", 8)));
		assertEquals(4, RepostMethod.getRepostSendCnt(8));
	}

	@Test
	public void followsAndProxies() {
		MailMethod.insertFollows("f1", "a1");
		MailMethod.insertFollows("f2", "a1");
		assertTrue(MailMethod.isExistFollow("f1"));
		assertEquals(2, MailMethod.getFollowsCnt());
		// With two rows for a1, the lookup returns f2, the later one.
		assertEquals("f2", MailMethod.getFollowsid("a1"));
		MailMethod.deleteFollows("f1");
		assertFalse(MailMethod.isExistFollow("f1"));

		ProxyMethod.insertProxy("127.0.0.1", "8080");
		ProxyMethod.insertProxy("127.0.0.2", "3128");
		assertTrue(ProxyMethod.isExistProxy("127.0.0.1"));
		// Proxies list in insertion order; after the first is deleted, the second moves to index
		// 0.
		assertEquals("3128", ProxyMethod.getProxyList().get(1).getPort());
		ProxyMethod.deleteProxy("127.0.0.1");
		assertEquals("127.0.0.2", ProxyMethod.getProxyList().get(0).getIp());
		ProxyMethod.deleteAllProxy();
		assertEquals(0, ProxyMethod.getProxyList().size());
	}

	@Test
	public void judgeAndUserCounts() throws Exception {
		DBsql dbo = new DBsql();
		// Both judgesend rows belong to judge 3, with counts 2 and 5, so getJudgeCnt sums them to
		// 7, and an id with no rows gives 0.
		dbo.executeUpdate("insert into judgesend (city,judgeid,userid,cnt,sender) values (?,?,?,?,?),(?,?,?,?,?)",
				"", 3, "x", 2, "a1", "", 3, "y", 5, "a2");
		dbo.executeUpdate("insert into user (userid,province,sex,followers) values (?,?,?,?),(?,?,?,?),(?,?,?,?)",
				"u1", "北京", "m", 10, "u2", "北京", "f", 20, "u3", "上海", "m", 30);
		dbo.close();
		assertEquals(7, DBMethod.getJudgeCnt("3"));
		assertEquals(0, DBMethod.getJudgeCnt("4"));
		// Two users are in 北京 and only one of them has sex f; 上海 has no f user.
		assertEquals(2, DBMethod.getUserCnt("北京"));
		assertEquals(1, DBMethod.getUserCnt("北京", "f"));
		assertEquals(0, DBMethod.getUserCnt("上海", "f"));
	}
}
