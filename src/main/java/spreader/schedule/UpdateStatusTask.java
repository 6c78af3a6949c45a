/*
 * Once a day at the set time, loads the messages from UIListener's message file and posts each one
 * through UpdateStatusService with the shared tokens and its image. The image path is built from
 * UIListener's image folder and the message's image file name.
 */
package spreader.schedule;

import java.io.File;
import java.util.List;
import java.util.Map;

import spreader.Status;
import spreader.service.UpdateStatusService;
import spreader.ui.UIListener;

import weibo4j.http.AccessToken;

/**
 * 更新消息的时间进程
 *
 */
public class UpdateStatusTask {

	private final Scheduler scheduler = new Scheduler();
	private final int hourOfDay, minute, second;
	private Map<String, AccessToken> accessTokens;

	public void setAccessTokens(Map<String, AccessToken> accessTokens) {
		this.accessTokens = accessTokens;
	}

	public UpdateStatusTask(int hourOfDay, int minute, int second) {
		this.hourOfDay = hourOfDay;
		this.minute = minute;
		this.second = second;
	}

	public void start() {

		scheduler.schedule(new SchedulerTask() {

			@Override
			public void run() {
				List<Status> statuses = Status.loadMessages(UIListener
						.getMessageFilePath());
				String imgPath = UIListener.getImageFolder();
				for (Status tmp : statuses) {
					// The image path is folder, then separator, then file name, so folder img and
					// file a.jpg give img/a.jpg where the separator is '/'.
					UpdateStatusService.updateStatus(accessTokens, tmp
							.getStatus(), imgPath + File.separator + tmp.getImageFile());

					// The one-minute wait also follows the last message, so ten messages keep the
					// timer thread busy for at least ten minutes.
					try {
						// 停顿时间
						Thread.sleep(60000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}, new DailyIterator(hourOfDay, minute, second));
	}
}
