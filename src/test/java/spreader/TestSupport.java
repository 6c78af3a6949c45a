package spreader;

import java.awt.Component;
import java.awt.Container;
import java.awt.HeadlessException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;

import spreader.db.DBsql;
import spreader.ui.UIListener;

import weibo4j.Weibo;
import weibo4j.WeiboException;
import weibo4j.http.AccessToken;

/**
 * Shared set-up: empty tables, an empty stand-in folder, and a config file of the tests' own.
 */
public class TestSupport {
	/**
	 * Every table the tests write to. resetDb truncates each one, so every test starts from empty
	 * tables.
	 */
	private static final String[] TABLES = { "mail", "mailsend", "mention", "mentionsend", "repostsend",
			"subcontent", "proxy", "follows", "judge", "judgesend", "user" };

	public static void resetDb() throws Exception {
		DBsql dbo = new DBsql();
		try {
			for (String table : TABLES) {
				dbo.executeUpdate("truncate table " + table);
			}
		} finally {
			// Closes the connection even if a truncate throws.
			dbo.close();
		}
	}

	/** Empties the stand-in's folder (weibo.dir) and signs in the given accounts, token = id. */
	public static Map<String, AccessToken> resetWeibo(String... ids) {
		// Removes the whole folder named by weibo.dir (default "weibo"), so timelines, messages
		// and friendships left by earlier tests are gone.
		delete(new File(System.getProperty("weibo.dir", "weibo")));
		Map<String, AccessToken> tokens = new LinkedHashMap<String, AccessToken>();
		for (String id : ids) {
			// The token is the account id with a fixed secret. as() builds the same pair, so both
			// act as the same account.
			tokens.put(id, new AccessToken(id, "secret"));
		}
		// Replaces the global token map the services read. LinkedHashMap keeps the given order, so
		// accounts are visited in the order passed.
		Spreader.accessTokens = tokens;
		return tokens;
	}

	public static Weibo as(String id) {
		Weibo weibo = new Weibo();
		weibo.setToken(id, "secret");
		return weibo;
	}

	public static void follow(String who, String... ids) throws WeiboException {
		for (String id : ids) {
			as(who).createFriendship(id);
		}
	}

	/** Points UIListener at a fresh copy of the shipped config.properties with the given values. */
	public static File useConfig(String... keyValues) throws IOException {
		File file = File.createTempFile("config", ".properties");
		file.deleteOnExit();
		// Starts from config.properties in the working directory. Tests fail if that file is
		// absent.
		java.nio.file.Files.copy(new File("config.properties").toPath(), file.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		try (FileOutputStream out = new FileOutputStream(file, true)) {
			// keyValues alternate key and value. An odd count throws
			// ArrayIndexOutOfBoundsException.
			for (int i = 0; i < keyValues.length; i += 2) {
				// Written as ISO-8859-1 after the shipped entries. Non-Latin text must be passed
				// already re-encoded, as the GBK province in UiHandlersTest is.
				out.write(("\n" + keyValues[i] + "=" + keyValues[i + 1]).getBytes("ISO-8859-1"));
			}
		}
		UIListener.setConfigFilePath(file.getPath());
		return file;
	}

	/** Clicks the button; a message box that it opens ends in HeadlessException here. */
	public static void click(AbstractButton button) {
		try {
			// No press delay; listeners run on this thread before doClick returns.
			button.doClick(0);
		} catch (HeadlessException messageBox) {
		}
	}

	/** The first button under the container with that text. */
	public static AbstractButton button(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
				return (AbstractButton) c;
			}
			// Depth first, so a button in an earlier branch wins over a later one with the same
			// text.
			if (c instanceof Container) {
				AbstractButton b = button((Container) c, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** A private field of a panel. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		// Only fields declared on the owner's own class are found, not inherited ones.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}

	private static void delete(File f) {
		// listFiles gives null for a plain file or a missing path, which ends the recursion.
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}
}
