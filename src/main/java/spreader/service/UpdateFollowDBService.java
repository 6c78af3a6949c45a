package spreader.service;

import java.util.Map;

import spreader.Spreader;
import spreader.db.MailMethod;
import spreader.ui.UIListener;
import spreader.service.base.PublicMethod;

import weibo4j.Weibo;
import weibo4j.WeiboException;
import weibo4j.http.AccessToken;

/**
 * 把各帐户的粉丝保存到follows表
 */
public class UpdateFollowDBService {
	// 1表示运行中，0表示停止
	public static int followsState = 0;

	public static void updateFollows() {
		followsState = 1;
		for (Map.Entry<String, AccessToken> account : Spreader.accessTokens.entrySet()) {
			Weibo weibo = PublicMethod.signIn(account.getValue());
			try {
				int cnt = 0;
				for (String id : weibo.getFollowersIDs()) {
					if (followsState == 0) {
						return;
					}
					if (!MailMethod.isExistFollow(id)) {
						MailMethod.insertFollows(id, account.getKey());
						cnt++;
					}
				}
				UIListener.updateFollowsBoard("帐户" + account.getKey() + "新增粉丝" + cnt + "个");
			} catch (WeiboException e) {
				UIListener.updateFollowsBoard("帐户" + account.getKey() + "获取粉丝失败：" + e.getMessage());
			}
		}
	}
}
