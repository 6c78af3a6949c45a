/*
 * Static helpers for the subcontent table, whose rows are keyed by subid and grouped under a
 * parent id and a type. Each call runs one statement on a new DBsql closed in finally. Writes, and
 * the list read, rethrow failures as IllegalStateException; the existence and count checks print
 * errors and return false or 0. Rows are deleted either one at a time by subid or all at once for
 * an id and type.
 */
package spreader.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SubContentMethod {
	public static List<DBSubContent> getSubContentList(String type,String id){
		ArrayList<DBSubContent> list = new ArrayList<DBSubContent>();  
		// type and id are spliced unquoted, so both must be numeric text; any exception while
		// reading is rethrown rather than returning a partial list.
		String sql = "select subid,id,type,content,creator from subcontent where type="+type+" and id="+id;
		sql += " order by id desc ";
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql);
		DBSubContent sub;
		try {
			while (rs.next()) {
				sub = new DBSubContent();		
				sub.setSubid(rs.getString("subid"));	
				sub.setId(rs.getString("id"));	
				sub.setType(rs.getString("type"));	
				sub.setContent(rs.getString("content"));	
				sub.setCreator(rs.getString("creator"));
				list.add(sub);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			dbo.close();
		}

		return list;
	}
	public static boolean isExistSubContent(String content) {
		boolean flag = false;
		int cnt = 0;
		// Matches content across every parent id and type; count(*) gives one row, so absent
		// content yields false.
		String sql = "select count(*) cnt from subcontent where content=?";
		DBsql dbo = new DBsql();
		ResultSet rs = dbo.executeQuery(sql, content);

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
	 
	public static void insertSubContent(String id,String type,String content,String creator) { 
		String sql = "insert into  subcontent (id,type,content,creator)";		
		sql += " values (?,?,?,?)";
		DBsql dbo = new DBsql();
		try {
			// All four values are bound as parameters; subid is not supplied here.
			dbo.executeUpdate(sql, id, type, content, creator);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			dbo.close();
		}
	}
	  
	public static void deleteContent(String subId) {
		// Deletes the single row with this subid; the value is spliced unquoted, so it must be
		// numeric text.
		String sql = "delete from subcontent where " + " subid=" + subId;
		DBsql dbo = new DBsql();
		try {
			dbo.executeUpdate(sql);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			dbo.close();
		}
	}
	 
	public static void deleteContent(String id,String type) {
		// Deletes every sub row under this parent id and type, which is how a whole group is
		// cleared at once.
		String sql = "delete from subcontent where " + " id=" + id +" and type="+type;
		DBsql dbo = new DBsql();
		try {
			dbo.executeUpdate(sql);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			dbo.close();
		}
	}
	 
	
	public static void updateSubContent(String subid,String content,String creator){
		// Rewrites content and creator of the row with this subid; id and type stay as they were.
		String sql = "update  subcontent set content=?,creator=?";
		sql +=" where subid=?";
		DBsql dbo = new DBsql();
		try {
			dbo.executeUpdate(sql, content, creator, subid);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			dbo.close();
		}
	}
		 
	public static int getSubContentCnt(String id,String type){
		int cnt = 0;		
		// count(*) returns one row, so an id and type with no rows give 0; read errors are printed
		// and also give 0.
		String sql = "select count(*) cnt from subcontent where id="+id+" and type="+type;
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
