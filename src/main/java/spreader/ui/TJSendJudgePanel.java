/*
 * Lists the records from DBMethod.getJudgeList, one row each: id, text, creation time, creator,
 * and the count DBMethod.getJudgeCnt returns for that id. The constructor fills the table once
 * from a plain array. Refresh reads the list again and sets a new model on the same table, so only
 * the rows change. Each row costs one extra getJudgeCnt call.
 */
package spreader.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import spreader.db.DBJudge;
import spreader.db.DBMethod;

/**
 * Table of rows from DBMethod.getJudgeList with five columns, filled when the panel is built and
 * rebuilt by Refresh.
 */
public class TJSendJudgePanel extends JPanel {

	private static final long serialVersionUID = -5723794700954300282L;

	private JTable table;
	private JScrollPane scrollPane;
		
	public TJSendJudgePanel() {
		super();
		setLayout(new BorderLayout());

		String[] columns = new String[] {
				"编号", "内容", "创建时间", "创建者", "发送人数"
		};

		List<DBJudge> judgeList = DBMethod.getJudgeList();
		// The array is sized from the list, so an empty list gives a table with only its headers;
		// i walks the rows in list order.
		Object[][] data = new Object[judgeList.size()][5];
		
		int i = 0;
		for(DBJudge tmp : judgeList){
			Object[] cell = new Object[]{
					tmp.getId(),
					tmp.getJudge(),
					tmp.getSenddate(),
					tmp.getSender(),
					DBMethod.getJudgeCnt(tmp.getId())
			};
			data[i++] = cell;
		}
		
		// create table with initial data
		table = new JTable(data,columns);
		table.setEnabled(false);
		// add the table to a scroll pane
		scrollPane = new JScrollPane(table);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setPreferredSize(new Dimension(600, 500));
		
		add(scrollPane,BorderLayout.CENTER);
		
		JPanel refreshPanel = new JPanel();	
		JButton refresh = new JButton("更新(Refresh)");
		// A blank label that only adds space to the left of the button in the bottom bar.
		JLabel label = new JLabel("            ");
				
		refreshPanel.add(label);
		refreshPanel.add(refresh);
		add(refreshPanel,BorderLayout.SOUTH);
		
		refresh.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {	
				TJSendJudgePanel.this.scrollPane.remove(TJSendJudgePanel.this.table);
				// A fresh model holds as many rows as the list has now.
				DefaultTableModel model = new DefaultTableModel(columns, 0);
				for(DBJudge tmp : DBMethod.getJudgeList()){
					model.addRow(new Object[]{tmp.getId(), tmp.getJudge(), tmp.getSenddate(),
							tmp.getSender(), DBMethod.getJudgeCnt(tmp.getId())});
				}
				// Setting the model makes the table drop its old rows and show the new ones,
				// whether there are more or fewer than before.
				TJSendJudgePanel.this.table.setModel(model);
				// paintImmediately draws the table within this call instead of waiting for a
				// queued repaint.
				TJSendJudgePanel.this.table.paintImmediately(TJSendJudgePanel.this.table.getBounds());				
			}
			
		});	
		
	}
	
}
