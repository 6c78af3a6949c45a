/*
 * Static helpers for the proxy table, holding ip and port pairs as strings. Each call opens a new
 * DBsql and closes it in finally. Lookups go by ip: isExistProxy checks presence, insertProxy adds
 * a row and deleteProxy removes matching rows. deleteAllProxy empties the table.
 */
package spreader.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ProxyMethod {
	
	
	/**
	 * 获取代理列表
	 */
	public static List<DBProxy> getProxyList() {

		ArrayList<DBProxy> proxyList = new ArrayList<DBProxy>();

		// No ORDER BY, so the list order is whatever the database returns; port is read as a
		// string, not a number.
		String sql = "select *  from proxy";
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql);
		DBProxy proxy;
		try {
			while (rs.next()) {
				proxy = new DBProxy();
				proxy.setIp(rs.getString("ip"));				
				proxy.setPort(rs.getString("port"));												
				proxyList.add(proxy);
			}

		} catch (Exception e) {

			System.out.println(e.getMessage());
		} finally {
			dbo.close();
		}

		return proxyList;
	}
	/**
	 * 判断是否已经存在
	 */
	public static boolean isExistProxy(String ip) {
		boolean flag = false;
		int cnt = 0;
		// count(*) always returns one row, so a missing ip gives 0 and false.
		String sql = "select count(*) cnt from proxy where ip=?";
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql, ip);
		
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
	 * 新增操作
	 */
	public static void insertProxy(String ip,String port){
		String sql = "insert into  proxy (ip,port)";		
		sql += " values (?,?)";
		DBsql dbo = new DBsql();
		try {
			// Insert failures are rethrown as IllegalStateException, unlike the deletes below,
			// which ignore them.
			dbo.executeUpdate(sql, ip, port);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			dbo.close();
		}	
	}
	
	/**
	 * 删除操作
	 */
	public static void deleteProxy(String ip) {
		String sql = "delete from proxy where " + " ip=?";
		DBsql dbo = new DBsql();
		try {
			// Removes every row with this ip; errors are swallowed.
			dbo.executeUpdate(sql, ip);
		} catch (Exception e) {

		} finally {
			dbo.close();
		}
	}
	/**
	 * 删除全部代理
	 */
	public static void deleteAllProxy() {
		// Removes every proxy row; errors are swallowed.
		String sql = "delete from proxy ";
		DBsql dbo = new DBsql();
		try {
			dbo.executeUpdate(sql);
		} catch (Exception e) {

		} finally {
			dbo.close();
		}
	}
	/**
	 * 更新操作
	 */
	public static void updateJudge(String ip,String judge) {
		String sql = "update  proxy set ip=?";
		sql +=" where ip=?";
		DBsql dbo = new DBsql();
		try {
			dbo.executeUpdate(sql, ip, ip);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			dbo.close();
		}
		
	}
}
