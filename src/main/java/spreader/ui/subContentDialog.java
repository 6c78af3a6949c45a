/*
 * A modal dialog that wraps a SubContentPanel and adds a confirm button and a close button, placed
 * by absolute positions. The strType argument sets the title and decides which of five send panels
 * (SendJudgePanel, SendMentionPanel, SendMailPanel, MySelfJudgePanel, MySelfRepostPanel) gets the
 * chosen row. On confirm, the panel's id and SubContentPanel's static content are written into
 * that panel's static id and statusArea, and then the dialog is disposed. Construction ends by
 * showing the dialog, so the constructor returns only after the dialog has been disposed.
 */
package spreader.ui;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class subContentDialog extends JDialog{

    private static final long serialVersionUID = 1779470707938538598L;
    /**
     * The constructor always overwrites this default.
     */
    private String strType="judge";
    private SubContentPanel panel;
	
	/**
	 * strType must not be null, because equals is called on it. A value outside the five handled
	 * types leaves the title unset, and confirm then copies nothing before it closes.
	 */
	public subContentDialog(JFrame jf, SubContentPanel subContentPanel,String strType){
		// The true flag makes the dialog modal and owned by jf, so it blocks input to that frame
		// while it is open.
		super(jf,true);
		this.strType = strType;
		if(this.strType.equals("judge")){
			this.setTitle("\u9009\u62e9\u8bc4\u8bba\u5185\u5bb9");
		}else if(this.strType.equals("mention")){
			this.setTitle("\u9009\u62e9@\u5fae\u535a\u5185\u5bb9");
		}else if(this.strType.equals("mail")){
			this.setTitle("\u9009\u62e9\u79c1\u4fe1\u5185\u5bb9");
		}else if(this.strType.equals("judgemy")){
			this.setTitle("\u9009\u62e9\u8bc4\u8bba\u5185\u5bb9");
		}else if(this.strType.equals("repost")){
			this.setTitle("\u9009\u62e9\u8f6c\u53d1\u5185\u5bb9");
		}
		this.setResizable(false);
		// Closing the window disposes the dialog, the same as the close button does.
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.panel=subContentPanel;
		// With a null layout, nothing appears where it should until the setBounds calls further
		// down give each component a position and size.
		this.setLayout(null);
		Container pane = this.getContentPane();
		pane.add(this.panel);
		
		JButton confirmBtn = new JButton("\u786e\u5b9a\u6240\u9009\u884c");
		// hands the selected row over to the panel that sends it
		confirmBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// The five branches differ only in the target class. An unmatched type falls
				// through to dispose without a check.
				if(strType.equals("judge")){
					// no row selected: stay open
					if(panel.id.equals("")){
						JOptionPane.showMessageDialog(panel, "\u8bf7\u9009\u62e9\u60a8\u8981\u51c6\u5907\u53d1\u9001\u7684\u6570\u636e\u884c\uff01\uff01");
						return;
					}else{
						// These are static fields, so the value is shared by every instance of
						// SendJudgePanel. The content comes from SubContentPanel's static field,
						// not from this panel instance.
						SendJudgePanel.id = panel.id;
						SendJudgePanel.statusArea.setText(SubContentPanel.content);
					}
				}else if(strType.equals("mention")){
					if(panel.id.equals("")){
						JOptionPane.showMessageDialog(panel,"\u8bf7\u9009\u62e9\u60a8\u8981\u51c6\u5907\u53d1\u9001\u7684\u6570\u636e\u884c\uff01\uff01");
						return;
					}else{
						SendMentionPanel.id = panel.id;
						SendMentionPanel.statusArea.setText(SubContentPanel.content);
					}
				}else if(strType.equals("mail")){
					if(panel.id.equals("")){
						JOptionPane.showMessageDialog(panel,"\u8bf7\u9009\u62e9\u60a8\u8981\u51c6\u5907\u53d1\u9001\u7684\u6570\u636e\u884c\uff01\uff01");
						return;
					}else{
						SendMailPanel.id = panel.id;
						SendMailPanel.statusArea.setText(SubContentPanel.content);
					}
				}else if(strType.equals("judgemy")){
					if(panel.id.equals("")){
						JOptionPane.showMessageDialog(panel,"\u8bf7\u9009\u62e9\u60a8\u8981\u51c6\u5907\u53d1\u9001\u7684\u6570\u636e\u884c\uff01\uff01");
						return;
					}else{
						MySelfJudgePanel.id = panel.id;
						MySelfJudgePanel.statusArea.setText(SubContentPanel.content);
					}
				}else if(strType.equals("repost")){
					if(panel.id.equals("")){
						JOptionPane.showMessageDialog(panel,"\u8bf7\u9009\u62e9\u60a8\u8981\u51c6\u5907\u53d1\u9001\u7684\u6570\u636e\u884c\uff01\uff01");
						return;
					}else{
						MySelfRepostPanel.id = panel.id;
						MySelfRepostPanel.statusArea.setText(SubContentPanel.content);
					}
				}
				// This is reached only after a branch copied its row, or when no branch matched
				// the type.
				dispose();
			}
		});
		pane.add(confirmBtn);
		
		JButton closeBtn=new JButton("\u5173\u95ed");
		closeBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		pane.add(closeBtn);
		
		// The panel covers x 10–560 and y 10–410. Both buttons sit just below it at y 410–440:
		// confirm spans x 180–300 and close spans x 310–390, all inside the 600×500 dialog.
		panel.setBounds(10, 10, 550, 400);
		confirmBtn.setBounds(180, 410, 120, 30);
		closeBtn.setBounds(310, 410, 80, 30);
		// pack first: with no layout manager it would shrink the dialog, so the size is set after it
		this.pack();
		this.setSize(600, 500);
		this.setLocationRelativeTo(jf);
		// For a modal dialog this call blocks until dispose runs.
		this.setVisible(true);
	}

    /**
     * Each call wraps the same panel in a new Press and delegates the reload to it.
     */
    public void refreshTable(){
    	Press press = new Press(this.panel);
    	press.refreshTable();
    }

}
