/*
 * Stand-in for the Weibo SDK client and its server (stubs/weibo4j): neither can be had here.
 * The "server" is a folder of plain text files, named by the system property weibo.dir
 * (default "weibo" in the working folder), with a folder for each account id:
 *   statuses.txt  its statuses: id, time, text, image name (oldest first)
 *   friends.txt   the ids it follows, one a line
 *   messages.txt  private messages it was sent: sender, time, text
 *   reposts.txt   reposts of its statuses: status id, reposter, time, text
 *   comments.txt  comments on its statuses: status id, commenter, time, text
 * Fields are tab separated. setToken signs in as the account that the token names (the token
 * is the account id; the secret is not checked). An account's followers are the accounts whose
 * friends.txt holds it.
 */
package weibo4j;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Weibo {
	private static final String STATUSES = "statuses.txt";
	private static final String FRIENDS = "friends.txt";
	private static final String MESSAGES = "messages.txt";
	private static final String REPOSTS = "reposts.txt";
	private static final String COMMENTS = "comments.txt";
	private static long lastId = 0;

	private String account;

	public void setToken(String token, String tokenSecret) {
		this.account = token;
	}

	public List<Status> getUserTimeline(String id, Paging paging) throws WeiboException {
		List<String[]> lines = read(id, STATUSES);
		List<Status> list = new ArrayList<Status>();
		// The server pages here by counting back from the last line: page 2 of 10 over 25 lines
		// starts at index 14.
		for (int i = lines.size() - 1 - (paging.page - 1) * paging.count; i >= 0
				&& list.size() < paging.count; i--) {
			String[] f = lines.get(i);
			list.add(new Status(Long.parseLong(f[0]), new Date(Long.parseLong(f[1])), f[2]));
		}
		return list;
	}

	public Status updateStatus(String status) throws WeiboException {
		return post(signedIn(), status, "");
	}

	public Status uploadStatus(String status, File file) throws WeiboException {
		String me = signedIn();
		if (!file.isFile()) {
			throw new WeiboException("image not found: " + file, 400);
		}
		return post(me, status, file.getName());
	}

	public String[] getFollowersIDs() throws WeiboException {
		String me = signedIn();
		List<String> ids = new ArrayList<String>();
		String[] names = root().list();
		if (names != null) {
			Arrays.sort(names);
			for (String name : names) {
				if (ids(name).contains(me)) {
					ids.add(name);
				}
			}
		}
		return ids.toArray(new String[0]);
	}

	public String[] getFriendsIDs() throws WeiboException {
		return ids(signedIn()).toArray(new String[0]);
	}

	public void createFriendship(String id) throws WeiboException {
		String me = signedIn();
		if (!ids(me).contains(id)) {
			append(me, FRIENDS, id);
		}
	}

	public void destroyFriendship(String id) throws WeiboException {
		String me = signedIn();
		List<String> ids = ids(me);
		if (!ids.remove(id)) {
			throw new WeiboException("not following: " + id, 400);
		}
		write(me, FRIENDS, ids, false);
	}

	public void sendDirectMessage(String id, String text) throws WeiboException {
		append(id, MESSAGES, signedIn(), String.valueOf(System.currentTimeMillis()), text);
	}

	public Status repost(String statusId, String status) throws WeiboException {
		String me = signedIn();
		append(owner(statusId), REPOSTS, statusId, me, String.valueOf(System.currentTimeMillis()), status);
		return post(me, status, "");
	}

	public void updateComment(String comment, String statusId) throws WeiboException {
		String me = signedIn();
		append(owner(statusId), COMMENTS, statusId, me, String.valueOf(System.currentTimeMillis()), comment);
	}

	private String signedIn() throws WeiboException {
		if (account == null || account.trim().length() == 0) {
			throw new WeiboException("no account signed in", 401);
		}
		return account;
	}

	private static synchronized Status post(String me, String text, String image) throws WeiboException {
		// Ids here come from the local clock, raised by one when two posts share a millisecond,
		// unlike the real server, which assigns them itself.
		lastId = Math.max(System.currentTimeMillis(), lastId + 1);
		Date now = new Date();
		append(me, STATUSES, String.valueOf(lastId), String.valueOf(now.getTime()), text, image);
		return new Status(lastId, now, text);
	}

	private static String owner(String statusId) throws WeiboException {
		String[] names = root().list();
		if (names != null) {
			for (String name : names) {
				for (String[] f : read(name, STATUSES)) {
					if (f[0].equals(statusId)) {
						return name;
					}
				}
			}
		}
		throw new WeiboException("status not found: " + statusId, 404);
	}

	private static File root() {
		return new File(System.getProperty("weibo.dir", "weibo"));
	}

	private static List<String> ids(String account) throws WeiboException {
		List<String> ids = new ArrayList<String>();
		for (String[] f : read(account, FRIENDS)) {
			ids.add(f[0]);
		}
		return ids;
	}

	private static synchronized List<String[]> read(String account, String file) throws WeiboException {
		File f = new File(new File(root(), account), file);
		List<String[]> rows = new ArrayList<String[]>();
		if (!f.isFile()) {
			return rows;
		}
		try {
			for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
				String[] fields = line.split("\t", -1);
				for (int i = 0; i < fields.length; i++) {
					fields[i] = fields[i].replace("\\n", "\n").replace("\\t", "\t");
				}
				rows.add(fields);
			}
		} catch (IOException e) {
			throw new WeiboException(e);
		}
		return rows;
	}

	private static void append(String account, String file, String... fields) throws WeiboException {
		String[] escaped = new String[fields.length];
		for (int i = 0; i < fields.length; i++) {
			escaped[i] = fields[i].replace("\t", "\\t").replace("\n", "\\n");
		}
		write(account, file, Arrays.asList(String.join("\t", escaped)), true);
	}

	private static synchronized void write(String account, String file, List<String> lines, boolean append)
			throws WeiboException {
		File dir = new File(root(), account);
		dir.mkdirs();
		try {
			Files.write(new File(dir, file).toPath(), lines, StandardCharsets.UTF_8, StandardOpenOption.CREATE,
					append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
		} catch (IOException e) {
			throw new WeiboException(e);
		}
	}
}
