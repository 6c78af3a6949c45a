package spreader.service.base;

import java.text.SimpleDateFormat;
import java.util.Date;

import spreader.ui.UIListener;

import weibo4j.Weibo;
import weibo4j.http.AccessToken;

public class PublicMethod {

	/**
	 * 软件剩余使用天数：配置文件中的serial解密后为到期日期(yyyy-MM-dd)，没有或无效时返回-1
	 */
	public static int getSerialDate() {
		String serial = new Configuration(UIListener.getConfigFilePath()).getValue("serial");
		if (serial == null) {
			return -1;
		}
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			df.setLenient(false);
			Date expiry = df.parse(new DesEncry().decrypt(serial.trim()));
			Date today = df.parse(df.format(new Date()));
			return (int) Math.round((expiry.getTime() - today.getTime()) / (24.0 * 3600 * 1000));
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * 配置文件中的间隔时间（分、秒），以毫秒计
	 */
	public static long getInterval(String minuteKey, String secondKey) {
		Configuration config = new Configuration(UIListener.getConfigFilePath());
		return (Integer.parseInt(config.getValue(minuteKey)) * 60L
				+ Integer.parseInt(config.getValue(secondKey))) * 1000;
	}

	/**
	 * 两次发送之间的停顿
	 */
	public static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 以帐户的令牌登录
	 */
	public static Weibo signIn(AccessToken token) {
		Weibo weibo = new Weibo();
		weibo.setToken(token.getToken(), token.getTokenSecret());
		return weibo;
	}
}
