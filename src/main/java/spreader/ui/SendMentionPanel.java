package spreader.ui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import spreader.Spreader;
import spreader.service.SendMentionService;
import spreader.service.base.Configuration;

@SuppressWarnings("unused")
public class SendMentionPanel extends JPanel {
    private static final long serialVersionUID = -4648714141484110478L;
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"; // 日期格式
   
    private static JComboBox minuteBox; // 分钟间隔
    private static JComboBox secondBox; // 秒间隔
    /**
     * This is the follower threshold. Users must have more than this many followers, as the label
     * says.
     */
    private static JComboBox followsBox; //粉丝数间隔
    /**
     * This is the number of accounts per post. It is saved under mentionCntBox, which is a
     * different key from mentionCnt shown in cfgField.
     */
    private static JComboBox cntBox;//@账户数间隔
    
    
    public static JTextArea statusArea; // 状态显示文本框
    public static String id;
    /**
     * Unlike the mail panel, this board is an instance field, but it is still the single board
     * held by UIListener.
     */
    private JTextArea statusBoard = UIListener.getMentionBoard(); // 状态显示板
    /**
     * The field is 43 columns wide so the whole summary line of count, city and sex fits in it.
     */
    private JTextField cfgField=new JTextField(43);
    private JButton getNewCfgButton=new JButton("获取最新范围");
    public static int clickSign = 0; // 0表示没有点 1表示已经点了
    private JButton mentionButton = new JButton("发布"); // 发布按钮
    private JButton stopButton = new JButton("停止");
    private Spreader tempSpreader; // 临时保存上一级面板对象
    public static subContentDialog subdialog ;
    public static JCheckBox checkBox;
    public static String begintime ;
    public SendMentionPanel(Spreader spreader) {
        // 把上一级对象保存下来
        tempSpreader = spreader;

        // 时间设定
        Integer[] minuteValue = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
                14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29,
                30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45,
                46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59 };
        Integer[] secondValue = { 0, 10, 20, 30, 40, 50 };
        // The thresholds are not evenly spaced. A saved value that is not in the list leaves the
        // box at 0.
        Integer[] followsValue={0, 100, 500, 1000,1500, 2000, 2500, 3500, 5000};
        Integer[] cntValue={0,1,2,3};
        
        minuteBox = new JComboBox<Integer>(minuteValue);
        secondBox = new JComboBox<Integer>(secondValue);
        followsBox=new JComboBox<Integer>(followsValue);
        cntBox=new JComboBox<Integer>(cntValue);
        minuteBox.setPreferredSize(new Dimension(55, 25));
        secondBox.setPreferredSize(new Dimension(55, 25));
        followsBox.setPreferredSize(new Dimension(80, 25));
        cntBox.setPreferredSize(new Dimension(55, 25));
        Configuration config = new Configuration(UIListener.getConfigFilePath());
        minuteBox.setSelectedItem(Integer.parseInt(config.getValue("mentionMinute")));
        secondBox.setSelectedItem(Integer.parseInt(config.getValue("mentionSecond")));
        followsBox.setSelectedItem(Integer.parseInt(config.getValue("mentionFollow")));
        // All four parses throw NumberFormatException on non-numeric text, and construction stops
        // at the first one.
        cntBox.setSelectedItem(Integer.parseInt(config.getValue("mentionCntBox")));
        
        
        // 面板定义
        this.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(5, 5, 5, 5); // 留空间

        // 首行
        UIUtils.setConstraints(constraints, 0, 0, 2, 1, 0, 0,
                GridBagConstraints.NONE, GridBagConstraints.LINE_START);
        JLabel startTipLabel = new JLabel("点击按钮选择要发布的@微博内容");
        this.add(startTipLabel, constraints);

        UIUtils.setConstraints(constraints, 2, 0, 1, 1, 0, 0,
                GridBagConstraints.NONE, GridBagConstraints.LINE_START);
        JButton getContentButton = new JButton("@微博内容");
        getContentButton.addActionListener(new ActionListener() { // @微博内容按钮按下事件
                    public void actionPerformed(ActionEvent arg0) {
                        // 打开@微博内容对话框
                        subdialog = new subContentDialog(tempSpreader, new SubContentPanel("mention"),
                                "mention");
                        
                    }
                });
        this.add(getContentButton, constraints);

