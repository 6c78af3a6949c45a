/*
 * Counts users per region. The regions come from the "province" entry of the config file at
 * UIListener.getConfigFilePath, and each region gets its total, "m" and "f" counts from
 * DBMethod.getUserCnt, three queries per row. The sum of the totals goes into the label above the
 * table. Refresh repeats the whole read, config file included, into a new model, so regions edited
 * in the config show up without rebuilding the panel.
 */
package spreader.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import spreader.db.DBMethod;
import spreader.service.base.Configuration;

public class TJUserPanel extends JPanel {

	private static final long serialVersionUID = -5723794700954300282L;

	private JTable table;
	private JScrollPane scrollPane;
	
	private JLabel allLabel = new JLabel("总数：");
	
	public TJUserPanel() {
		super();
		setLayout(new BorderLayout());
		
		Configuration p = new Configuration(UIListener.getConfigFilePath());
		String provinces = "";
		try {
			// The value's characters go back to bytes one for one as ISO-8859-1 and are read again
			// as GBK, so GBK text read as Latin-1 comes out as the right characters. Then the
			// first three characters are dropped; a value shorter than three throws
			// StringIndexOutOfBoundsException, which this catch does not handle.
			provinces = new String(p.getValue("province").getBytes("ISO-8859-1"),"gbk");
			provinces = provinces.substring(3);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// E.g. a remainder "A,B" gives two rows. If the remainder is empty, or the decode failed
		// and provinces stayed "", split returns one empty string, and the table gets a single row
		// with a blank region.
		String[] provinceArr = provinces.split(",");
		
		String[] columns = new String[] {
				"地区", "总数", "男", "女"
		};

		Object[][] data = new Object[provinceArr.length][4];

		int allcnt = 0;
		for(int i=0;i<provinceArr.length;i++){
			int cnt = DBMethod.getUserCnt(provinceArr[i]);
			data[i] = new Object[]{
					provinceArr[i],
					cnt,
					DBMethod.getUserCnt(provinceArr[i], "m"),
					DBMethod.getUserCnt(provinceArr[i], "f")
			};
			// Only the total column is summed; e.g. regions with 30 and 12 users show 42.
			allcnt += cnt;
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
		JLabel label = new JLabel("            ");
		
		allLabel.setText("总数：" + allcnt);
		refreshPanel.add(label);
		refreshPanel.add(allLabel);
		refreshPanel.add(refresh);
		add(refreshPanel,BorderLayout.NORTH);
		
		refresh.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {	
				
				TJUserPanel.this.scrollPane.remove(TJUserPanel.this.table);
				
				Configuration p = new Configuration(UIListener.getConfigFilePath());
				String provinces = "";
				try {
					provinces = new String(p.getValue("province").getBytes("ISO-8859-1"),"gbk");
					provinces = provinces.substring(3);
				} catch (UnsupportedEncodingException e2) {
					e2.printStackTrace();
				}
				String[] provinceArr = provinces.split(",");
				int allcnt = 0;
				// A fresh model holds a row for each region now in the config.
				DefaultTableModel model = new DefaultTableModel(columns, 0);
				for(int i=0;i<provinceArr.length;i++){
					int cnt = DBMethod.getUserCnt(provinceArr[i]);
					model.addRow(new Object[]{provinceArr[i], cnt,
							DBMethod.getUserCnt(provinceArr[i], "m"),
							DBMethod.getUserCnt(provinceArr[i], "f")});
					allcnt += cnt;
				}				
				TJUserPanel.this.table.setModel(model);
				
				TJUserPanel.this.allLabel.setText("总数：" + allcnt);
				TJUserPanel.this.table.paintImmediately(TJUserPanel.this.table.getBounds());
				
			}
			
		});	
		
	}
	
}
