/*
 * Builds an absolutely positioned Swing window with a four-column student table, four text fields
 * and five buttons beside it. The constructor places the labels, fields and buttons by fixed
 * bounds and gives each button its own Press listener holding this frame. It then copies the five
 * hard-coded rows from tempData1 into the row Vectors of tempData2, collects them in data, and
 * builds the JTable from data and title. The text fields, buttons, table and both Vectors are
 * public, so any code holding the frame, such as the listeners, can reach them.
 */
package spreader.research;

import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

/**
 * 此类实现JTable的增删改查功能。
 *
 */
public class TableFrame extends JFrame {
	private JPanel jp = null;
	// JLabel类型的数组：学号、姓名、性别、年龄 ; 一一对应 。
	private JLabel[] lbl = { new JLabel("学号"), new JLabel("姓名"), new JLabel("性别"), new JLabel("年龄") };
	/**
	 * The fields match lbl by index: 0 is the student number, 1 the name, 2 the gender and 3 the
	 * age.
	 */
	public JTextField[] txt = { new JTextField(), new JTextField(), new JTextField(), new JTextField() };
	public JButton[] btn = { new JButton("增加"), new JButton("删除"), new JButton("修改"), new JButton("查询"),
			new JButton("重置") };
	public JTable table = null;
	/**
	 * str1's length (4) is the column count used when copying every row, so each row array needs
	 * at least four entries.
	 */
	public String str1[] = { "200913420125", "summer", "boy", "20" };
	private String str2[] = { "200913420124", "rain", "girl", "19" };
	private String str3[] = { "200913420126", "west", "boy", "20" };
	private String str4[] = { "200913420119", "fish", "girl", "18" };
	private String str5[] = { "20091342017", "youku", "boy", "21" };
	// str1,str2,str3,str4,str5是字符串数组，包括学生的学号、姓名、性别、年龄等信息。
	// tempData1是二维数组,且是String类型 。
	public String[][] tempData1 = { str1, str2, str3, str4, str5 };
	private String tempTitle[] = { "学号", "姓名", "性别", "年龄" };
	// v1至v5是Vector 。
	private Vector v1 = new Vector();
	private Vector v2 = new Vector();
	private Vector v3 = new Vector();
	private Vector v4 = new Vector();
	private Vector v5 = new Vector();

	// tempData2是Vector数组 。
	public Vector[] tempData2 = { v1, v2, v3, v4, v5 };
	// data和title是Vector类型 。用来创建JTable对象。
	public Vector data = new Vector();
	public Vector title = new Vector();

	public TableFrame() {
		this.setTitle("JTable的DefaultTableModel");
		JPanel jpanel = (JPanel) this.getContentPane();

		// With a null layout each component shows only where its setBounds puts it; label i sits
		// at y = 20 + 50i, so the fourth label is at y 170.
		jpanel.setLayout(null);
		jpanel.setBorder(BorderFactory.createTitledBorder("JTable的增删改查功能"));
		for (int i = 0; i < lbl.length; i++) {
			lbl[i].setBounds(10, 20 + i * 50, 40, 26);
			jpanel.add(lbl[i]);
		}

		for (int i = 0; i < txt.length; i++) {
			txt[i].setBounds(60, 20 + i * 50, 100, 26);
			jpanel.add(txt[i]);
		}

		for (int i = 0; i < btn.length; i++) {
			// Buttons step 85 pixels across at y 240, so the fifth (i = 4) spans x 350 to 430.
			btn[i].setBounds(10 + i * 85, 240, 80, 26);
			jpanel.add(btn[i]);
			btn[i].addActionListener(new Press(this));
		}

		// Each inner Vector becomes one table row, and data keeps them in the order str1 to str5.
		for (int i = 0; i < tempData2.length; i++) {
			for (int j = 0; j < str1.length; j++) {
				tempData2[i].add(tempData1[i][j]);
			}
			data.add(tempData2[i]);
		}

		for (int i = 0; i < tempTitle.length; i++) {
			title.add(tempTitle[i]);
		}
		// JTable wraps the row and title Vectors in a DefaultTableModel.
		table = new JTable(data, title);

		JScrollPane p = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		// Starting at x 180 with width 250, the pane ends at 430, inside the 450-pixel-wide frame.
		p.setBounds(180, 20, 250, 200);
		jpanel.add(p);

		this.setSize(450, 300);
		this.setLocationRelativeTo(null);
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		// The frame is shown only after every component has been added.
		this.setVisible(true);
	}

	public static void main(String[] args) {
		new TableFrame();
	}
}
