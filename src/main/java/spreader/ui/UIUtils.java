package spreader.ui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class UIUtils {

	// 项目根目录
	public static final String USER_DIR = System.getProperty("user.dir");

	// 输入框大小
	public static final Dimension TEXT_FIELD_PREFER_SIZE = new Dimension(100, 20);
	
	/**
	 * Centers a fixed 800x600 frame, e.g. a 1920x1080 screen gives origin (560, 240); a smaller
	 * screen gives negative coordinates.
	 */
	public static void setOutfit(JFrame frame){
		// center an 800x600 frame on the screen
		Dimension screenSize = frame.getToolkit().getScreenSize();
        int frameWidth = 800;
        int frameHeight = 600;
        frame.setBounds((screenSize.width - frameWidth) / 2,
                (screenSize.height - frameHeight) / 2, frameWidth, frameHeight);
		
	}
	
	/**
	 * Set the look and feel of graphical interface
	 */
	public static void setLookAndFeel(){
		// Failures are only printed, so the current look and feel stays in place.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		}
	}

	/**
	 * set constraints: x,y,width,height,weightx,weighty,fill,anchor
	 * 
	 * @param c
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param weightx
	 * @param weighty
	 * @param fill
	 * @param anchor
	 */
	public static void setConstraints(GridBagConstraints c, int x, int y,
			int width, int height, int weightx, int weighty, int fill, int anchor) {
		c.gridx = x;
		c.gridy = y;
		c.gridwidth = width;
		c.gridheight = height;
		// Integer weights widen to double; 0 gives the cell no share of extra space.
		c.weightx = weightx;
		c.weighty = weighty;
		c.fill = fill;
		c.anchor = anchor;
	}
	
	/**
	 *	图片压缩服务（高度和宽度按比例压缩）
	 * @param src 源文件
	 * @param dest 目标文件
	 * @param width 目标图片宽度
	 * @param height 目标图片高度
	 * @param scale 压缩比例
	 * @throws IOException
	 */
	public static void setImageScale(File src,File dest,int width,int height,double scale) throws IOException{
	    // The canvas is width x height whatever the source size; the source is scaled by scale on
	    // both axes, so overflow is cropped and uncovered area stays black. Example: 800x600 at
	    // 0.5 fills a 400x300 canvas exactly.
	    BufferedImage src_image = ImageIO.read(src); 
	    BufferedImage dest_image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB); 
	    dest_image.createGraphics().drawRenderedImage(src_image, AffineTransform 
	            .getScaleInstance(scale, scale)); 
	    // TYPE_INT_RGB has no alpha channel, which the JPEG writer needs.
	    ImageIO.write(dest_image,"JPG",dest); 
	}
	
	
}
