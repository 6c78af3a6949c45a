package spreader.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DBMethod {
	private final static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 获取评论列表，最新的在前
	 */
	public static List<DBJudge> getJudgeList() {
		ArrayList<DBJudge> judgeList = new ArrayList<DBJudge>();
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery("select * from judge order by id desc");
		DBJudge judge;
		try {
			while (rs.next()) {
				judge = new DBJudge();
				judge.setId(rs.getString("id"));
				judge.setJudge(rs.getString("judge"));
				judge.setSenddate(rs.getString("senddate"));
				judge.setSender(rs.getString("sender"));
				judgeList.add(judge);
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		} finally {
			dbo.close();
		}
		return judgeList;
	}

	/**
	 * 获取评论的发送总次数
	 */
	public static int getJudgeCnt(String id) {
		return getInt("select sum(cnt) cnt from judgesend where judgeid=?", id);
	}

	/**
	 * 判断是否已经存在
	 */
	public static boolean isExistJudge(String judge) {
		return getInt("select count(*) cnt from judge where judge=?", judge) > 0;
	}

	/**
	 * 新增操作
	 */
	public static void insertJudge(String judge, String sender) {
		DateFormat df = new SimpleDateFormat(DATE_TIME_FORMAT);
		DBsql dbo = new DBsql();
		try {
			dbo.executeUpdate("insert into judge (judge,senddate,sender) values (?,?,?)",
					judge, df.format(new Date()), sender);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			dbo.close();
		}
	}

	/**
	 * 某地区的用户数
	 */
	public static int getUserCnt(String province) {
		return getInt("select count(*) cnt from user where province=?", province);
	}

	/**
	 * 某地区某性别的用户数
	 */
	public static int getUserCnt(String province, String sex) {
		return getInt("select count(*) cnt from user where province=? and sex=?", province, sex);
	}

	/**
	 * 目标用户：该城市、该性别、粉丝数大于follow的用户，最多cnt个
	 */
	public static List<String> getUserList(String city, String sex, int follow, int cnt) {
		return getStrings("select userid from user where province=? and sex=? and followers>?"
				+ " order by followers desc limit ?", city, sex, follow, cnt);
	}

	/**
	 * 查询结果第一列的值
	 */
	static List<String> getStrings(String sql, Object... params) {
		List<String> list = new ArrayList<String>();
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql, params);
		try {
			while (rs.next()) {
				list.add(rs.getString(1));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			dbo.close();
		}
		return list;
	}

	private static int getInt(String sql, Object... params) {
		int cnt = 0;
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql, params);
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
