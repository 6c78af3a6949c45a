package spreader.service;

import java.util.Map;

import spreader.Spreader;
import spreader.db.MailMethod;
import spreader.service.base.PublicMethod;
import spreader.ui.SendMailPanel;
import spreader.ui.UIListener;

import weibo4j.Weibo;
import weibo4j.WeiboException;
import weibo4j.http.AccessToken;

/**
 * 发送私信服务：每个帐户给follows表中它的粉丝发送私信
 */
public class SendMailService extends Thread {
	// 1表示发送中，0表示停止
	public static int state = 0;

	@Override
	public void run() {
		SendMailPanel.clickSign = 1;
		state = 1;
		UIListener.updateMailState("发送私信运行中");
		UIListener.updateMailBoard("开始时间：" + SendMailPanel.begintime);
		long interval = PublicMethod.getInterval("sxMinute", "sxSecond");
		String mail = SendMailPanel.statusArea.getText();
		String mailid = SendMailPanel.id;
		int sent = 0;
		int tried = 0;
		send: for (Map.Entry<String, AccessToken> account : Spreader.accessTokens.entrySet()) {
			Weibo weibo = PublicMethod.signIn(account.getValue());
			for (String follower : MailMethod.getFollowsList(account.getKey())) {
				if (tried++ > 0) {
					PublicMethod.pause(interval);
				}
				if (state == 0) {
					break send;
				}
				try {
					weibo.sendDirectMessage(follower, mail);
					sent++;
					if (MailMethod.getMailSendID("", Integer.parseInt(mailid)).equals("")) {
						MailMethod.insertMailSend("", mailid, follower, 1, account.getKey());
					} else {
						MailMethod.updateMailSend("", mailid, follower, account.getKey());
					}
					if (!SendMailPanel.checkBox.isSelected()) {
						UIListener.updateMailBoard("帐户" + account.getKey() + "给" + follower + "发送私信成功");
					}
				} catch (WeiboException e) {
					UIListener.updateMailBoard("帐户" + account.getKey() + "给" + follower + "发送私信失败：" + e.getMessage());
				}
			}
		}
		state = 0;
		UIListener.updateMailState("发送私信未运行");
		UIListener.updateMailBoard("发送私信结束，共发送" + sent + "条");
		SendMailPanel.clickSign = 0;
	}
}
