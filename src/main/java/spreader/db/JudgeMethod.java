package spreader.db;

public class JudgeMethod {

	/**
	 * 删除操作
	 */
	public static void deleteJudge(String id) {
		execute("delete from judge where id=?", id);
	}

	/**
	 * 修改操作
	 */
	public static void updateJudge(String id, String judge) {
		execute("update judge set judge=? where id=?", judge, id);
	}

	private static void execute(String sql, Object... params) {
		DBsql dbo = new DBsql();
		try {
			dbo.executeUpdate(sql, params);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			dbo.close();
		}
	}
}
