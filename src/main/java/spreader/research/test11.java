/*
 * Puts an icon with a two-item popup menu in the system tray, then hides the window until the icon
 * is double-clicked. The constructor shows the frame, builds the icon from icon.png on the
 * classpath, adds it to the tray and disposes the frame. After that, minimising the frame disposes
 * it again, and a double click restores it and shows it. trayIcon is assigned inside the try block
 * and used after it to attach the mouse listener.
 */
package spreader.research;

import java.awt.AWTException;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;

public class test11 extends JFrame {

	private static final long serialVersionUID = 1L;
	
	JButton button = new JButton("请选择图片");
	
	private TrayIcon trayIcon; // 托盘图标
    private SystemTray systemTray; // 本操作系统的托盘区
	
	public test11(){

		super("系统托盘图标"); 
		getContentPane().setLayout(new FlowLayout());
        // getSystemTray throws UnsupportedOperationException on platforms without a tray.
        systemTray = SystemTray.getSystemTray();
		this
				.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setVisible(true); 
        
        try {
        	// The resource URL's path part is handed to getImage as a file name.
        	String imagePath = ClassLoader.getSystemResource("icon.png").getFile();
            Image image = Toolkit.getDefaultToolkit().getImage(imagePath);
            // 指定要显示的托盘图标图片
            PopupMenu popupMenu = new PopupMenu();
            // 设置托盘图标弹出菜单
            MenuItem about = new MenuItem("关于");
            about.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                }
            });
            popupMenu.add(about);
            MenuItem exit = new MenuItem("退出");
            exit.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Only the exit item ends the program; the about item's listener does nothing.
                    System.exit(0);
                }
            });
            popupMenu.add(exit);
            trayIcon = new TrayIcon(image, "托按演示", popupMenu);
            // 创建托盘图标
            systemTray.add(trayIcon);  // 将托盘图标添加到托盘区
            // dispose releases the window without running the close operation, so EXIT_ON_CLOSE
            // does not fire and the program stays alive in the tray.
            dispose(); //关闭窗口，只保留托盘图标
        } catch (AWTException e1) {
            e1.printStackTrace();
        }
        addWindowListener(new WindowAdapter() {
            public void windowIconified(WindowEvent e) {
                dispose();
            }
        });
		
        trayIcon.addMouseListener(
                new MouseAdapter(){
                    public void mouseClicked(MouseEvent e) {
                        // Only a click count of 2 reopens the window; single clicks are ignored,
                        // and setVisible brings back the disposed frame.
                        if(e.getClickCount() == 2){
                            setExtendedState(JFrame.NORMAL);
                            setVisible(true);
                        }
                    }
                });
	}
	
	
	public static void main(String[] args) {
		new test11();
	}

}
