/*
 * Lays out a tip, a button that opens a content dialog of type judge, and a read-only text area in
 * two GridBag rows. The addContentRows helper builds these rows for this panel and for
 * MySelfJudgePanel, and the area it hands back becomes the static statusArea.
 */
package spreader.ui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import spreader.Spreader;

/**
 * 发送评论界面类：选择评论内容
 */
public class SendJudgePanel extends JPanel {
	private static final long serialVersionUID = -4648714141484110478L;
	public static JTextArea statusArea; // 状态显示文本框
	public static String id;
	public static subContentDialog subdialog;
	private Spreader tempSpreader; // 临时保存上一级面板对象

	public SendJudgePanel(Spreader spreader) {
		tempSpreader = spreader;
		statusArea = addContentRows(this, "点击按钮选择要发布的评论内容 ", "评论内容", new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// 打开评论内容对话框
				subdialog = new subContentDialog(tempSpreader, new SubContentPanel("judge"), "judge");
			}
		});
	}

	/**
	 * 前两行：提示、打开内容对话框的按钮，及只读的内容显示框
	 */
	static JTextArea addContentRows(JPanel panel, String tip, String buttonText, ActionListener open) {
		// Replaces the caller's layout, so this helper decides the grid of the whole panel.
		panel.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(5, 5, 5, 5); // 留空间

		// 首行
		UIUtils.setConstraints(constraints, 0, 0, 2, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		panel.add(new JLabel(tip), constraints);
		UIUtils.setConstraints(constraints, 2, 0, 1, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		JButton getContentButton = new JButton(buttonText);
		getContentButton.addActionListener(open);
		panel.add(getContentButton, constraints);

		// 第二行
		UIUtils.setConstraints(constraints, 0, 1, 3, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		JTextArea area = new JTextArea();
		// Word-boundary wrapping, with the horizontal scroll bar turned off, makes long content
		// grow downward inside the 600 by 80 view.
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setEditable(false);
		JScrollPane sp = new JScrollPane(area);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		sp.setPreferredSize(new Dimension(600, 80));
		panel.add(sp, constraints);
		return area;
	}
}
