/*
 * Builds a modal dialog, centred on the given frame, telling the user the period of use has ended;
 * clicking the button and closing the window both end the program with System.exit(0).
 */
package spreader.ui;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * 软件使用期限已到的提示，关闭后退出程序
 */
public class ExitDialog extends JDialog {

	private static final long serialVersionUID = 1779470707938538598L;

	public ExitDialog(JFrame jf) {
		super(jf, "提示", true);
		setLayout(new FlowLayout(FlowLayout.CENTER, 20, 20));
		add(new JLabel("软件使用期限已到，程序将退出！"));
		JButton okButton = new JButton("确定");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		add(okButton);
		// The close button does nothing by itself and the window listener below exits instead, so
		// the dialog can't be dismissed while the program keeps running.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		setSize(300, 150);
		setLocationRelativeTo(jf);
	}
}
