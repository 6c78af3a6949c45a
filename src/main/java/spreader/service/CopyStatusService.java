package spreader.service;

import java.io.File;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import spreader.ui.UIListener;
import spreader.service.base.PublicMethod;

import weibo4j.Paging;
import weibo4j.Status;
import weibo4j.Weibo;
import weibo4j.http.AccessToken;

/**
 * 复制用户微博到消息文件
 */
public class CopyStatusService {

	/**
	 * 通过第一个帐户读取用户id最新的20条微博，写入path（A列内容，B列图片为空）
	 */
	public static void copyMessagesToEXL(String id, String path, Map<String, AccessToken> accessTokens) {
		if (accessTokens.isEmpty()) {
			UIListener.updateBoard("没有可用的帐户，复制微博未执行");
			return;
		}
		AccessToken token = accessTokens.values().iterator().next();
		Weibo weibo = PublicMethod.signIn(token);
		try {
			List<Status> statuses = weibo.getUserTimeline(id, new Paging(1, 20));
			WritableWorkbook book = Workbook.createWorkbook(new File(path));
			WritableSheet sheet = book.createSheet("messages", 0);
			for (int i = 0; i < statuses.size(); i++) {
				sheet.addCell(new Label(0, i, statuses.get(i).getText()));
				sheet.addCell(new Label(1, i, ""));
			}
			book.write();
			book.close();
			UIListener.updateBoard("复制用户" + id + "的" + statuses.size() + "条微博到" + path);
		} catch (Exception e) {
			UIListener.updateBoard("复制用户" + id + "的微博失败：" + e.getMessage());
		}
	}
}
