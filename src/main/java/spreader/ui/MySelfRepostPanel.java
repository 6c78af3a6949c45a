/*
 * Builds the Swing tab for reposting a weibo. The user picks repost content through a sub-content
 * dialog, loads an account's timeline into a table, clicks a row to choose the weibo, sets an
 * interval and an @ count, then starts a RepostService. The chosen values sit in public static
 * fields (statusArea, statusID, begintime, checkBox, subdialog, clickSign), so code outside the
 * panel can reach them; Press, for one, uses subdialog as the owner of its dialog. The interval
 * and count are read from the configuration file when the panel is built and written back by the
 * settings button.
 */
package spreader.ui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import spreader.Spreader;
import spreader.service.RepostService;
import spreader.service.base.Configuration;

import weibo4j.Paging;
import weibo4j.Status;
import weibo4j.Weibo;
import weibo4j.WeiboException;

/**
 * 自己转发选项卡
 */
public class MySelfRepostPanel extends JPanel
{
	private static final long serialVersionUID = -4648714141484110478L;
	private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"; //设置时间格式
	private static JComboBox minuteBox;           //设置分钟
	private static JComboBox secondBox;			  //设置秒
	private static JComboBox cntBox;			  //设置@数量
	public static JTextArea statusArea;			  //被转发内容
	public static String id;					  //正文编号
	private JTextArea statusBoard = UIListener.getMySelfRepostBoard(); //状态板
	/**
	 * A value of 1 means a repost is in progress, and the run button then ignores clicks; this
	 * class only reads the flag and never sets it.
	 */
	public static int clickSign = 0;			  //是否处于点击状态，转发标志
	private JButton judgeButton = new JButton("运行转发");//运行转发
	private Spreader tempSpreader;				  //置顶窗口
	public static subContentDialog subdialog;	  //子窗口
	public static JCheckBox checkBox;			  //选中将同时评论
	public static String begintime;               //转发发生时间
	private JLabel label1;
	
	//查看某人的微博
	//输入被转发的帐户编号
	public JTextField userIDField = new JTextField(10);
	public JButton btn = new JButton("查看微博");

	public JTable table = null;
	// 表格模型数据
	public Object[][] data = null;
	// 表格列名
	public String[] title = { "微博编号", "微博内容", "发布时间" };

