package spreader.research;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.DefaultTableModel;

/**
 * TableFrame的按钮事件：增加、删除、修改、查询、重置
 */
public class Press implements ActionListener {
	private TableFrame tf;

	public Press(TableFrame tf) {
		this.tf = tf;
	}

	public void actionPerformed(ActionEvent e) {
		DefaultTableModel model = (DefaultTableModel) tf.table.getModel();
		int row = tf.table.getSelectedRow();
		if (e.getSource() == tf.btn[0]) {
			// 增加：四个输入框的内容作为新行
			model.addRow(new Object[] { tf.txt[0].getText(), tf.txt[1].getText(),
					tf.txt[2].getText(), tf.txt[3].getText() });
		} else if (e.getSource() == tf.btn[1] && row >= 0) {
			// 删除选中行
			model.removeRow(row);
		} else if (e.getSource() == tf.btn[2] && row >= 0) {
			// 修改：输入框的内容写入选中行
			for (int i = 0; i < tf.txt.length; i++) {
				model.setValueAt(tf.txt[i].getText(), row, i);
			}
		} else if (e.getSource() == tf.btn[3]) {
			// 查询：选中学号与第一个输入框相同的行
			tf.table.clearSelection();
			for (int i = 0; i < model.getRowCount(); i++) {
				if (tf.txt[0].getText().equals(model.getValueAt(i, 0))) {
					tf.table.setRowSelectionInterval(i, i);
					break;
				}
			}
		} else if (e.getSource() == tf.btn[4]) {
			// 重置：清空输入框
			for (int i = 0; i < tf.txt.length; i++) {
				tf.txt[i].setText("");
			}
		}
	}
}
