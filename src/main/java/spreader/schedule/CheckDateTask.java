/*
 * Once a day at the given hour, minute and second, checks PublicMethod.getSerialDate() and opens
 * an ExitDialog on the stored frame when the value is negative. start hands the job to this
 * object's own Scheduler with a DailyIterator, so the first run comes at the next occurrence of
 * that time.
 */
package spreader.schedule;

import javax.swing.JFrame;

import spreader.service.base.PublicMethod;
import spreader.ui.AutomationPanel;
import spreader.ui.ExitDialog;

/**
 * 检测日期的时间进程
 *
 */
public class CheckDateTask {
	private final Scheduler scheduler = new Scheduler();
	private final int hourOfDay, minute, second;
	private JFrame frame;

	public CheckDateTask(JFrame f, int hourOfDay, int minute, int second) {
		this.hourOfDay = hourOfDay;
		this.minute = minute;
		this.second = second;
		this.frame = f;
	}

	public void start() {
		/**
		 * 定时任务，第一个参数，定时执行的操作。第二个参数，每天执行的时间点（小时，分钟，秒）。
		 */
		scheduler.schedule(new SchedulerTask() {

			@Override
			public void run() {
				if (PublicMethod.getSerialDate() < 0) {
					new ExitDialog(frame).setVisible(true);
				}
				// The date label is refreshed whether or not the dialog was shown.
				AutomationPanel.updateDateLabel();
			}
		}, new DailyIterator(hourOfDay, minute, second));
	}
}
