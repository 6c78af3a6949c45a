/*
 * Once a day at the set time, builds a DestroyFriendService from the current token map and calls
 * destroy. The map is read at each run, so tokens set through setAccessTokens after start still
 * apply to later runs.
 */
package spreader.schedule;

import java.util.Map;

import spreader.service.DestroyFriendService;

import weibo4j.http.AccessToken;

/**
 * 删除好友的时间进程
 *
 */
public class DestroyFriendTask {
	
	private final Scheduler scheduler = new Scheduler();
	private final int hourOfDay, minute, second;
	private Map<String, AccessToken> accessTokens;

	public void setAccessTokens(Map<String, AccessToken> accessTokens) {
		this.accessTokens = accessTokens;
	}

	public DestroyFriendTask(int hourOfDay, int minute, int second) {
		this.hourOfDay = hourOfDay;
		this.minute = minute;
		this.second = second;
	}
	
	public void start() {		
		scheduler.schedule(new SchedulerTask() {

			@Override
			public void run() {				
				new DestroyFriendService(accessTokens).destroy();
			}
		} , new DailyIterator(hourOfDay, minute, second));
	}

}
