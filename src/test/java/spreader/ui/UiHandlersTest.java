/*
 * Drives the panels' buttons and table clicks and checks the database, the weibo.dir folders and
 * the tables they refresh. setUp empties the tables, signs in a1 and a2 and loads a fresh config,
 * and clickRow sets up a selection and then a mouse click, so each table's click handler runs.
 */
package spreader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Before;
import org.junit.Test;

import spreader.TestSupport;
import spreader.db.DBMethod;
import spreader.db.MailMethod;
import spreader.db.SubContentMethod;
import spreader.schedule.UpdateStatusTask;

import weibo4j.Paging;
import weibo4j.Weibo;

public class UiHandlersTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.resetDb();
		TestSupport.resetWeibo("a1", "a2");
		TestSupport.useConfig();
	}

	/** Selects the row, or clears the selection for -1, then clicks the table. */
	private static void clickRow(JTable table, int row) {
		if (row < 0) {
			table.clearSelection();
		} else {
			table.setRowSelectionInterval(row, row);
		}
		// A MOUSE_CLICKED event sent straight to the table reaches its mouse listeners, which read
		// the current selection.
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
	}

	private static String statusesOf(String id) throws Exception {
		File f = new File(System.getProperty("weibo.dir"), id + "/statuses.txt");
		return f.isFile() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
	}

	@Test
	public void contentButtonsAddUpdateRefreshAndDelete() throws Exception {
		SubContentPanel panel = new SubContentPanel("mail");
		panel.statusArea.setText("私信一");
		// btn[0] adds the text, btn[2] updates the selected row, btn[3] refreshes the counts and
		// btn[1] deletes the selected row; column 1 holds the text and column 4 the send count.
		TestSupport.click(panel.btn[0]);
		assertTrue(MailMethod.isExistMail("私信一"));
		assertEquals(1, panel.table.getRowCount());

		clickRow(panel.table, 0);
		panel.statusArea.setText("私信二");
		TestSupport.click(panel.btn[2]);
		assertEquals("私信二", panel.table.getValueAt(0, 1));

		// panel.id was set by the row click above, so this send record with count 3 belongs to the
		// mail shown in the table.
		MailMethod.insertMailSend("", panel.id, "u1", 3, "a1");
		TestSupport.click(panel.btn[3]);
		assertEquals(3, panel.table.getValueAt(0, 4));

		clickRow(panel.table, 0);
		TestSupport.click(panel.btn[1]);
		assertEquals(0, panel.table.getRowCount());
		assertFalse(MailMethod.isExistMail("私信二"));
	}

	@Test
	public void contentTablesIgnoreClicksWithoutSelection() throws Exception {
		// An unknown type gives an empty table, and a click with no selection leaves id empty.
		assertEquals(0, new SubContentPanel("other").table.getRowCount());
		SubContentPanel panel = new SubContentPanel("mail");
		clickRow(panel.table, -1);
		assertEquals("", panel.id);

		SubContentMethod.insertSubContent("7", "1", "说法一", "admin");
		SubSubContentPanel subPanel = new SubSubContentPanel("judge", "7", "主说法");
		clickRow(subPanel.table, 0);
		String id = subPanel.id;
		// In the sub-content table, a click without a selection keeps the id chosen before.
		clickRow(subPanel.table, -1);
		assertEquals(id, subPanel.id);
	}

	@Test
	public void boardKeepsTheMessageThatClearsIt() {
		for (int i = 0; i < 100; i++) {
			UIListener.updateBoard("消息" + i);
			// However the board handles its growing text, each message written must stay at its
			// end, followed by a newline.
			assertTrue(UIListener.getBoard().getText().endsWith("消息" + i + "\n"));
		}
	}

	@Test
	public void statusButtonPostsWithImageAndRefusesEmptyText() throws Exception {
		StatusPanel panel = new StatusPanel();
		JTextArea area = TestSupport.field(panel, "statusArea");
		JTextField imageField = TestSupport.field(panel, "imageField");
		// With the text empty nothing is posted, so a1 has no statuses file yet.
		TestSupport.click(TestSupport.button(panel, "发布"));
		assertEquals("", statusesOf("a1"));

		File image = File.createTempFile("pic", ".png");
		area.setText("带图微博");
		imageField.setText(image.getPath());
		TestSupport.click(TestSupport.button(panel, "发布"));
		assertTrue(statusesOf("a2").contains("带图微博\t" + image.getName()));
	}

	@Test
	public void viewWeibosListsTimelineAndRowClickSelectsIt() throws Exception {
		TestSupport.as("star").updateStatus("一");
		long id = TestSupport.as("star").updateStatus("二").getId();
		MySelfRepostPanel panel = new MySelfRepostPanel(null);
		panel.userIDField.setText("star");
		TestSupport.click(panel.btn);
		// The button lists star's two statuses, and clicking row 0, the newest, sets the static
		// statusID to its id.
		assertEquals(2, panel.table.getRowCount());
		clickRow(panel.table, 0);
		assertEquals(String.valueOf(id), MySelfRepostPanel.statusID);
	}

	@Test
	public void friendStatisticsShowEachAccountAndRefresh() throws Exception {
		TestSupport.follow("f1", "a1");
		TestSupport.follow("a1", "f2");
		TJFriendPanel panel = new TJFriendPanel();
		JTable table = TestSupport.field(panel, "table");
		// There is one row per account, and column 1 is the follow count: 1 for a1 here, and 2 for
		// a2 after the refresh, so the follow total becomes 1 plus 2, that is 3.
		assertEquals(2, table.getRowCount());
		assertEquals(1, table.getValueAt(0, 1));
		assertEquals("粉丝总数：1", ((JLabel) TestSupport.field(panel, "fsLabel")).getText());

		TestSupport.follow("a2", "f1", "f2");
		TestSupport.click(TestSupport.button(panel, "更新(Refresh)"));
		assertEquals(2, table.getValueAt(1, 1));
		assertEquals("关注总数：3", ((JLabel) TestSupport.field(panel, "gzLabel")).getText());
	}

	@Test
	public void statisticsRefreshTakesLongerLists() throws Exception {
		TJSendJudgePanel judgePanel = new TJSendJudgePanel();
		DBMethod.insertJudge("评论一", "admin");
		DBMethod.insertJudge("评论二", "admin");
		TestSupport.click(TestSupport.button(judgePanel, "更新(Refresh)"));
		JTable judgeTable = TestSupport.field(judgePanel, "table");
		assertEquals(2, judgeTable.getRowCount());
		assertEquals("评论二", judgeTable.getValueAt(0, 1));

		TJUserPanel userPanel = new TJUserPanel();
		// The province list is stored as GBK bytes seen as ISO-8859-1, and the refresh reads the
		// config anew, giving four rows from five entries, the last being 天津.
		TestSupport.useConfig("province", new String("全部,北京,上海,广东,天津".getBytes("GBK"), "ISO-8859-1"));
		TestSupport.click(TestSupport.button(userPanel, "更新(Refresh)"));
		JTable userTable = TestSupport.field(userPanel, "table");
		assertEquals(4, userTable.getRowCount());
		assertEquals("天津", userTable.getValueAt(3, 0));
	}

	@Test
	public void getFollowersButtonFillsFollows() throws Exception {
		TestSupport.follow("f1", "a1");
		SendMailPanel panel = new SendMailPanel(null);
		// The button stores a1's follower f1 in the follows table.
		TestSupport.click(TestSupport.button(panel, "获取粉丝"));
		assertTrue(MailMethod.isExistFollow("f1"));
	}

	@Test
	public void updateStatusTaskFindsImagesInTheImageFolder() throws Exception {
		File folder = Files.createTempDirectory("images").toFile();
		File xls = new File(folder, "messages.xls");
		new File(folder, "pic.png").createNewFile();
		WritableWorkbook book = Workbook.createWorkbook(xls);
		WritableSheet sheet = book.createSheet("messages", 0);
		sheet.addCell(new Label(0, 0, "定时微博"));
		// Column 0 holds the status text and column 1 an image name, which is looked up in the
		// image folder.
		sheet.addCell(new Label(1, 0, "pic.png"));
		book.write();
		book.close();
		UIListener.setMessageFilePath(xls.getPath());
		UIListener.setImageFolder(folder.getPath());

		Calendar soon = Calendar.getInstance();
		soon.add(Calendar.SECOND, 1);
		UpdateStatusTask task = new UpdateStatusTask(soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE),
				soon.get(Calendar.SECOND));
		task.setAccessTokens(spreader.Spreader.accessTokens);
		// The task fires one second ahead; the loop polls every 100 ms for up to 5 seconds, and a1
		// posts the same status too.
		task.start();
		for (int i = 0; i < 50 && !statusesOf("a2").contains("定时微博"); i++) {
			Thread.sleep(100);
		}
		assertTrue(statusesOf("a2").contains("定时微博\tpic.png"));
		assertEquals("定时微博", new Weibo().getUserTimeline("a1", new Paging(1, 1)).get(0).getText());
	}
}
