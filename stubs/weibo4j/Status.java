/*
 * Stand-in for the Weibo SDK's status (stubs/weibo4j): one line of an account's statuses file
 * in the stand-in server's folder (see Weibo).
 */
package weibo4j;

import java.util.Date;

public class Status {
	private long id;
	private Date createdAt;
	private String text;

	Status(long id, Date createdAt, String text) {
		this.id = id;
		this.createdAt = createdAt;
		this.text = text;
	}

	public long getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public Date getCreatedAt() {
		return createdAt;
	}
}
