/*
 * Builds a panel for the alternative wordings of one main entry: a grey read-only area with the
 * main text, a capped input area, add, delete and modify buttons each wired to a subPress
 * listener, and a table loaded through SubContentMethod during construction. The kind key picks
 * the display name, the cap and the type code sent with the query. Clicking a row copies its
 * content into the input area and stores its id in the public id field, while tmpMainid keeps the
 * main entry's id.
 */
package spreader.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import spreader.db.DBSubContent;
import spreader.db.SubContentMethod;

//面板
//后面按钮等事件实现

public class SubSubContentPanel extends JPanel {

	private static final long serialVersionUID = -4648714141484110478L;
	public JButton btn[] = { new JButton("增加"), new JButton("删除"),
			new JButton("修改") };

	public JTable table = null; // 创建一个表格，
	/**
	 * Null until the constructor loads rows; after that each row holds sub id, content and
	 * creator, in table order.
	 */
	public Object data[][] = null;// 表格内容的数据
	public String title[] = { "编号", "内容", "创建者" }; // 表格顶部的信息
	public JTextArea mainArea;
	public JTextArea statusArea;
	public String tmpMainid = "";
	public String id = "";

	/**
	 * Static, so every instance shares it; each constructor overwrites it.
	 */
	private static int limitWord = 140;
	private JLabel label;
	public String strType = "评论";

	/**
	 * Raw kind key as passed in; strType holds the display name derived from it.
	 */
	public String tmpType = "judge";//一级的类型

	/**
	 * strType must be judge, judgemy, mention, mail or repost: for any other key the list below
	 * stays null and list.size() throws a NullPointerException.
	 */
	public SubSubContentPanel(String strType, String mainid, String text) {

		this.tmpMainid = mainid;
		this.tmpType = strType;
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		//第一行 主说法
		UIUtils.setConstraints(c, 0, 0, 5, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		mainArea = new JTextArea(3, 42);
		mainArea.setLineWrap(true);
		mainArea.setWrapStyleWord(true);
		mainArea.setEditable(false);
		mainArea.setBackground(Color.gray);
		mainArea.setText("主说法:" + text);

		add(mainArea, c);

		//第二行  提示信息
		UIUtils.setConstraints(c, 0, 1, 3, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		//得到提示信息
		if (strType.equals("judge") || strType.equals("judgemy")) {
			// Inside the constructor, strType names the parameter, so the display name is written
			// through this; judge and judgemy share one name and cap.
			this.limitWord = 140;
			this.strType = "评论";

		} else if (strType.equals("mention")  ) {
			this.limitWord = 140;
			this.strType = "@微博";

		} else if (strType.equals("mail")  ) {
			this.limitWord = 300;
			this.strType = "私信";
	
		} else if (strType.equals("repost") ) {
			this.limitWord = 140;
			this.strType = "转发";

		}
		label = new JLabel("请填写" + this.strType + "其他说法内容   (你还可以输入"
				+ this.limitWord + "个字符)");
		add(label, c);
		
		//第三行输入框
		UIUtils.setConstraints(c, 0, 2, 3, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		statusArea = new JTextArea(3, 42);
		statusArea.setLineWrap(true);
		statusArea.setWrapStyleWord(true);
		statusArea.addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				// With a cap of 140 and 142 characters, remain is -2, the text is cut back to 140
				// and the warning turns red. The label uses SubSubContentPanel.this.strType so it
				// reads the display name field, not the constructor parameter of the same name.
				int remain = limitWord - statusArea.getText().length();
				if (remain < 0) {
					label.setText("请填写" + SubSubContentPanel.this.strType + "其他说法内容  (你输入的字已超出"
							+ limitWord + "，请不要再输入)");
					label.setForeground(Color.red);
					statusArea.setText(statusArea.getText().substring(0,
							limitWord));
				} else {
					label.setText("请填写" + SubSubContentPanel.this.strType + "其他说法内容  (你还可以输入" + remain
							+ "个字)");
					label.setForeground(Color.black);
				}
			}

		});

		JScrollPane sp = new JScrollPane(statusArea);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
		add(sp, c);

		
		//第四行
		// ===========================================================
		// 利用数组创建较多个同类型组建
		UIUtils.setConstraints(c, 0, 4, 5, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		JPanel panel = new JPanel();
		for (int i = 0; i < btn.length; i++) {// 利用for循环来确定按钮
			// The inner panel's default FlowLayout places the buttons, so these bounds are
			// replaced at layout.
			btn[i].setBounds(10 + i * 85, 240, 80, 26);// 设定按钮在面板上的位置
			// 和大小
			panel.add(btn[i]);// 将按钮效果表现在面板上

			btn[i].addActionListener(new subPress(this));
		}
		add(panel, c);

		//第五行
		List<DBSubContent> list = null;

		// Mention and repost share one type code, and judge and judgemy share another, so their
		// tables show the same sub-entries.
		if (strType.equals("judge") || strType.equals("judgemy")) {
			list = SubContentMethod.getSubContentList("1", this.tmpMainid);
		} else if (strType.equals("mention") || strType.equals("repost")) {
			list = SubContentMethod.getSubContentList("2", this.tmpMainid);
		} else if (strType.equals("mail")) {
			list = SubContentMethod.getSubContentList("3", this.tmpMainid);
		}

		// The 4 only sets the row count: the loop replaces each row with a three-element array
		// that matches the three titles.
		data = new Object[list.size()][4];

		int i = 0;
		for (DBSubContent f : list) {
			Object[] a = { f.getSubid(), f.getContent(), f.getCreator() };
			data[i] = a;
			i = i + 1;
		}
		table = new JTable(data, title);

		table.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent arg0) {
				// -1 means no row is selected. The index is applied directly to data, so table
				// rows must keep data's order. The text set here fires no keyReleased, so the cap
				// is rechecked only when a key is pressed.
				int x = table.getSelectedRow();
				if (x < 0) {
					return;
				}
				statusArea.setText(data[x][1].toString());
				id = data[x][0].toString();

			}

		});
		// ===========创建滚动窗格组建===
		UIUtils.setConstraints(c, 0, 5, 3, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		JScrollPane jsp = new JScrollPane(this.table,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);// 显示滚动条

		jsp.setPreferredSize(new Dimension(480, 150));
		// Overrides the ALWAYS policy passed above, so only the vertical bar stays always visible.
		jsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// 设置把滚动窗格组建禁止水平滚动条，只显示垂直滚动条
		add(jsp, c);

	}

	public static void createAndShowGUI() {

		JFrame frame = new JFrame("User Inferface");
		frame.setPreferredSize(new Dimension(500, 400));
		frame.setResizable(false);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setLayout(new FlowLayout(FlowLayout.LEFT, 20, 20));
		frame.pack();
		frame.setVisible(true);
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				createAndShowGUI();

			}
		});
	}

}
