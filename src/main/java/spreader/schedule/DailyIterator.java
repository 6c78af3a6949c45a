package spreader.schedule;

import java.util.Calendar;
import java.util.Date;

/**
 * A daily iterator iterating events at the same time every day.
 * 
 */

public class DailyIterator implements ScheduleIterator {
	private final Calendar calendar = Calendar.getInstance();

	/**
	 * Constructs a daily iterator with a given start time.
	 * 
	 * @param hourOfDay
	 *            time hour of day (valid 0-23)
	 * @param minute
	 *            time minute of hour (valid 0-59)
	 * @param second
	 *            time second of minute
	 */
	public DailyIterator(int hourOfDay, int minute, int second) {
		this(hourOfDay, minute, second, new Date());
	}

	/**
	 * Constructs a daily iterator with a given start time.
	 * 
	 * @param hourOfDay
	 *            time hour of day (valid 0-23)
	 * @param minute
	 *            time minute of hour (valid 0-59)
	 * @param second
	 *            time second of minute
	 * @param startDate
	 *            start date from which the iterator runs; events will not be
	 *            before that date.
	 */
	public DailyIterator(int hourOfDay, int minute, int second, Date startDate) {
		calendar.setTime(startDate);
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, second);
		calendar.set(Calendar.MILLISECOND, 0);
		// Steps back one day when the target is not before the start, so the first next() gives
		// today if the time is still ahead. Starting at 09:00, target 10:00 yields today 10:00;
		// target 08:00 yields tomorrow 08:00.
		if (!calendar.getTime().before(startDate))
			calendar.add(Calendar.DAY_OF_MONTH, -1);
	}

	@Override
	public Date next() {
		// Adding a day keeps the hour, minute and second fields. This iterator never returns null,
		// so its schedule never ends by itself.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		return calendar.getTime();
	}
}
