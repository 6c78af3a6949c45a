/*
 * Static data-access helpers for the mention and mentionsend tables, following the same pattern:
 * one statement per call, a new DBsql each time, closed in finally. Writes to mention rethrow as
 * IllegalStateException, writes to mentionsend swallow errors, and reads print SQL errors and
 * return 0, false or an empty string. User IDs are encrypted with DesEncry before being stored in
 * mentionsend. Unlike the mail counterpart, updateMentionSend stores the cnt value it is given
 * rather than adding one.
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

public class MentionMethod {
	private final static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 删除操作
	 */
	public static void deleteMention(String id) {
		// The id is spliced unquoted, so it must be numeric text; failures are rethrown with the
		// cause kept.
		String sql = "delete from mention where " + " id=" + id;
		DBsql dbo = new DBsql();
		try {
			dbo.executeUpdate(sql);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			dbo.close();
		}
	}
	public static void updateMention(String id,String mention) {
		String sql = "update  mention set mention=?";
		sql +=" where id=?";
		DBsql dbo = new DBsql();
		try {
			dbo.executeUpdate(sql, mention, id);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			dbo.close();
		}
		
	}
	/**
	 * 根据内容获取提及ID
	 */
	public static int getMentionID(String mention) {
		// Stays 0 when no row has this exact text or reading fails; with duplicates the first row
		// the database returns wins.
		int id = 0;
		String sql = "select id from mention where mention=?";
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql, mention);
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
	 * 根据ID获取提及内容
	 */
	public static String getMention(int id) {
		String mention = "";
		// Returns an empty string when no row has the id.
		String sql = "select * from mention where id=" + id;
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql);
		try {
			if (rs.next()) {
				mention = rs.getString("mention");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			dbo.close();
		}

		return mention;
	}

	/**
	 * 获取发送记录中的用户ID
	 */
	public static String getMentionSendID(String city, int mentionID) {
		String userID = "";
		// The value returned is the stored, encrypted userid; an empty string means no record for
		// this city and mention id.
		String sql = "select * from mentionsend where city='" + city
				+ "' and mentionid=" + mentionID;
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
	public static void insertMention(String mention,String sender){
		String sql = "insert into  mention (mention,senddate,sender)";
		// The format object is built per call because SimpleDateFormat is not thread-safe; the
		// stamp is the local time at insert.
		DateFormat df = new SimpleDateFormat(DATE_TIME_FORMAT);
		String dateTime = df.format(new Date());
		sql += " values (?,?,?)";
		DBsql dbo = new DBsql();
		try {
			dbo.executeUpdate(sql, mention, dateTime, sender);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			dbo.close();
		}	
	}
	/**
	 * 新增操作，用户ID加密后保存
	 */
	public static void insertMentionSend(String city,String mentionid,String userid,int cnt,String sender){
		DesEncry encry = null;
		try {
			encry = new DesEncry();
			// On an encryption exception the trace is printed and the insert still runs with
			// userid as passed in.
			userid =  encry.encrypt(userid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String sql = "insert into  mentionsend (city,mentionid,userid,cnt,sender)";
		sql += " values (?,?,?,?,?)";
		DBsql dbo = new DBsql();
		try {
			// Insert failures are caught and discarded without notice.
			dbo.executeUpdate(sql, city, mentionid, userid, cnt, sender);
		} catch (Exception e) {

		} finally {
			dbo.close();
		}
		
	}
	
	/**
	 * 更新操作，用户ID加密后保存
	 */
	public static void updateMentionSend(String city,String mentionid,String userid,int cnt,String sender){
		DesEncry encry = null;
		try {
			encry = new DesEncry();
			userid =  encry.encrypt(userid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// cnt is written as given, so a caller passing 4 stores 4 whatever the row held; the
		// caller must compute the new count. No matching city and mentionid means no change.
		String sql = "update  mentionsend set userid=?,cnt=?,sender=?";
		sql +=" where city=? and mentionid=?";
		DBsql dbo = new DBsql();
		try {
			dbo.executeUpdate(sql, userid, cnt, sender, city, mentionid);
		} catch (Exception e) {

		} finally {
			dbo.close();
		}
		
	}
	/**
	 * 判断是否已经存在
	 */
	public static boolean isExistMention(String mention) {
		boolean flag = false;
		int cnt = 0;
		// count(*) yields exactly one row, so absent text gives 0 and false.
		String sql = "select count(*) cnt from mention where mention=?";
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql, mention);
		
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
	 * 获取提及的发送总次数
	 */
	public static int getMentionSendCnt(int mention) {
		int cnt = 0;
		// With no matching rows sum(cnt) is NULL, which getInt turns into 0.
		String sql = "select sum(cnt) cnt from mentionsend where mentionid="
				+ mention;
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
	 * 获取提及列表
	 */
	public static List<DBMention> getMentionList() {

		ArrayList<DBMention> mentionList = new ArrayList<DBMention>();

		// Newest ids first; on any exception the message is printed and the partial list is
		// returned.
		String sql = "select *  from mention ";
		sql += " order by id desc ";
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql);
		DBMention mention;
		try {
			while (rs.next()) {
				mention = new DBMention();
				mention.setId(rs.getString("id"));				
				mention.setMention(rs.getString("mention"));				
				mention.setSenddate(rs.getString("senddate"));
				mention.setSender(rs.getString("sender"));								
				mentionList.add(mention);
			}

		} catch (Exception e) {

			System.out.println(e.getMessage());
		} finally {
			dbo.close();
		}

		return mentionList;
	}
	
	
}
