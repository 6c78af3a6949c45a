package spreader.service;

import java.io.File;
import java.util.Map;

import spreader.ui.UIListener;
import spreader.service.base.PublicMethod;

import weibo4j.Weibo;
import weibo4j.WeiboException;
import weibo4j.http.AccessToken;

/**
 * 发布微博服务
 */
public class UpdateStatusService {

	/**
	 * 每个帐户发布同一条微博，imgPath是文件时带图片发布
	 */
	public static void updateStatus(Map<String, AccessToken> accessTokens, String status, String imgPath) {
		File image = new File(imgPath);
		for (Map.Entry<String, AccessToken> account : accessTokens.entrySet()) {
			Weibo weibo = PublicMethod.signIn(account.getValue());
			try {
				if (image.isFile()) {
					weibo.uploadStatus(status, image);
				} else {
					weibo.updateStatus(status);
				}
				UIListener.updateStatusBoard("帐户" + account.getKey() + "发布成功：" + status);
			} catch (WeiboException e) {
				UIListener.updateStatusBoard("帐户" + account.getKey() + "发布失败：" + e.getMessage());
			}
		}
	}
}
