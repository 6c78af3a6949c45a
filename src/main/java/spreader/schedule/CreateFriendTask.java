/*
 * Once a day at the set time, calls CreateFriendService three times with the tokens from
 * setAccessTokens. Each call follows a random pause, and each pass is stretched to at least one
 * hour, so a day's run holds the timer thread for about three hours or more.
 */
package spreader.schedule;

import java.util.Date;
import java.util.Map;
import java.util.Random;

import spreader.service.CreateFriendService;

import weibo4j.http.AccessToken;

/**
 * 添加好友的时间进程
 *
 */
public class CreateFriendTask {
	
	private final Scheduler scheduler = new Scheduler();
	private final int hourOfDay, minute, second;
	/**
	 * nextInt(25000) yields a pause of 0 to 24999 ms before each call.
	 */
	private static int ADD_FRIEND_DELAY = 25000;
	private Map<String, AccessToken> accessTokens;

	public void setAccessTokens(Map<String, AccessToken> accessTokens) {
		this.accessTokens = accessTokens;
	}

	public CreateFriendTask(int hourOfDay, int minute, int second) {
		this.hourOfDay = hourOfDay;
		this.minute = minute;
		this.second = second;
	}
	
	public void start() {		
		scheduler.schedule(new SchedulerTask() {

			@Override
			public void run() {
				//执行3次，每次至少间隔一小时
				for (int i = 0; i < 3; i++) {
					Date date = new Date();
					//延迟一个0-ADD_FRIEND_DELAY时间段
					try {
						Thread.sleep(new Random().nextInt(ADD_FRIEND_DELAY));
					} catch (InterruptedException e) {
						e.printStackTrace();
					}					
					new CreateFriendService(accessTokens).createFriendship();
					// delta covers the random pause and the service call; a 20 s pause plus a 40 s
					// call leave 3540000 ms of sleep, making the pass last one hour.
					long delta = new Date().getTime() - date.getTime();
					if (delta < 3600000) {
						try {
							Thread.sleep(3600000 - delta);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} , new DailyIterator(hourOfDay, minute, second));
	}
}
