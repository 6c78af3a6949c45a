/*
 * Builds the same tip, button and read-only text rows as SendJudgePanel through addContentRows,
 * but each click opens the content dialog with the type judgemy; the static statusArea is replaced
 * by every new panel, and subdialog by every click.
 */
package spreader.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import spreader.Spreader;

/**
 * 自己评论界面类：选择评论内容
 */
public class MySelfJudgePanel extends JPanel {
	private static final long serialVersionUID = -4648714141484110478L;
	public static JTextArea statusArea; // 状态显示文本框
	public static String id;
	public static subContentDialog subdialog;
	private Spreader tempSpreader; // 临时保存上一级面板对象

	public MySelfJudgePanel(Spreader spreader) {
		tempSpreader = spreader;
		statusArea = SendJudgePanel.addContentRows(this, "点击按钮选择要发布的评论内容 ", "评论内容",
				new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						// 打开评论内容对话框
						subdialog = new subContentDialog(tempSpreader, new SubContentPanel("judgemy"), "judgemy");
					}
				});
	}
}
