package spreader.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import spreader.Spreader;
import spreader.db.DBMethod;
import spreader.db.MentionMethod;
import spreader.service.base.Configuration;
import spreader.service.base.PublicMethod;
import spreader.ui.SendMentionPanel;
import spreader.ui.UIListener;

import weibo4j.WeiboException;
import weibo4j.http.AccessToken;

/**
 * 发送@微博服务：帐户轮流发布@目标用户的微博
 */
public class SendMentionService extends Thread {
	// 1表示发送中，0表示停止
	public static int mentionState = 0;

	/**
	 * 配置中的目标用户：mentionCity、mentionSex、粉丝数大于mentionFollow，最多mentionCnt个
	 */
	static List<String> getTargets(Configuration config) {
		return DBMethod.getUserList(config.getValue("mentionCity"), config.getValue("mentionSex"),
				Integer.parseInt(config.getValue("mentionFollow")), Integer.parseInt(config.getValue("mentionCnt")));
	}

	/**
	 * 内容后加上" @id"
	 */
	static String mention(String content, List<String> targets) {
		StringBuilder sb = new StringBuilder(content);
		for (String target : targets) {
			sb.append(" @").append(target);
		}
		return sb.toString();
	}

	@Override
	public void run() {
		SendMentionPanel.clickSign = 1;
		mentionState = 1;
		UIListener.updateMentionState("发送@微博运行中");
		UIListener.updateMentionBoard("开始时间：" + SendMentionPanel.begintime);
		Configuration config = new Configuration(UIListener.getConfigFilePath());
		String city = config.getValue("mentionCity");
		List<String> users = getTargets(config);
		// 0 counts as 1
		int per = Math.max(1, Integer.parseInt(config.getValue("mentionCntBox")));
		long interval = PublicMethod.getInterval("mentionMinute", "mentionSecond");
		String content = SendMentionPanel.statusArea.getText();
		String mentionid = SendMentionPanel.id;
		List<Map.Entry<String, AccessToken>> accounts = new ArrayList<Map.Entry<String, AccessToken>>(
				Spreader.accessTokens.entrySet());
		int k = 0;
		for (int i = 0; i < users.size() && !accounts.isEmpty(); i += per) {
			if (i > 0) {
				PublicMethod.pause(interval);
			}
			if (mentionState == 0) {
				break;
			}
			List<String> targets = users.subList(i, Math.min(i + per, users.size()));
			Map.Entry<String, AccessToken> account = accounts.get(k++ % accounts.size());
			try {
				PublicMethod.signIn(account.getValue()).updateStatus(mention(content, targets));
				String last = targets.get(targets.size() - 1);
				int reached = i + targets.size();
				if (MentionMethod.getMentionSendID(city, Integer.parseInt(mentionid)).equals("")) {
					MentionMethod.insertMentionSend(city, mentionid, last, reached, account.getKey());
				} else {
					MentionMethod.updateMentionSend(city, mentionid, last, reached, account.getKey());
				}
				if (!SendMentionPanel.checkBox.isSelected()) {
					UIListener.updateMentionBoard("帐户" + account.getKey() + "发送@微博成功：" + targets);
				}
			} catch (WeiboException e) {
				UIListener.updateMentionBoard("帐户" + account.getKey() + "发送@微博失败：" + e.getMessage());
			}
		}
		mentionState = 0;
		UIListener.updateMentionState("发送@微博未运行");
		UIListener.updateMentionBoard("发送@微博结束");
		SendMentionPanel.clickSign = 0;
	}
}
