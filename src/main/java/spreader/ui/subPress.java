/*
 * Handles the add, delete and update buttons of a SubSubContentPanel and keeps its table in step
 * with the stored sub-content. The panel's tmpType picks the content type code and tmpMainid the
 * parent record. Each change goes through SubContentMethod and then calls refreshTable, which
 * queries the rows again and installs a new table model. Add and update reject text that
 * isExistSubContent reports as already stored. Delete and update need a selected row, but they act
 * on panel.id.
 */
package spreader.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import spreader.Spreader;
import spreader.db.DBSubContent;
import spreader.db.SubContentMethod;

class subPress implements ActionListener{
	
    private SubSubContentPanel panel;
	
	public subPress(SubSubContentPanel subSubContentPanel){
		this.panel=subSubContentPanel;
	}
	
	public void actionPerformed(ActionEvent e) {
		// panel.btn needs at least three entries or these lookups throw. A source that matches
		// none of them does nothing.
		if(e.getSource()==this.panel.btn[0]){		
			add();
		}
		if (e.getSource()==this.panel.btn[1]){
			delete();
		}
		if (e.getSource()==this.panel.btn[2]){
			update();
		}
	}
	
    /**
     * tmpType must be one of the five listed values; otherwise sc stays null and the iterator call
     * below throws a NullPointerException.
     */
    public void refreshTable(){
        List<DBSubContent> sc=null;
        // content type codes: "1" comments, "2" mentions and reposts, "3" private messages
        if(panel.tmpType.equals("judge")||panel.tmpType.equals("judgemy")){
        	sc = SubContentMethod.getSubContentList("1", panel.tmpMainid);
        }else if(panel.tmpType.equals("mention")||panel.tmpType.equals("repost")){
        	sc = SubContentMethod.getSubContentList("2", panel.tmpMainid);
        }else if(panel.tmpType.equals("mail")){
          	sc = SubContentMethod.getSubContentList("3", panel.tmpMainid);
        }

        Iterator<DBSubContent> it = sc.iterator();

        // One row per result in query order. Each row is replaced by a three-element array of
        // subid, content and creator.
        panel.data=new Object[sc.size()][4];
        int i=0;
        while(it.hasNext()){
        	DBSubContent tmp = it.next();
            Object[] o={tmp.getSubid(),tmp.getContent(),tmp.getCreator()};
            panel.data[i]=o;
            i++;
        }
        // A fresh model replaces the old one on every call, so any earlier table selection is
        // lost.
        DefaultTableModel model = new DefaultTableModel(panel.data,panel.title);
        panel.table.setModel(model);
    }	

    public void add(){
    	// "1" stays for judge, judgemy and any value not matched below. For example, "mail"
    	// becomes "3".
    	String tmpStrType = "1";
    	if(panel.tmpType.equals("mention")||panel.tmpType.equals("repost")){
    		tmpStrType = "2";
    	}else if(panel.tmpType.equals("mail")){
    		tmpStrType = "3";
    	}
    	// Trimmed, so text that differs only in leading or trailing spaces counts as the same
    	// content in the check below.
    	String strContent = this.panel.statusArea.getText().trim();
    	if(!SubContentMethod.isExistSubContent(strContent)){
    		SubContentMethod.insertSubContent(panel.tmpMainid, tmpStrType, strContent, Spreader.loginUser);
    		// The table is reloaded before the blocking message box, so the new row is already
    		// visible while the message shows.
    		this.refreshTable();
    		JOptionPane.showMessageDialog(panel, "\u6dfb\u52a0\u6210\u529f\uff01");
    	}else{
    		JOptionPane.showMessageDialog(panel, "\u6dfb\u52a0\u5931\u8d25\uff0c\u6dfb\u52a0\u7684\u5185\u5bb9\u5728\u6570\u636e\u8868\u4e2d\u5df2\u5b58\u5728\uff0c\u8bf7\u4e0d\u8981\u91cd\u590d\u6dfb\u52a0\uff01\uff01");
    	}
    }
    public void delete(){
    	// getSelectedRow returns -1 when no row is selected, which takes this branch.
    	if(!(this.panel.table.getSelectedRow()>=0)){
    		JOptionPane.showMessageDialog(panel, "\u8bf7\u9009\u62e9\u60a8\u8981\u51c6\u5907\u5220\u9664\u7684\u6570\u636e\u884c\uff01");
    	}else{
    		// The record is chosen by panel.id, not by the selected row index.
    		SubContentMethod.deleteContent(panel.id);
    		this.refreshTable();
    		JOptionPane.showMessageDialog(panel, "\u5220\u9664\u6210\u529f\uff01");
    	}
    }
    public void update(){
    	if(!(this.panel.table.getSelectedRow()>=0)){
    		JOptionPane.showMessageDialog(panel, "\u8bf7\u9009\u62e9\u60a8\u8981\u51c6\u5907\u4fee\u6539\u7684\u6570\u636e\u884c\uff01");
    	}else{
    		String strContent = this.panel.statusArea.getText().trim();
    		// The trimmed text is checked the same way as in add before the row is changed.
    		if(!SubContentMethod.isExistSubContent(strContent)){
    			SubContentMethod.updateSubContent(panel.id, strContent, Spreader.loginUser);
    			this.refreshTable();
        		JOptionPane.showMessageDialog(panel, "\u4fee\u6539\u6210\u529f\uff01");
    		}else{
    			JOptionPane.showMessageDialog(panel, "\u4fee\u6539\u7684\u5185\u5bb9\u5728\u6570\u636e\u8868\u4e2d\u5df2\u5b58\u5728\uff0c\u8bf7\u8f93\u5165\u4e0d\u540c\u5185\u5bb9\uff01");
    		}
    	}
    }
}
