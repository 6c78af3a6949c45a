/*
 * Handles the five buttons of a SubContentPanel, routing each one to add, delete, update, refresh
 * or a detail view. The panel's tmpType selects the store. judge and judgemy use the judge tables
 * with sub-content code "1", mention and repost use the mention tables with "2", and mail uses the
 * mail tables with "3". Every successful write calls refreshTable, which rebuilds tf.data and
 * installs a new table model, so the table shows the stored rows right after a change. The record
 * acted on is tf.id; the table selection only decides whether delete, update and select may
 * proceed.
 */
package spreader.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import spreader.Spreader;
import spreader.db.DBJudge;
import spreader.db.DBMail;
import spreader.db.DBMention;
import spreader.db.DBMethod;
import spreader.db.JudgeMethod;
import spreader.db.MailMethod;
import spreader.db.MentionMethod;
import spreader.db.SubContentMethod;

/**
 * 框架窗口事件响应
 *
 */
class Press implements ActionListener
{
	// 声明一个SubContentPanel的对象，方便SubContentPanel中组件的引用
	private SubContentPanel tf;

	public Press(SubContentPanel tf)
	{
		this.tf = tf;
	}

	
	public void actionPerformed(ActionEvent event)
	{
		// Matches the event source by identity against tf.btn[0] to tf.btn[4]. An event from any
		// other source does nothing.
		if (event.getSource() == tf.btn[0]) {
			add();
		} else if (event.getSource() == tf.btn[1]) {
			delete();
		} else if (event.getSource() == tf.btn[2]) {
			update();
		} else if (event.getSource() == tf.btn[3]) {
			refreshTable();
		} else if (event.getSource() == tf.btn[4]) {
			select();
		}
	}
	// 刷新表格
	public void refreshTable()
	{
		// If tmpType matches no branch, lst stays null and the model below is rebuilt from
		// whatever tf.data already holds.
		List lst = null;
		//judge
		if (tf.tmpType.equals("judge") || tf.tmpType.equals("judgemy") ) {
			//得到所有的批评数据
			lst = DBMethod.getJudgeList();
			tf.data = new Object[lst.size()][6];
			// 为表格模型数据赋值
			int n = 0;
			for (Object o : lst)
			{
				DBJudge j = (DBJudge) o;
				// Row columns: id, judge text, send date, sender, number of sends of this judge,
				// and number of sub-content rows with code "1".
				Object[] os =
				{ j.getId(), j.getJudge(), j.getSenddate(), j.getSender(),
						DBMethod.getJudgeCnt(j.getId()),
						SubContentMethod.getSubContentCnt(j.getId(), "1") };

				tf.data[n] = os;
				n++;
			}			
		}
		//mention
		else if(tf.tmpType.equals("mention") || tf.tmpType.equals("repost")){
			
			//得到所有的@消息
			lst = MentionMethod.getMentionList();
			tf.data = new Object[lst.size()][6];
			// 为表格模型数据赋值
			int n = 0;
			for (Object o : lst)
			{
				DBMention j = (DBMention) o;
				Object[] os =
				{ j.getId(), j.getMention(), j.getSenddate(), j.getSender(),
						MentionMethod.getMentionSendCnt(Integer.parseInt(j.getId())),
						SubContentMethod.getSubContentCnt(j.getId(), "2") };

				tf.data[n] = os;
				n++;
			}
		}
		//mail
		else if(tf.tmpType.equals("mail")){
			
			//得到所有的私信
			lst = MailMethod.getMailList();
			tf.data = new Object[lst.size()][5];
			// 为表格模型数据赋值
			int n = 0;
			for (Object o : lst)
			{
				DBMail j = (DBMail) o;
				Object[] os =
				{ j.getId(), j.getMail(), j.getSenddate(), j.getSender(),
						MailMethod.getMailSendCnt(Integer.parseInt(j.getId())),
						SubContentMethod.getSubContentCnt(j.getId(), "3") };

				tf.data[n] = os;
				n++;
			}
		}
		// A fresh model replaces the old one, so any table selection is lost after each refresh.
		DefaultTableModel model = new DefaultTableModel( tf.data, tf.title);
		tf.table.setModel(model);
	}

