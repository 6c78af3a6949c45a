/*
 * Checked exception for weibo4j calls that may carry a status code.
 */
package weibo4j;

public class WeiboException extends Exception {
	/**
	 * -1 means no code was given. The constructors that take no code leave it at this value, and
	 * getStatusCode returns it unchanged.
	 */
	private int statusCode = -1;
	private static final long serialVersionUID = -2623309261327598087L;

	public WeiboException(String msg) {
		super(msg);
	}

	public WeiboException(Exception cause) {
		super(cause);
	}

	public WeiboException(String msg, int statusCode) {
		super(msg);
		this.statusCode = statusCode;
	}

	public WeiboException(String msg, Exception cause) {
		super(msg, cause);
	}

	public WeiboException(String msg, Exception cause, int statusCode) {
		super(msg, cause);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return this.statusCode;
	}
}
