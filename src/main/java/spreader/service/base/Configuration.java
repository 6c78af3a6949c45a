package spreader.service.base;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 配置文件读写，文件不存在时没有任何设置
 */
public class Configuration {
	private Properties properties = new Properties();

	public Configuration(String path) {
		try (InputStream in = new FileInputStream(path)) {
			properties.load(in);
		} catch (IOException e) {
			System.out.println("配置文件读取失败：" + path);
		}
	}

	public String getValue(String key) {
		return properties.getProperty(key);
	}

	public void setValue(String key, String value) {
		properties.setProperty(key, value);
	}

	public void saveFile(String path, String comment) {
		try (OutputStream out = new FileOutputStream(path)) {
			properties.store(out, comment);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