	// 添加
	public void add()
	{
		// The trimmed text is both stored and used for the duplicate check. Adding "hello " when
		// "hello" already exists is rejected as a duplicate.
		String context = tf.statusArea.getText().trim();
		//judge
		if (tf.tmpType.equals("judge") || tf.tmpType.equals("judgemy")) {
			if (!DBMethod.isExistJudge(context))
			{
				//插入评论并记录发布者
				DBMethod.insertJudge(context, Spreader.loginUser);
				// The table refreshes before the success message appears, so the new row is
				// visible behind the dialog.
				refreshTable();
				JOptionPane.showMessageDialog(tf, "添加成功！");
			}else{
				JOptionPane.showMessageDialog(tf, "添加失败，添加的内容在数据表中已存在，请不要重复添加！！");
			}			
		}
		//mention
		else if(tf.tmpType.equals("mention") || tf.tmpType.equals("repost")){

			if (!MentionMethod.isExistMention(context))
			{
				//插入@消息并记录发布者
				MentionMethod.insertMention(context, Spreader.loginUser);
				refreshTable();
				JOptionPane.showMessageDialog(tf, "添加成功！");
			}else{
				JOptionPane.showMessageDialog(tf, "添加失败，添加的内容在数据表中已存在，请不要重复添加！！");
			}		
		}
		//mail
		else if(tf.tmpType.equals("mail")){
			
			if (!MailMethod.isExistMail(context))
			{
				//插入私信并记录发布者
				MailMethod.insertMail(context, Spreader.loginUser);
				refreshTable();
				JOptionPane.showMessageDialog(tf, "添加成功！");
			}else{
				JOptionPane.showMessageDialog(tf, "添加失败，添加的内容在数据表中已存在，请不要重复添加！！");
			}		
		}
	}

	// 删除
	public void delete()
	{
		// 获得选取的行数，未选中为-1
		int row = tf.table.getSelectedRow();
		//judge
		if (tf.tmpType.equals("judge") || tf.tmpType.equals("judgemy")) {
			// The selected row only confirms that something is selected. The main record and its
			// sub-content rows with code "1" are both deleted by tf.id, not by the row's own
			// value.
			if (row >= 0)
			{
				//删除相应id的批评数据
				JudgeMethod.deleteJudge(tf.id);
				//删除相应的次表
				SubContentMethod.deleteContent(tf.id, "1");
				refreshTable();
				JOptionPane.showMessageDialog(tf, "删除成功！");
			}else{
				JOptionPane.showMessageDialog(tf, "请选择您要准备删除的数据行！");
			}			
		}
		//mention
		else if(tf.tmpType.equals("mention") || tf.tmpType.equals("repost")){

			// Deletes the mention by tf.id together with its sub-content rows with code "2", so no
			// orphaned sub-content remains for that id.
			if (row >= 0)
			{
				//删除相应id的@数据
				MentionMethod.deleteMention(tf.id);
				//删除相应的次表
				SubContentMethod.deleteContent(tf.id, "2");
				refreshTable();
				JOptionPane.showMessageDialog(tf, "删除成功！");
			}else{
				JOptionPane.showMessageDialog(tf, "请选择您要准备删除的数据行！");
			}		
		}
		//mail
		else if(tf.tmpType.equals("mail")){
			
			// Deletes the mail by tf.id together with its sub-content rows with code "3".
			if (row >= 0)
			{
				//删除相应id的私信数据
				MailMethod.deleteMail(tf.id);
				//删除相应的次表
				SubContentMethod.deleteContent(tf.id, "3");
				refreshTable();
				JOptionPane.showMessageDialog(tf, "删除成功！");
			}else{
				JOptionPane.showMessageDialog(tf, "请选择您要准备删除的数据行！");
			}		
		}
	}

