/*
 * Control panel for fetching follower data. Run writes a start line to the shared follows board
 * and starts a new UpdateFollowsThread. Stop sets UpdateFollowDBService.followsState to 0 and logs
 * it. The panel shows UIListener's follows board in its own scroll pane, so lines written through
 * UIListener.updateFollowsBoard appear here. main builds a standalone frame holding only this
 * panel.
 */
package spreader.ui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import spreader.myThread.UpdateFollowsThread;
import spreader.service.UpdateFollowDBService;

public class UpdateFollowsPanel extends JPanel {

	private static final long serialVersionUID = -4648714141484110478L;
	
	private JTextArea followsBoard = UIListener.getFollowsBoard();
	
	//点击标志位
	public static int clickSign = 0;
	
	private JButton judgeButton = new JButton("运行");
	
	private JButton stopButton = new JButton("停止");
		
	/**
	 * 获取粉丝数据的面板
	 */
	public UpdateFollowsPanel(){
		super();
		setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		//填充第一行
		UIUtils.setConstraints(c, 0, 0, 3, 1, 0, 0, GridBagConstraints.NONE,GridBagConstraints.LINE_START);
		add(new JLabel("点击运行获取粉丝数据"), c);
		
		//填充第二行
		UIUtils.setConstraints(c, 0, 1, 3, 1, 0, 0, GridBagConstraints.NONE,GridBagConstraints.LINE_START);
		judgeButton.setPreferredSize(new Dimension(120,25));
		judgeButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {	
				// Clicks are ignored while clickSign is 1. This panel only reads the flag; at any
				// other value each click starts another thread.
				if(clickSign==1){
					return;
				}
				UIListener.updateFollowsBoard("获取粉丝中，请稍候...");
				new UpdateFollowsThread().start();
			}
			
		});	
		
		stopButton.setPreferredSize(new Dimension(120,25));
		stopButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {	
				// Stop only sets followsState to 0 and does not interrupt any thread; stopping depends
				// on code that reads that flag.
				UpdateFollowDBService.followsState = 0;
				UIListener.updateFollowsBoard("获取粉丝已停止");
			}
				
		});	
		
		JPanel tmp = new JPanel();
		tmp.add(judgeButton);
		tmp.add(stopButton);
		
		// Reuses c, still set for row 1, so both buttons sit on that row inside their own flow
		// panel.
		add(tmp, c);
		
		//填充第三行
		UIUtils.setConstraints(c, 0, 2, 3, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.LINE_START);
		// A Swing component has one parent, so placing the shared board here takes it out of any
		// container that held it before.
		JScrollPane acjp = new JScrollPane(followsBoard); 
		acjp.setPreferredSize(new Dimension(600, 300));  
		acjp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		add(acjp, c);
		
		followsBoard.setEditable(false);		
		// This first line counts toward the board's 100-call limit in UIListener.
		UIListener.updateFollowsBoard("点击运行，系统将在此处显示获得粉丝情况");
	}

	public static void createAndShowGUI() {
		
		JFrame frame = new JFrame("User Inferface");
		// set the size of the frame
		frame.setPreferredSize(new Dimension(600, 500));
		frame.setResizable(false);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setLayout(new FlowLayout(FlowLayout.LEFT,50,50));		
		
		UpdateFollowsPanel panel = new UpdateFollowsPanel();
		frame.getContentPane().add(panel);
				
		// pack sizes the frame from its preferred size, the 600 by 500 set above.
		frame.pack();
		frame.setVisible(true);

	}

	public static void main(String[] args) {
		// If Nimbus can't be set, the exception is dropped and the default look stays.
		try {
			UIManager
					.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");

		} catch (Exception e) {
		}

		// Schedule a job for the event dispatch thread:
		// creating and showing this application's GUI.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});

	}
}
