package spreader;

import java.awt.BorderLayout;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import spreader.schedule.CheckDateTask;
import spreader.schedule.CopyStatusTask;
import spreader.schedule.CreateFriendTask;
import spreader.schedule.DestroyFriendTask;
import spreader.schedule.UpdateStatusTask;
import spreader.service.base.Configuration;
import spreader.ui.AutomationPanel;
import spreader.ui.MySelfJudgePanel;
import spreader.ui.MySelfRepostPanel;
import spreader.ui.SendJudgePanel;
import spreader.ui.SendMailPanel;
import spreader.ui.SendMentionPanel;
import spreader.ui.StatusPanel;
import spreader.ui.TJFriendPanel;
import spreader.ui.TJSendJudgePanel;
import spreader.ui.TJUserPanel;
import spreader.ui.UIListener;
import spreader.ui.UIUtils;
import spreader.ui.UpdateFollowsPanel;

import weibo4j.http.AccessToken;

/**
 * 程序入口：主窗口及每天的定时任务
 */
public class Spreader extends JFrame {

	private static final long serialVersionUID = 1L;

	// 当前登录用户
	public static String loginUser;

	// 帐户编号与其令牌
	public static Map<String, AccessToken> accessTokens = new LinkedHashMap<String, AccessToken>();

	public Spreader() {
		super("微博营销");
		UIUtils.setOutfit(this);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("发布微博", new StatusPanel());
		tabs.addTab("发送私信", new SendMailPanel(this));
		tabs.addTab("发送@微博", new SendMentionPanel(this));
		tabs.addTab("发送评论", new SendJudgePanel(this));
		tabs.addTab("自己评论", new MySelfJudgePanel(this));
		tabs.addTab("自己转发", new MySelfRepostPanel(this));
		tabs.addTab("更新粉丝", new UpdateFollowsPanel());
		tabs.addTab("用户统计", new TJUserPanel());
		tabs.addTab("评论统计", new TJSendJudgePanel());
		tabs.addTab("好友统计", new TJFriendPanel());
		tabs.addTab("定时任务", new AutomationPanel());
		add(tabs, BorderLayout.CENTER);
		JPanel statePanel = new JPanel();
		statePanel.add(UIListener.getJudgeState());
		statePanel.add(UIListener.getMailState());
		statePanel.add(UIListener.getMentionState());
		add(statePanel, BorderLayout.SOUTH);
	}

	/**
	 * accounts的格式：id:token:secret,id:token:secret
	 */
	static Map<String, AccessToken> parseAccounts(String accounts) {
		Map<String, AccessToken> map = new LinkedHashMap<String, AccessToken>();
		if (accounts != null) {
			for (String account : accounts.split(",")) {
				String[] a = account.trim().split(":");
				if (a.length == 3) {
					map.put(a[0], new AccessToken(a[1], a[2]));
				}
			}
		}
		return map;
	}

	// HH:mm:ss
	private static int[] time(Configuration config, String key) {
		String[] t = config.getValue(key).split(":");
		return new int[] { Integer.parseInt(t[0]), Integer.parseInt(t[1]), Integer.parseInt(t[2]) };
	}

	public static void main(String[] args) {
		UIUtils.setLookAndFeel();
		UIListener.setConfigFilePath(UIUtils.USER_DIR + File.separator + "config.properties");
		UIListener.setMessageFilePath(UIUtils.USER_DIR + File.separator + "messages.xls");
		UIListener.setImageFolder(UIUtils.USER_DIR + File.separator + "images");
		Configuration config = new Configuration(UIListener.getConfigFilePath());
		loginUser = config.getValue("loginUser");
		accessTokens = parseAccounts(config.getValue("accounts"));

		Spreader spreader = new Spreader();
		spreader.setVisible(true);

		int[] t = time(config, "checkDateTime");
		new CheckDateTask(spreader, t[0], t[1], t[2]).start();
		t = time(config, "copyStatusTime");
		CopyStatusTask copyStatusTask = new CopyStatusTask(t[0], t[1], t[2]);
		CopyStatusTask.id = config.getValue("copyUserid");
		copyStatusTask.setAccessTokens(accessTokens);
		copyStatusTask.start();
		t = time(config, "updateStatusTime");
		UpdateStatusTask updateStatusTask = new UpdateStatusTask(t[0], t[1], t[2]);
		updateStatusTask.setAccessTokens(accessTokens);
		updateStatusTask.start();
		t = time(config, "createFriendTime");
		CreateFriendTask createFriendTask = new CreateFriendTask(t[0], t[1], t[2]);
		createFriendTask.setAccessTokens(accessTokens);
		createFriendTask.start();
		t = time(config, "destroyFriendTime");
		DestroyFriendTask destroyFriendTask = new DestroyFriendTask(t[0], t[1], t[2]);
		destroyFriendTask.setAccessTokens(accessTokens);
		destroyFriendTask.start();
	}
}