	// 修改
	public void update()
	{
		// 获得选取的行数，未选中为-1
		int row = tf.table.getSelectedRow();
		//judge
		if (tf.tmpType.equals("judge") || tf.tmpType.equals("judgemy")) {
			if (row < 0)
			{
				JOptionPane.showMessageDialog(tf, "请选择您要准备修改的数据行！");
			} else
			{
				String context = tf.statusArea.getText().trim();
				// The duplicate check covers every row, including the row being edited, so saving
				// unchanged text is reported as already existing.
				if (!DBMethod.isExistJudge(context))
				{
					// 修改id所表示的数据行
					JudgeMethod.updateJudge(tf.id, context);
					refreshTable();
					JOptionPane.showMessageDialog(tf, "修改成功！");
				}else{
					JOptionPane.showMessageDialog(tf, "修改的内容在数据表中已存在，请输入不同内容！");
				}			
			}			
		}
		//mention
		else if(tf.tmpType.equals("mention") || tf.tmpType.equals("repost")){

			if (row < 0)
			{
				JOptionPane.showMessageDialog(tf, "请选择您要准备修改的数据行！");
			} else
			{
				String context = tf.statusArea.getText().trim();
				// The same rule holds for mention and repost: the new trimmed text must not match
				// any stored mention before tf.id is updated.
				if (!MentionMethod.isExistMention(context))
				{
					// 修改id所表示的数据行
					MentionMethod.updateMention(tf.id, context);
					refreshTable();
					JOptionPane.showMessageDialog(tf, "修改成功！");
				}else{
					JOptionPane.showMessageDialog(tf, "修改的内容在数据表中已存在，请输入不同内容！");

				}			
			}
		}
		//mail
		else if(tf.tmpType.equals("mail")){
			
			if (row < 0)
			{
				JOptionPane.showMessageDialog(tf, "请选择您要准备修改的数据行！");
			} else
			{
				String context = tf.statusArea.getText().trim();
				// For mail the new trimmed text must not match any stored mail. On success the row
				// for tf.id is updated and the table refreshed.
				if (!MailMethod.isExistMail(context))
				{
					// 修改id所表示的数据行
					MailMethod.updateMail(tf.id, context);
					refreshTable();
					JOptionPane.showMessageDialog(tf, "修改成功！");
				}else{
					JOptionPane.showMessageDialog(tf, "修改的内容在数据表中已存在，请输入不同内容！");
				}			
			}			
		}
	}

	// 查找，弹出一个“子子表”窗口
	public void select()
	{
		// 获得选取的行数，未选中为-1
		if (tf.table.getSelectedRow() < 0)
		{
			JOptionPane.showMessageDialog(tf, "请选择您要查看的数据行！");
		} else
		{
			
			// The detail panel gets the type, tf.id and the current text of the status area as
			// shown, not a value read from the selected row.
			SubSubContentPanel subSubContentPanel 
			= new SubSubContentPanel(tf.tmpType,tf.id,tf.statusArea.getText());
			
			// The owner is the static subdialog of the panel that matches tmpType; "repost" uses
			// MySelfRepostPanel.subdialog, which is set when that panel's content button opens the
			// dialog. A tmpType outside these five builds the panel but opens no dialog.
			if(tf.tmpType.equals("judge")){
				
				new SubSubContentDialog(SendJudgePanel.subdialog,
						subSubContentPanel,tf.tmpType);
			}
			else if(tf.tmpType.equals("mention")){
				
				new SubSubContentDialog(SendMentionPanel.subdialog,
						subSubContentPanel,tf.tmpType);
			}else if(tf.tmpType.equals("mail")){
			
				new SubSubContentDialog(SendMailPanel.subdialog,
					subSubContentPanel,tf.tmpType);
			}else if(tf.tmpType.equals("judgemy")){
				
				new SubSubContentDialog(MySelfJudgePanel.subdialog,
						subSubContentPanel,tf.tmpType);
			}else if(tf.tmpType.equals("repost")){
				
				new SubSubContentDialog(MySelfRepostPanel.subdialog,
						subSubContentPanel,tf.tmpType);
			
			}
		}
	}
}
