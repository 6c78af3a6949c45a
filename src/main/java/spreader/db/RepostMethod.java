/*
 * Static helpers for the repostsend table, which records per city and repost id an encrypted user
 * id, a send count and a sender. The insert and update methods encrypt userid with DesEncry and
 * swallow database errors. Reads print SQL errors and return an empty string or 0.
 */
package spreader.db;

import java.sql.ResultSet;
import java.sql.SQLException;

import spreader.service.base.DesEncry;

public class RepostMethod {
/**
	 * 获取发送记录中的用户ID
	 */
	public static String getRepostSendID(String city, int repostid) {
		String userID = "";
		// Returns the stored userid in its encrypted form; an empty string means no row for this
		// city and repost id.
		String sql = "select * from repostsend where city='" + city
				+ "' and repostid=" + repostid;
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
	 * 新增操作，用户ID加密后保存
	 */
	public static void insertRepostSend(String city,String repostid,String userid,int cnt,String sender){
		DesEncry encry = null;
		try {
			encry = new DesEncry();
			// If encryption throws, the trace is printed and the statement still runs with the
			// plain userid.
			userid =  encry.encrypt(userid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String sql = "insert into  repostsend (city,repostid,userid,cnt,sender)";
		sql += " values (?,?,?,?,?)";
		DBsql dbo = new DBsql();
		try {
			// Insert failures are caught and discarded.
			dbo.executeUpdate(sql, city, repostid, userid, cnt, sender);
		} catch (Exception e) {

		} finally {
			dbo.close();
		}
		
	}
	
	/**
	 * 更新操作，用户ID加密后保存
	 */
	public static void updateRepostSend(String city,String repostid,String userid,int cnt,String sender){
		DesEncry encry = null;
		try {
			encry = new DesEncry();
			userid =  encry.encrypt(userid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// cnt is set to the given value, not incremented, so the caller supplies the new total.
		String sql = "update  repostsend set userid=?,cnt=?,sender=?";
		sql +=" where city=? and repostid=?";
		DBsql dbo = new DBsql();
		try {
			dbo.executeUpdate(sql, userid, cnt, sender, city, repostid);
		} catch (Exception e) {

		} finally {
			dbo.close();
		}
		
	}
	/**
	 * 获取转发的发送总次数
	 */
	public static int getRepostSendCnt(int repost) {
		int cnt = 0;
		// sum(cnt) is NULL for an id with no rows and getInt maps that to 0; rows with cnt 1 and 3
		// give 4.
		String sql = "select sum(cnt) cnt from repostsend where repostid="
				+ repost;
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

}
