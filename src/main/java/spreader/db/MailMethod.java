/*
 * Static data-access helpers for the mail, mailsend and follows tables. Each method builds one SQL
 * statement, runs it through a new DBsql and closes that DBsql in a finally block, so no
 * connection state is kept between calls. Writes to mail rethrow failures as
 * IllegalStateException, while writes to mailsend and follows drop them. Reads print SQL errors
 * and fall back to 0, false or an empty string. User IDs pass through DesEncry before they reach
 * mailsend: insertMailSend creates the row and updateMailSend adds one to its cnt.
 */
package spreader.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import spreader.service.base.DesEncry;

public class MailMethod {
	/**
	 * Pattern for the senddate column: zero-padded with a 24-hour clock, so the stored text sorts
	 * in time order.
	 */
	private final static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 删除操作
	 */
	public static void deleteMail(String id) {
		// The id is spliced into the SQL unquoted, so it must be numeric text; any failure is
		// rethrown as IllegalStateException with the original cause kept.
		String sql = "delete from mail where " + " id=" + id;
		DBsql dbo = new DBsql();
		try {
			dbo.executeUpdate(sql);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			dbo.close();
		}
	}
	/**
	 * Replaces the text of the row with the given id, with both values bound as parameters; an id
	 * with no row updates nothing and raises no error.
	 */
	public static void updateMail(String id,String mail) {
		String sql = "update  mail set mail=?";
		sql +=" where id=?";
		DBsql dbo = new DBsql();
		try {
			dbo.executeUpdate(sql, mail, id);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			dbo.close();
		}
		
	}
	/**
	 * 根据邮件内容获取邮件ID
	 */
	public static int getMailID(String mail) {
		// Stays 0 when no row has exactly this text or when reading fails; with no ORDER BY,
		// duplicate texts yield whichever row the database returns first.
		int id = 0;
		String sql = "select id from mail where mail=?";
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql, mail);
		try {
			if (rs.next()) {
				id = rs.getInt("id");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			dbo.close();
		}

		return id;
	}

	
	/**
	 * 根据ID获取邮件内容
	 */
	public static String getMail(int id) {
		// An empty string is returned when no row has the id; a NULL mail column gives null
		// instead.
		String mail = "";
		String sql = "select * from mail where id=" + id;
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql);
		try {
			if (rs.next()) {
				mail = rs.getString("mail");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			dbo.close();
		}

		return mail;
	}

