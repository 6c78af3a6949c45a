package spreader.schedule;

import java.util.Date;

/**
 * A schedule iterator returns a chronological sequence of event times.
 * 
 */
public interface ScheduleIterator {

	/**
	 * Returns the next scheduled event time. If the next time does not exist or
	 * is unknown, the method returns <code>null</code>.
	 * 
	 * @return the next execution time or <code>null</code> if the iterator is
	 *         exhausted.
	 */
	public Date next();
}
