package spreader.db;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * 数据库连接，连接参数取自类路径下的db.properties（url、user、password）
 */
public class DBsql {
	private Connection conn;

	public DBsql() {
		Properties p = new Properties();
		try (InputStream in = DBsql.class.getResourceAsStream("/db.properties")) {
			p.load(in);
			conn = DriverManager.getConnection(p.getProperty("url"),
					p.getProperty("user"), p.getProperty("password"));
		} catch (IOException | SQLException e) {
			throw new IllegalStateException("数据库连接失败：" + e.getMessage(), e);
		}
	}

	/**
	 * 查询，结果集在close()时关闭
	 */
	public ResultSet executeQuery(String sql, Object... params) {
		try {
			return prepare(sql, params).executeQuery();
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * 新增、修改或删除
	 */
	public void executeUpdate(String sql, Object... params) throws SQLException {
		prepare(sql, params).executeUpdate();
	}

	private PreparedStatement prepare(String sql, Object... params) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			ps.setObject(i + 1, params[i]);
		}
		return ps;
	}

	public void close() {
		try {
			conn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