	/**
	 * 获取发送记录中的用户ID
	 */
	public static String getMailSendID(String city, int mailID) {
		// Returns userid exactly as stored, which the insert and update methods below write in
		// encrypted form; nothing here decrypts it. Empty string means no record for this city and
		// mail id.
		String userID = "";
		String sql = "select * from mailsend where city='" + city
				+ "' and mailid=" + mailID;
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql);
		try {
			if (rs.next()) {
				userID = rs.getString("userid");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			dbo.close();
		}

		return userID;
	}
	/**
	 * 新增操作
	 */
	public static void insertMail(String mail,String sender){
		String sql = "insert into  mail (mail,senddate,sender)";
		// A new SimpleDateFormat per call avoids sharing that non-thread-safe class between
		// callers; the stamp is the local time when the insert is built.
		DateFormat df = new SimpleDateFormat(DATE_TIME_FORMAT);
		String dateTime = df.format(new Date());
		sql += " values (?,?,?)";
		DBsql dbo = new DBsql();
		try {
			dbo.executeUpdate(sql, mail, dateTime, sender);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			dbo.close();
		}	
	}
	/**
	 * 新增操作，用户ID加密后保存
	 */
	public static void insertMailSend(String city,String mailid,String userid,int cnt,String sender){
		DesEncry encry = null;
		try {
			encry = new DesEncry();
			// If DesEncry construction or encryption throws, the trace is printed and the insert
			// below still runs with userid as it was passed in.
			userid =  encry.encrypt(userid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String sql = "insert into  mailsend (city,mailid,userid,cnt,sender)";
		sql += " values (?,?,?,?,?)";
		DBsql dbo = new DBsql();
		try {
			// Any failure of this insert is caught and discarded, so the caller cannot tell
			// whether the row was written.
			dbo.executeUpdate(sql, city, mailid, userid, cnt, sender);
		} catch (Exception e) {

		} finally {
			dbo.close();
		}
		
	}
	
	/**
	 * 更新操作，发送次数加一
	 */
	public static void updateMailSend(String city,String mailid,String userid,String sender){
		DesEncry encry = null;
		try {
			encry = new DesEncry();
			userid =  encry.encrypt(userid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// cnt is raised inside the database rather than set, so a row holding 3 becomes 4; userid
		// and sender are overwritten, and if no row matches city and mailid nothing changes and no
		// row is created.
		String sql = "update  mailsend set userid=?,cnt=cnt+1,sender=?";
		sql +=" where city=? and mailid=?";
		DBsql dbo = new DBsql();
		try {
			dbo.executeUpdate(sql, userid, sender, city, mailid);
		} catch (Exception e) {

		} finally {
			dbo.close();
		}
		
	}
	/**
	 * 判断是否已经存在
	 */
	public static boolean isExistMail(String mail) {
		boolean flag = false;
		int cnt = 0;
		// count(*) always returns one row, so cnt is 0 for absent text and any count above zero,
		// duplicates included, gives true.
		String sql = "select count(*) cnt from mail where mail=?";
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql, mail);
		
		try {
			if (rs.next()) {
				cnt = rs.getInt("cnt");
				if (cnt > 0) {
					flag = true;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			dbo.close();
		}

		return flag;
	}
	/**
	 * 获取邮件的发送总次数
	 */
	public static int getMailSendCnt(int mail) {
		int cnt = 0;
		// sum(cnt) is SQL NULL when no mailsend row has this mail id, and getInt maps NULL to 0,
		// so an unsent mail reports 0; rows with cnt 2 and 5 give 7.
		String sql = "select sum(cnt) cnt from mailsend where mailid="
				+ mail;
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql);
		try {
			if (rs.next()) {
				cnt = rs.getInt("cnt");

			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			dbo.close();
		}

		return cnt;
	}

	/**
	 * 获取邮件列表
	 */
	public static List<DBMail> getMailList() {

		ArrayList<DBMail> mailList = new ArrayList<DBMail>();

		// Rows come back in descending id order and every column, id included, is read as a
		// string; on any exception the message is printed and the rows collected so far are
		// returned.
		String sql = "select *  from mail ";
		sql += " order by id desc ";
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql);
		DBMail mail;
		try {
			while (rs.next()) {
				mail = new DBMail();
				mail.setId(rs.getString("id"));				
				mail.setMail(rs.getString("mail"));				
				mail.setSenddate(rs.getString("senddate"));
				mail.setSender(rs.getString("sender"));								
				mailList.add(mail);
			}

		} catch (Exception e) {

			System.out.println(e.getMessage());
		} finally {
			dbo.close();
		}

		return mailList;
	}
	/**
	 * 获取用户最大的关注ID
	 */
	public static String getFollowsid(String user) {
		String followid = "";
		// Takes the largest followid for the user by the column's own ordering; an empty string
		// means the user has no follows row.
		String sql = "select followid from follows where user=?"
				+ " order by followid desc limit 1 ";
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql, user);
		try {
			if (rs.next()) {
				followid = rs.getString("followid");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			dbo.close();
		}

		return followid;
	}
	/**
	 * 获取关注总数
	 */
	public static int getFollowsCnt() {
		int cnt = 0;
		// Counts every follows row across all users.
		String sql = "select count(*) cnt from follows ";
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql);
		try {
			if (rs.next()) {
				cnt = rs.getInt("cnt");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			dbo.close();
		}

		return cnt;
	}
	/**
	 * 删除操作
	 */
	public static void deleteFollows(String id) {
		// The id is quoted into the SQL as a string literal; any failure is ignored.
		String sql = "delete from  follows where followid='"+id+"'";
		DBsql dbo = new DBsql();
		try {
			dbo.executeUpdate(sql);
		} catch (Exception e) {

		} finally {
			dbo.close();
		}
	}
	/**
	 * 新增操作
	 */
	public static void insertFollows(String id,String user) {
		String sql = "insert into  follows (followid,user)";		
		sql += " values (?,?)";
		DBsql dbo = new DBsql();
		try {
			// Exceptions are caught and dropped here, so a failed insert leaves no trace for the
			// caller.
			dbo.executeUpdate(sql, id, user);
		} catch (Exception e) {
		
		} finally {
			dbo.close();
		}
	}
	/**
	 * 判断是否已经存在
	 */
	public static boolean isExistFollow(String id) {
		boolean flag = false;
		int cnt = 0;
		// Matches followid across all users, not only one user's rows.
		String sql = "select count(*) cnt from follows where followid='" + id+"'";
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql);
		
		try {
			if (rs.next()) {
				cnt = rs.getInt("cnt");
				if (cnt > 0) {
					flag = true;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			dbo.close();
		}

		return flag;
	}
	
	/**
	 * 获取帐户的粉丝列表
	 */
	public static List<String> getFollowsList(String user) {
		// Delegates to DBMethod.getStrings with user bound to the placeholder; the query sorts
		// followids ascending.
		return DBMethod.getStrings("select followid from follows where user=? order by followid", user);
	}
}
