package spreader.service;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import spreader.ui.UIListener;
import spreader.service.base.PublicMethod;

import weibo4j.Weibo;
import weibo4j.WeiboException;
import weibo4j.http.AccessToken;

/**
 * 取消关注服务：每个帐户取消关注没有关注它的帐户
 */
public class DestroyFriendService {
	private Map<String, AccessToken> accessTokens;

	public DestroyFriendService(Map<String, AccessToken> accessTokens) {
		this.accessTokens = accessTokens;
	}

	public void destroy() {
		for (Map.Entry<String, AccessToken> account : accessTokens.entrySet()) {
			Weibo weibo = PublicMethod.signIn(account.getValue());
			try {
				List<String> followers = Arrays.asList(weibo.getFollowersIDs());
				for (String id : weibo.getFriendsIDs()) {
					if (!followers.contains(id)) {
						weibo.destroyFriendship(id);
						UIListener.updateBoard("帐户" + account.getKey() + "取消关注了" + id);
					}
				}
			} catch (WeiboException e) {
				UIListener.updateBoard("帐户" + account.getKey() + "取消关注失败：" + e.getMessage());
			}
		}
	}
}
