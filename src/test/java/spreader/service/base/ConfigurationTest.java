/*
 * Checks that Configuration keeps values through a save and reload and yields nothing for a
 * missing file, and that getSerialDate gives -1 when there is no serial or a bad one.
 */
package spreader.service.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;

import spreader.TestSupport;

public class ConfigurationTest {

	@Test
	public void gbkProvinceSurvivesASaveRoundTrip() throws Exception {
		File file = TestSupport.useConfig();
		Configuration config = new Configuration(file.getPath());
		config.setValue("sxMinute", "5");
		config.saveFile(file.getPath(), "配置文件");

		Configuration again = new Configuration(file.getPath());
		assertEquals("5", again.getValue("sxMinute"));
		// Values are read as ISO-8859-1 characters; turning them back into bytes and decoding
		// those as GBK restores the Chinese text, compared here after skipping the first three
		// characters.
		String provinces = new String(again.getValue("province").getBytes("ISO-8859-1"), "gbk");
		assertEquals("北京,上海,广东", provinces.substring(3));
		assertEquals("北京", again.getValue("mentionCity"));
	}

	@Test
	public void missingFileGivesNoSettings() {
		assertNull(new Configuration("no-such-dir/config.properties").getValue("sxMinute"));
	}

	@Test
	public void noOrBadSerialGivesMinusOne() throws Exception {
		TestSupport.useConfig();
		assertEquals(-1, PublicMethod.getSerialDate());
		TestSupport.useConfig("serial", "00ff");
		assertEquals(-1, PublicMethod.getSerialDate());
	}
}
