/*
 * Builds an input panel for one kind of reply (judge, judgemy, mention, mail or repost): a capped
 * text area, a row of buttons each wired to a Press listener, and a table of entries. The
 * constructor maps the kind to a display name and a character cap. The table starts with no rows.
 * Clicking a row copies its content into the text area and stores its id and content in the public
 * fields id and content.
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
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

//面板
//主内容
public class SubContentPanel extends JPanel {

	private static final long serialVersionUID = -4648714141484110478L;

	public JButton btn[] = { new JButton("增加"), new JButton("删除"),
			new JButton("修改"), new JButton("刷新"), new JButton("查看其他说法") };

	public JTable table = null; // 创建一个表格，
	/**
	 * Rows are read by index in the table click handler, so they must stay in the order the table
	 * shows them.
	 */
	public Object data[][] = new Object[0][6];// 表格内容的数据
	public String title[] = { "编号", "内容", "创建时间", "创建者", "已发送人数",
	"其他说法个数" }; // 表格顶部的信息
	public JTextArea statusArea;
	public String id = "";
	/**
	 * Static, so every panel shares it; each constructor clears it and each row click overwrites
	 * it.
	 */
	public static String content = "";

	/**
	 * Static and shared: each constructor overwrites it, so every panel's key listener uses the
	 * cap of the most recently built panel, for example 300 after a mail panel is created.
	 */
	private static int limitWord = 140;
	private JLabel label;
	private String strType = "评论";

	/**
	 * Keeps the raw kind key, while strType holds the display name chosen from it.
	 */
	public String tmpType = "judge";//传入的类型

	public SubContentPanel(String strType) {
		this.id = "";
		this.content = "";
		this.tmpType = strType;

		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		//第一行
		UIUtils.setConstraints(c, 0, 0, 3, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		// strType here is the constructor parameter, which shadows the field; an unknown key
		// leaves the field at 评论 and keeps the current cap.
		if (strType.equals("judge")) {
			this.limitWord = 140;
			this.strType = "评论";
		} else if (strType.equals("mention")) {
			this.limitWord = 140;
			this.strType = "@微博";
		} else if (strType.equals("mail")) {
			this.limitWord = 300;
			this.strType = "私信";
		} else if (strType.equals("judgemy")) {
			this.limitWord = 140;
			this.strType = "评论";
		} else if (strType.equals("repost")) {
			this.limitWord = 140;
			this.strType = "转发";
		}
		label = new JLabel("请填写" + this.strType + "内容   (你还可以输入"
				+ this.limitWord + "个字符)");
		add(label, c);

		//第二行 
		UIUtils.setConstraints(c, 0, 1, 3, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);

		statusArea = new JTextArea(4, 42);
		statusArea.setLineWrap(true);
		statusArea.setWrapStyleWord(true);
		statusArea.addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				// A mail panel holding 305 characters gets remain = -5, shows the red warning and
				// keeps the first 300.
				int remain = limitWord - statusArea.getText().length();
				if (remain < 0) {
					label.setText("请填写" + SubContentPanel.this.strType + "内容  (你输入的字已超出"
							+ limitWord + "，请不要再输入)");
					label.setForeground(Color.red);
					statusArea.setText(statusArea.getText().substring(0,
							limitWord));
				} else {
					label.setText("请填写" + SubContentPanel.this.strType + "内容  (你还可以输入" + remain
							+ "个字)");
					label.setForeground(Color.black);
				}
			}

		});

		JScrollPane sp = new JScrollPane(statusArea);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
		add(sp, c);

		
		//=================================================================================================
		//第三行 按钮
		UIUtils.setConstraints(c, 0, 2, 5, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		JPanel panel = new JPanel();
		for (int i = 0; i < btn.length; i++) {// 利用for循环来确定按钮
			// The inner panel's default FlowLayout positions the buttons, so these bounds are
			// replaced when it lays them out.
			btn[i].setBounds(10 + i * 85, 240, 80, 26);// 设定按钮在面板上的位置
			// 和大小
			panel.add(btn[i]);// 将按钮效果表现在面板上
			btn[i].addActionListener(new Press(this));
		}
		add(panel, c);

		//=====================================================================================
		//表格，初始为空
		ArrayList<Object> list = new ArrayList<>();

		if (strType.equals("judge") || strType.equals("judgemy")) {
			// The list is always empty, so every branch makes a zero-row array; an unknown key
			// keeps the initial empty six-column array.
			data = new Object[list.size()][6];
		} else if (strType.equals("mention") || strType.equals("repost")) {
			data = new Object[list.size()][5];
		} else if (strType.equals("mail")) {
			data = new Object[list.size()][5];
		
		}

		//把data填入表格
		table = new JTable(data, title);
		//点击后设置id
		table.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent arg0) {
				// getSelectedRow returns -1 when nothing is selected. The text set here fires no
				// keyReleased, so the cap is not applied until a key is pressed.
				int x = table.getSelectedRow();
				if (x < 0) {
					return;
				}
				statusArea.setText(data[x][1].toString());
				id = data[x][0].toString();
				content = data[x][1].toString();

			}

		});
		// ===========创建滚动窗格组建===
		UIUtils.setConstraints(c, 0, 5, 3, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		JScrollPane jsp = new JScrollPane(this.table,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);// 显示滚动条

		jsp.setPreferredSize(new Dimension(480, 190));
		// Replaces the ALWAYS policy given to the constructor, so only the vertical bar is always
		// shown.
		jsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// 设置把滚动窗格组建禁止水平滚动条，只显示垂直滚动条
		add(jsp, c);

	}

	public static void createAndShowGUI() {

		JFrame frame = new JFrame("User Inferface");
		frame.setPreferredSize(new Dimension(600, 500));
		frame.setResizable(false);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setLayout(new FlowLayout(FlowLayout.LEFT, 20, 20));
		frame.getContentPane().add(new SubContentPanel("judge"));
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
