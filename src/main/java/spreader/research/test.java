/*
 * Runs a string of separate manual checks from main, printing each result. It prints a random
 * digit and the MAC address and decrypts a fixed string with DesEncry, keeping the input if that
 * fails. It then re-decodes the result's bytes, configures log4j from a classpath file and reads
 * plCity and province from a properties file at a fixed path.
 */
package spreader.research;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Random;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import spreader.Spreader;
import spreader.service.base.Configuration;
import spreader.service.base.DesEncry;
import spreader.service.base.MacAddress;

public class test {
	
	private static Logger logger = Logger.getLogger(test.class.getName());
	
	public static void main(String[] args) {
		Random random = new Random();
		// nextInt(10) gives a value from 0 to 9.
		int ii = random.nextInt(10);
		System.out.println(ii);

		String encodeString ="ec84dfe2b16a65ac";

		String mac = MacAddress.getMacAddress();
		System.out.println("mac物理地址："+mac);

		// 解密失败时保留原字符串
		String dd=encodeString;
		try {
			dd=new DesEncry().decrypt(encodeString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("繁体字："+dd);
		
		try {
			// Each char is turned into one Latin-1 byte, with any char above 255 becoming '?', and
			// the bytes are read again as UTF-8.
			String   ss=new String(dd.getBytes("ISO-8859-1"),"utf-8");
			System.out.println("繁体字："+ss);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		
		
		
		// getResource returns null when the file is not on the classpath, and url.getPath() then
		// throws.
		URL url = Spreader.class.getResource("/logging.properties");
		System.out.println( url.getPath()  );
		PropertyConfigurator.configure(url.getPath());
		logger.info("log test");
		logger.error("error");
		
		
		Configuration cf = new Configuration("D:\\config.properties");
		String plCity = cf.getValue("plCity");
		System.out.println(plCity.substring(0,2));
		// substring(0,2) throws when plCity has fewer than two characters.
		if(plCity.substring(0,2).equals("全部") )
		{
		            try {
		            	String sNew = new String(cf.getValue("province").getBytes(
							"ISO-8859-1"), "gbk");
		            	System.out.println( sNew );
					} catch (UnsupportedEncodingException e) {
						logger.error("字段错误");
						e.printStackTrace();
					}
		}
		String s = "";
		try {
			 s = new String(cf.getValue("province").getBytes(
					"ISO-8859-1"), "gbk").substring(3);
			System.out.println( s );
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
	}
}
