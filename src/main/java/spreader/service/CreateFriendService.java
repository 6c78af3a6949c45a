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
 * 关注服务：每个帐户关注还未关注的粉丝
 */
public class CreateFriendService {
	private Map<String, AccessToken> accessTokens;

	public CreateFriendService(Map<String, AccessToken> accessTokens) {
		this.accessTokens = accessTokens;
	}

	public void createFriendship() {
		for (Map.Entry<String, AccessToken> account : accessTokens.entrySet()) {
			Weibo weibo = PublicMethod.signIn(account.getValue());
			try {
				List<String> friends = Arrays.asList(weibo.getFriendsIDs());
				for (String id : weibo.getFollowersIDs()) {
					if (!friends.contains(id)) {
						weibo.createFriendship(id);
						UIListener.updateBoard("帐户" + account.getKey() + "关注了" + id);
					}
				}
			} catch (WeiboException e) {
				UIListener.updateBoard("帐户" + account.getKey() + "关注失败：" + e.getMessage());
			}
		}
	}
}
