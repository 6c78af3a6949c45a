/*
 * Shows, for each account in Spreader.accessTokens, how many users it follows and how many follow
 * it, with the two sums in labels above the table. The constructor builds an empty table and calls
 * refresh once, and the Refresh button calls it again. Each call clears the rows, then signs in
 * and queries every account in turn on the calling thread.
 */
package spreader.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import spreader.Spreader;
import spreader.service.base.PublicMethod;

import weibo4j.Weibo;
import weibo4j.WeiboException;
import weibo4j.http.AccessToken;

/**
 * Panel with a three-column table, a row for each account, and two total labels; Refresh reads
 * them again.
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

		// create table, filled by refresh()
		table = new JTable(new DefaultTableModel(columns, 0));
		// Disabled so rows can't be edited or selected; the table only displays.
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
		refresh.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});
		// Runs last, after the table, its model and both labels exist, because refresh writes to
		// all of them.
		refresh();
	}

	/**
	 * 每个帐户一行：关注数、粉丝数，及其总数
	 */
	private void refresh() {
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		// Clearing first keeps repeated refreshes from stacking duplicate rows.
		model.setRowCount(0);
		int friendCnt = 0;
		int followCnt = 0;
		for (Map.Entry<String, AccessToken> account : Spreader.accessTokens.entrySet()) {
			Weibo weibo = PublicMethod.signIn(account.getValue());
			// If either ID request throws, the account gets no row and adds nothing to either sum.
			// E.g. accounts following 10 and 5, with 20 and 7 followers, give 15 and 27; if the
			// second throws, the sums are 10 and 20.
			try {
				int friends = weibo.getFriendsIDs().length;
				int followers = weibo.getFollowersIDs().length;
				model.addRow(new Object[] { account.getKey(), friends, followers });
				friendCnt += friends;
				followCnt += followers;
			} catch (WeiboException e) {
				e.printStackTrace();
			}
		}
		fsLabel.setText("粉丝总数：" + followCnt); //字符串拼接
		gzLabel.setText("关注总数：" + friendCnt);
	}
	
	
}
