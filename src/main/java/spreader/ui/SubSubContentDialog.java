package spreader.ui;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

//其他说法


public class SubSubContentDialog extends JDialog {

	private static final long serialVersionUID = 1779470707938538598L;

	private String strType = "judge";
	private SubSubContentPanel panel;

	public SubSubContentDialog(subContentDialog tmpDialog, SubSubContentPanel panel,
			String strType) {

		// Modal and owned by tmpDialog, so the owner is blocked until this dialog closes.
		super(tmpDialog, true);
		this.strType = strType;

		if (this.strType.equals("judge")|| this.strType.equals("judgemy")) {
			setTitle("维护评论其他说法");

		}  
		 else if (this.strType.equals("mention") ) {
				setTitle("维护@微博其他说法");

			} else if (this.strType.equals("mail")  ) {
				setTitle("维护私信其他说法");

			} else if (this.strType.equals("repost")  ) {
				setTitle("维护转发其他说法");

			} 

		setResizable(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		this.panel = panel;
		// 不使用布局管理器，手动设置组件位置
		setLayout(null);
		Container contentPane = getContentPane();
		contentPane.add(this.panel);

		// =================================================================================
		JButton btnok = new JButton("关闭");
		btnok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// 单击"关闭"按钮后会触动JDialog的dispose方法。
				dispose();
			}

		});
		contentPane.add(btnok);

		// =========================================================================
		this.panel.setBounds(10, 10, 550, 400);
		// Placed just below the panel, which spans y 10 to 410 in the null layout.
		btnok.setBounds(220, 410, 80, 30);
		// pack first: with no layout manager it would shrink the dialog, so the size is set after it
		pack();
		// 设置层（对话框）大小
		this.setSize(600, 500);
		// setVisible(true) on a modal dialog returns only after it is closed, so it comes last,
		// once the dialog is sized and centred on its owner.
		setLocationRelativeTo(tmpDialog);
		this.setVisible(true);
	}
		
	
}
