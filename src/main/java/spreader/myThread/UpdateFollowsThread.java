package spreader.myThread;

import spreader.service.UpdateFollowDBService;
import spreader.ui.UIListener;
import spreader.ui.UpdateFollowsPanel;

/**
 * 获取粉丝的线程
 */
public class UpdateFollowsThread extends Thread {

	@Override
	public void run() {
		UpdateFollowsPanel.clickSign = 1;
		UpdateFollowDBService.updateFollows();
		UIListener.updateFollowsBoard("获取粉丝结束");
		UpdateFollowsPanel.clickSign = 0;
	}
}