     // 第二行
        UIUtils.setConstraints(constraints, 0, 1, 3, 1, 0, 0,
                GridBagConstraints.NONE, GridBagConstraints.LINE_START);
        statusArea = new JTextArea();
        statusArea.setLineWrap(true);
        statusArea.setWrapStyleWord(true);
        statusArea.setEditable(false);
        JScrollPane statusArea_JScrollPane = new JScrollPane(statusArea);
        statusArea_JScrollPane
                .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        statusArea_JScrollPane.setPreferredSize(new Dimension(600, 80));
        this.add(statusArea_JScrollPane, constraints);
        // 第三行
        UIUtils.setConstraints(constraints, 1, 2, 2, 1, 0, 0,
                GridBagConstraints.NONE, GridBagConstraints.LINE_START);
        // This field is read-only. Its text changes only here and through the refresh button.
        cfgField.setEditable(false);
        cfgField.setText("人数："+config.getValue("mentionCnt")+"，城市："+config.getValue("mentionCity")+"性别："+config.getValue("mentionSex"));
        this.add(cfgField,constraints);
        // The button is added after the field, but its gridx of 0 places it to the left of the
        // field, which starts at column 1.
        UIUtils.setConstraints(constraints, 0, 2, 1, 1, 0, 0,
                GridBagConstraints.NONE, GridBagConstraints.LINE_START);
        // The button re-reads the config file, so values of mentionCnt, mentionCity and mentionSex
        // written elsewhere appear without rebuilding the panel.
        getNewCfgButton.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e) {
        		Configuration config = new Configuration(UIListener.getConfigFilePath());
        		cfgField.setText("人数："+config.getValue("mentionCnt")+"，城市："+config.getValue("mentionCity")+"性别："+config.getValue("mentionSex"));
        	}
        });
        this.add(getNewCfgButton,constraints);
        // 第四行
        UIUtils.setConstraints(constraints, 0, 3, 5, 1, 0, 0,
                GridBagConstraints.NONE, GridBagConstraints.LINE_START);
        JPanel sxPanel = new JPanel();
        sxPanel.add(new JLabel("间隔时间"));// 设置时间
        sxPanel.add(minuteBox);
        sxPanel.add(new JLabel("分"));
        sxPanel.add(secondBox);
        sxPanel.add(new JLabel("秒"));
        sxPanel.add(new JLabel("用户粉丝数大于"));
        sxPanel.add(followsBox);
        
        sxPanel.add(new JLabel("@帐户数"));
        sxPanel.add(cntBox);
        
        JButton settingButton=new JButton("设置");//设置按钮
        settingButton.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e) {
        		Configuration config=new Configuration(UIListener.getConfigFilePath());
        		// Only the interval, threshold and account-count keys are written here. The count,
        		// city and sex shown in cfgField are left as they are in the file.
        		config.setValue("mentionMinute", minuteBox.getSelectedItem().toString());
        		config.setValue("mentionSecond", secondBox.getSelectedItem().toString());
        		config.setValue("mentionFollow", followsBox.getSelectedItem().toString());
        		config.setValue("mentionCntBox", cntBox.getSelectedItem().toString());
        		config.saveFile(UIListener.getConfigFilePath(), "配置文件");
        		JOptionPane.showMessageDialog(tempSpreader, "设置成功！");
        	}
        });
        sxPanel.add(settingButton);//加入设置按钮
        this.add(sxPanel, constraints);

        
        // 第五行 --按钮
        UIUtils.setConstraints(constraints, 0, 4, 3, 1, 0, 0,
                GridBagConstraints.NONE, GridBagConstraints.LINE_START);
        mentionButton.setPreferredSize(new Dimension(120, 25));
        mentionButton.addActionListener(new ActionListener() { // 发布按钮按下事件
                    public void actionPerformed(ActionEvent arg0) {
                        // Only two checks are made: a repeated click and empty content. No
                        // follower count is required, unlike in the mail panel.
                        if (clickSign == 1)
                            return; // 如果已经有点击事件发生，不作任何操作

                        if (statusArea.getText().trim().length() == 0) {// @微博内容为空
                            JOptionPane.showMessageDialog(tempSpreader, "发布内容不能为空！");
                            return;
                        }
                        // The start time uses the same 19-character pattern as the mail panel.
                        begintime = new SimpleDateFormat(DATE_TIME_FORMAT).format(new Date());
                        new SendMentionService().start();
                    }
                }
        );
        stopButton.setPreferredSize(new Dimension(120, 25));
        stopButton.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e) {
        		// This only sets the flag to 0 and posts the stop messages. It runs whether or not
        		// a send is in progress.
        		SendMentionService.mentionState=0;
        		UIListener.updateMentionState("发送@微博未运行");
        		UIListener.updateMentionBoard("发送@微博已停止");
        	}
        });
        checkBox = new JCheckBox("选中隐藏刷屏");
        JPanel jpan=new JPanel();
        jpan.add(mentionButton);
        jpan.add(stopButton);
        jpan.add(checkBox);
        this.add(jpan,constraints);
        // 第六行
        UIUtils.setConstraints(constraints, 0, 5, 3, 1, 0, 0,
                GridBagConstraints.NONE, GridBagConstraints.LINE_START);
        // Adding the shared board here removes it from any earlier parent, so only the latest
        // panel shows it.
        JScrollPane boardScroll_JScrollPane = new JScrollPane(statusBoard);
        boardScroll_JScrollPane.setPreferredSize(new Dimension(600, 190));
        boardScroll_JScrollPane
                .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // This panel has six rows, so the board sits at gridy 5, one row lower than in the mail
        // panel.
        this.add(boardScroll_JScrollPane, constraints);
        statusBoard.setEditable(false);
        UIListener.updateMentionBoard("输入发布的微博信息，点击发布，系统将在此处显示发布状态数据");
    }

    
    // GUI 程序
    public static void createAndShowGUI() {
        // Create and set up the window.
        JFrame f = new JFrame("User Inferface");
        f.setPreferredSize(new Dimension(600, 500));
        f.setResizable(false); // 窗口大小不变
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.setLayout(new FlowLayout(FlowLayout.LEFT, 50, 50));

        // Display the window.
        f.pack();
        f.setVisible(true);
    }

    public static void main(String[] args) {
        // The window is created on the event dispatch thread, as Swing requires.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI();
            }
        });
    }
}
