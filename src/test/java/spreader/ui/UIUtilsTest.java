/*
 * Checks that setImageScale writes an image the size of the given canvas.
 */
package spreader.ui;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

public class UIUtilsTest {

	@Test
	public void imageIsScaledOntoTheGivenCanvas() throws Exception {
		File src = File.createTempFile("src", ".png");
		File dest = File.createTempFile("dest", ".jpg");
		ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", src);
		// An 800 by 600 source put on a 400 by 300 canvas comes out exactly 400 by 300.
		UIUtils.setImageScale(src, dest, 400, 300, 0.5);
		BufferedImage out = ImageIO.read(dest);
		assertEquals(400, out.getWidth());
		assertEquals(300, out.getHeight());
	}
}
