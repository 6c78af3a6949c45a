/*
 * Once a day at the set time, passes the static id, UIListener's message file path and the tokens
 * from setAccessTokens to CopyStatusService.copyMessagesToEXL.
 */
package spreader.schedule;

import java.util.Map;

import spreader.service.CopyStatusService;
import spreader.ui.UIListener;

import weibo4j.http.AccessToken;

/**
 * 复制消息的时间进程
 *
 */
public class CopyStatusTask {

	private final Scheduler scheduler = new Scheduler();
	private final int hourOfDay, minute, second;
	/**
	 * Being static, id is shared by every instance, and each run reads whatever value it holds at
	 * that moment.
	 */
	public static String id;
	private Map<String, AccessToken> accessTokens;

	public void setAccessTokens(Map<String, AccessToken> accessTokens) {
		this.accessTokens = accessTokens;
	}

	public CopyStatusTask(int hourOfDay, int minute, int second) {
		this.hourOfDay = hourOfDay;
		this.minute = minute;
		this.second = second;
	}

	public void start() {
		scheduler.schedule(new SchedulerTask() {

			@Override
			public void run() {
				// A null or empty id skips only that day; the Scheduler still books the next day's
				// run.
				if (null == id || id.equals(""))
					return;
				CopyStatusService.copyMessagesToEXL(id,
						UIListener.getMessageFilePath(), accessTokens);
			}
		}, new DailyIterator(hourOfDay, minute, second));
	}
}
