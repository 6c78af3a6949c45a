package spreader.service;

import java.util.List;
import java.util.Map;

import spreader.Spreader;
import spreader.db.RepostMethod;
import spreader.service.base.Configuration;
import spreader.service.base.PublicMethod;
import spreader.ui.MySelfRepostPanel;
import spreader.ui.UIListener;

import weibo4j.Weibo;
import weibo4j.WeiboException;
import weibo4j.http.AccessToken;

/**
 * 转发服务：每个帐户转发选中的微博，并@目标用户，选中时同时评论
 */
public class RepostService extends Thread {

	@Override
	public void run() {
		MySelfRepostPanel.clickSign = 1;
		UIListener.updateMySelfRepostBoard("开始时间：" + MySelfRepostPanel.begintime);
		Configuration config = new Configuration(UIListener.getConfigFilePath());
		String city = config.getValue("mentionCity");
		List<String> users = SendMentionService.getTargets(config);
		int per = Integer.parseInt(config.getValue("repostCntBox"));
		long interval = PublicMethod.getInterval("repostMinute", "repostSecond");
		String content = MySelfRepostPanel.statusArea.getText();
		String repostid = MySelfRepostPanel.id;
		String statusID = MySelfRepostPanel.statusID;
		boolean comment = MySelfRepostPanel.checkBox.isSelected();
		int n = 0;
		for (Map.Entry<String, AccessToken> account : Spreader.accessTokens.entrySet()) {
			if (n > 0) {
				PublicMethod.pause(interval);
			}
			int from = Math.min(n * per, users.size());
			int to = Math.min(from + per, users.size());
			n++;
			List<String> targets = users.subList(from, to);
			Weibo weibo = PublicMethod.signIn(account.getValue());
			try {
				weibo.repost(statusID, SendMentionService.mention(content, targets));
				if (comment) {
					weibo.updateComment(content, statusID);
				}
				String last = targets.isEmpty() ? "" : targets.get(targets.size() - 1);
				if (RepostMethod.getRepostSendID(city, Integer.parseInt(repostid)).equals("")) {
					RepostMethod.insertRepostSend(city, repostid, last, to, account.getKey());
				} else {
					RepostMethod.updateRepostSend(city, repostid, last, to, account.getKey());
				}
				UIListener.updateMySelfRepostBoard("帐户" + account.getKey() + "转发成功：" + targets);
			} catch (WeiboException e) {
				UIListener.updateMySelfRepostBoard("帐户" + account.getKey() + "转发失败：" + e.getMessage());
			}
		}
		UIListener.updateMySelfRepostBoard("转发结束");
		MySelfRepostPanel.clickSign = 0;
	}
}