	/**
	 * ID of the weibo last clicked in the table. It is empty until a row is clicked, and the run
	 * button refuses to start while it is empty.
	 */
	public static String statusID = "";
	// 构造方法
	public MySelfRepostPanel(Spreader tempSpreader)
	{
		this.tempSpreader = tempSpreader;

		Integer[] cntValue = { 0, 1, 2, 3 };

		Integer[] minuteValue = new Integer[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
				10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
				25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39,
				40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54,
				55, 56, 57, 58, 59 };
		Integer[] secondValue = new Integer[] { 0, 10, 20, 30, 40, 50 };

		minuteBox = new JComboBox<Integer>(minuteValue);
		secondBox = new JComboBox<Integer>(secondValue);
		cntBox = new JComboBox<Integer>(cntValue);

		minuteBox.setPreferredSize(new Dimension(50, 25));

		secondBox.setPreferredSize(new Dimension(50, 25));

		cntBox.setPreferredSize(new Dimension(50, 25));

		Configuration config = new Configuration(UIListener.getConfigFilePath());

		// Integer.parseInt throws if repostMinute, repostSecond or repostCntBox is missing or not
		// numeric, so the panel cannot be built without all three keys. A number that is not among
		// a box's items is ignored by the non-editable box, so repostSecond=15 leaves 0 selected.
		minuteBox.setSelectedItem(Integer.parseInt(config
				.getValue("repostMinute")));
		secondBox.setSelectedItem(Integer.parseInt(config
				.getValue("repostSecond")));
		cntBox.setSelectedItem(Integer.parseInt(config.getValue("repostCntBox")));

		// The account ID is only read from the configuration here; the settings button never
		// writes it back.
		userIDField.setText(config.getValue("repostUserid"));

		this.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		/**
		 * 点击按钮设置微博选项
		 */
		UIUtils.setConstraints(c, 0, 0, 2, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		this.add(new JLabel("点击按钮选择要发布的转发内容  "), c);

		UIUtils.setConstraints(c, 2, 0, 1, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);

		JButton getRepostContent = new JButton("转发内容");

		getRepostContent.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Each click replaces subdialog with a new dialog whose panel runs in "repost"
				// mode, which Press serves from the mention tables. The field is assigned once the
				// constructor returns, before any button inside the dialog can be clicked.
				subdialog = new subContentDialog(tempSpreader,
						new SubContentPanel("repost"), "repost");
			}
		});
		this.add(getRepostContent, c);

		/**
		 * 信息编辑区域
		 */
		UIUtils.setConstraints(c, 0, 1, 5, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		statusArea = new JTextArea();
		statusArea.setLineWrap(true); // 激活自动换行功能
		statusArea.setWrapStyleWord(true); // 激活断行不断字功能
		// The text area is read-only here; the run button checks that it is not blank before a
		// repost can start.
		statusArea.setEditable(false);
		JScrollPane sp = new JScrollPane(statusArea);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		sp.setPreferredSize(new Dimension(600, 60));
		this.add(sp, c);

		// 创建表格模型
		List<Status> ls = new ArrayList<Status>();
		// ls is always empty at this point, so data has zero rows and the loop below never runs.
		// The table starts with only its three column titles and gets rows from the view button.
		data = new Object[ls.size()][title.length];
		// 为表格模型数据赋值
		int n = 0;
		SimpleDateFormat fmt = new SimpleDateFormat(DATE_TIME_FORMAT);
		for (Status st : ls)
		{
			Object[] os =
			{ String.valueOf(st.getId()), st.getText(),
					fmt.format(st.getCreatedAt()) };
			data[n] = os;
			n++;
		}

		table = new JTable(data, title);
		table.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent me)
			{
				int i = table.getSelectedRow();
				// Takes the first column (the weibo ID as a string) of the clicked row. The view
				// button replaces data and the model together, so a row index here points at the
				// same status in both.
				statusID = data[i][0].toString();
			}
		});
		
		/**
		 * 用户信息
		 */
		UIUtils.setConstraints(c, 0, 2, 5, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		JPanel userinfo = new JPanel();
		label1=new JLabel("请填写要转发的帐户编号");
		userinfo.add(label1);

		userinfo.add(userIDField);

		userinfo.add(btn);
		btn.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				// A blank or whitespace-only ID shows the prompt; any other input lists that
				// account's weibos in the table.
				if (!userIDField.getText().trim().equals(""))
				{
					// For example, 40 returned statuses become 40 rows of {ID string, text, time
					// in DATE_TIME_FORMAT}. A failed fetch yields an empty list, which clears the
					// table.
					List<Status> ls = getStatus(userIDField.getText().trim());
					SimpleDateFormat fmt = new SimpleDateFormat(DATE_TIME_FORMAT);
					data = new Object[ls.size()][];
					for (int n = 0; n < ls.size(); n++)
					{
						Status st = ls.get(n);
						data[n] = new Object[] { String.valueOf(st.getId()), st.getText(),
								fmt.format(st.getCreatedAt()) };
					}
					// Installing a new model drops the old rows, but statusID keeps its previous
					// value until another row is clicked.
					table.setModel(new DefaultTableModel(data, title));
					return;
				}else {
					JOptionPane.showMessageDialog(tempSpreader,
							"请填写要转发的账户编号！");
				}
			}

		});
		this.add(userinfo, c);

		// //////////////////////////////
		// 添加表格
		// //////////////////////////////
		JScrollPane sp2 = new JScrollPane(table,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		sp2.setPreferredSize(new Dimension(600, 100));
		// This overrides the horizontal policy given to the constructor just above, so only the
		// vertical bar is always shown.
		sp2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		UIUtils.setConstraints(c, 0, 3, 5, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		this.add(sp2, c);

		// ///////////////////////////////
		// 提交
		// //////////////////////////////
		UIUtils.setConstraints(c, 0, 4, 5, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		JPanel submitPanel = new JPanel();

		submitPanel.add(new JLabel("间隔时间"));
		submitPanel.add(minuteBox);
		submitPanel.add(new JLabel("分"));
		submitPanel.add(secondBox);
		submitPanel.add(new JLabel("秒"));

		checkBox = new JCheckBox("选中将同时评论");
		submitPanel.add(checkBox);

		submitPanel.add(new JLabel("@帐户数"));
		submitPanel.add(cntBox);
		JButton save = new JButton("设置");

		save.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				Configuration config = new Configuration(
						UIListener.getConfigFilePath());
				// Only the three combo-box values are saved. They take effect the next time a
				// panel reads the configuration in its constructor.
				config.setValue("repostMinute", minuteBox.getSelectedItem()
						.toString());
				config.setValue("repostSecond", secondBox.getSelectedItem()
						.toString());
				config.setValue("repostCntBox", cntBox.getSelectedItem()
						.toString());
				config.saveFile(UIListener.getConfigFilePath(), "配置文件");

				JOptionPane.showMessageDialog(tempSpreader, "设置成功！");
			}
		});

		submitPanel.add(save);

		judgeButton.setPreferredSize(new Dimension(90, 25));
		judgeButton.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{

				// A second click while a repost is running is ignored silently, with no message.
				if (clickSign == 1) // 正在转发
				{
					return;
				} else
				{
					// Blank content is reported before a missing weibo selection, so only one
					// message appears per click.
					if (statusArea.getText().trim().length() == 0)
					{
						JOptionPane.showMessageDialog(tempSpreader,
								"发布内容不能为空！");
					}else if(MySelfRepostPanel.statusID.equals("")){
						JOptionPane.showMessageDialog(tempSpreader,
								"请选择要转发的微博！");
						
					}else {
						SimpleDateFormat sd1 = new SimpleDateFormat(
								DATE_TIME_FORMAT);
						// Marks the launch time of this run, formatted like the table times, just
						// before the service starts.
						begintime = sd1.format(new Date());
						new RepostService().start();
						

					}
					
					
				}

			}
		});

		submitPanel.add(judgeButton);

		this.add(submitPanel, c);

		UIUtils.setConstraints(c, 0, 6, 3, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);

		JScrollPane statusBoardPane = new JScrollPane(statusBoard);
		statusBoardPane.setPreferredSize(new Dimension(600, 130));
		statusBoardPane
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		this.add(statusBoardPane, c);

		statusBoard.setEditable(false);
		// The status board comes from UIListener and is shared through it. This message is its
		// initial text until repost progress is written there.
		UIListener.updateMySelfRepostBoard("输入转发信息，点击发布，系统将在此处显示发布状态数据");
	}
	
	

	// 创建图形化界面
	public static void createAndShowGUI()
	{

		// 创建及设置窗口
		JFrame frame = new JFrame("User Inferface");
		// 设置窗口的大小
		frame.setPreferredSize(new Dimension(600, 500));
		// 设置窗口不可调整大小
		frame.setResizable(false);

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// 设置布局
		frame.setLayout(new FlowLayout(FlowLayout.LEFT, 50, 50));

		// 显示窗口
		frame.pack();
		frame.setVisible(true);
	}

	// 查询指定用户的微博（第1页，每页40条）
	public static List<Status> getStatus(String userId)
	{

		Weibo weibo = new Weibo();
		weibo.setToken("YOUR_ACCESS_TOKEN",
				"YOUR_TOKEN_SECRET");
		// Asks for only the first page, holding at most 40 statuses. Older weibos of the account
		// never reach the table.
		Paging pg = new Paging(1, 40);
		List<Status> list = new ArrayList<Status>();
		try
		{

			// On a WeiboException the trace is printed and the empty list created above is
			// returned, so callers never receive null from this path.
			list = weibo.getUserTimeline(userId, pg);
		} catch (WeiboException e)
		{

			e.printStackTrace();
		}
		return list;
	}

	public static void main(String[] args)
	{
		// 使现在窗口的皮肤风格，这里设置为跨平台的风格
		try
		{
			// If Nimbus cannot be set, the exception is swallowed and the default look and feel
			// stays.
			UIManager
					.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
		} catch (Exception e)
		{
		}

		// 创建图形化界面
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// Runs on the Swing event thread, as Swing requires for building components.
				createAndShowGUI();
			}

		}

		);
	}
}
