/*
 * Displays the remaining days of use in a label above a scrolling, read-only view of the board
 * text area supplied by UIListener.
 */
package spreader.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import spreader.service.base.PublicMethod;

/**
 * 定时任务面板：软件剩余使用天数和定时任务的输出信息
 */
public class AutomationPanel extends JPanel {

	private static final long serialVersionUID = -4648714141484110478L;

	/**
	 * Static, so updateDateLabel can refresh it from anywhere; a Swing component has only one
	 * parent, so building another panel moves this label into the new one.
	 */
	private static JLabel dateLabel = new JLabel();

	private JTextArea board = UIListener.getBoard();

	public AutomationPanel() {
		super();
		setLayout(new BorderLayout());
		updateDateLabel();
		add(dateLabel, BorderLayout.NORTH);
		JScrollPane sp = new JScrollPane(board);
		sp.setPreferredSize(new Dimension(600, 400));
		sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		board.setEditable(false);
		add(sp, BorderLayout.CENTER);
	}

	public static void updateDateLabel() {
		dateLabel.setText("软件剩余使用天数：" + PublicMethod.getSerialDate());
	}
}
