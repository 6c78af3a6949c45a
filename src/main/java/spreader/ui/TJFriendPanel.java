package spreader.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

/**
 * Panel with a three-column table and two total labels; nothing here reads data, so it always
 * shows headers only and totals of 0.
 */
public class TJFriendPanel extends JPanel {

	private static final long serialVersionUID = -5723794700954300282L;

	private JTable table;
	private JScrollPane scrollPane;

	private JLabel fsLabel = new JLabel("粉丝总数：");
	private JLabel gzLabel = new JLabel("关注总数：");
	
	public TJFriendPanel() {
		super();
		setLayout(new BorderLayout());

		String[] columns = new String[] {
				"用户名", "关注数", "粉丝数"
		};

		// Zero rows with three columns, so only the headers render.
		Object[][] data = new Object[0][3];

		int friendCnt = 0;
		int followCnt = 0;
		
		fsLabel.setText("粉丝总数：" + 0); //字符串拼接
		gzLabel.setText("关注总数：" + followCnt);

		// create table with initial data
		table = new JTable(data,columns);
		// Disabled so cells can be neither selected nor edited.
		table.setEnabled(false);
		// add the table to a scroll pane
		scrollPane = new JScrollPane(table);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setPreferredSize(new Dimension(600, 500));
		
		add(scrollPane,BorderLayout.CENTER);
		
		JPanel tblHeaderPanel = new JPanel();	
		JButton refresh = new JButton("更新(Refresh)");
				
		tblHeaderPanel.add(fsLabel);
		tblHeaderPanel.add(gzLabel);
		tblHeaderPanel.add(refresh);
		add(tblHeaderPanel,BorderLayout.NORTH);
		
	}
	
	
}
