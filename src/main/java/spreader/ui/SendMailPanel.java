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
import javax.swing.SwingUtilities;

import spreader.Spreader;
import spreader.db.MailMethod;
import spreader.service.SendMailService;
import spreader.service.UpdateFollowDBService;
import spreader.service.base.Configuration;

/**
 * 发布私信任务界面类
 */
@SuppressWarnings("unused")
public class SendMailPanel extends JPanel {
    private static final long serialVersionUID = -4648714141484110478L;
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"; // 日期格式
    /**
     * The minute and second boxes are static, so each new panel replaces them, and the settings
     * button always reads the boxes of the latest panel.
     */
    private static JComboBox minuteBox; // 分钟间隔
    private static JComboBox secondBox; // 秒间隔
    public static JTextArea statusArea; // 状态显示文本框
    public static String id;
    /**
     * This board is fetched from UIListener once, when the class loads, and every instance of this
     * panel shares it.
     */
    public static JTextArea statusBoard = UIListener.getMailBoard(); // 状态显示板
    /**
     * While this is 1, the publish button returns at once and does nothing.
     */
    public static int clickSign = 0; // 0表示没有点 1表示已经点了
    private JButton mailButton = new JButton("发布"); // 发布按钮
    private JButton stopButton= new JButton("停止");//停止发私信
    private JButton getFollowsButton =new JButton("获取粉丝");
    private Spreader tempSpreader; // 临时保存上一级面板对象
    public static subContentDialog subdialog ;
    public static JCheckBox checkBox;//隐藏刷屏复选框
    public static String begintime ;
    public SendMailPanel(Spreader spreader) {
        // 把上一级对象保存下来
        tempSpreader = spreader;

        // 时间设定
        Integer[] minuteValue = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
                14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29,
                30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45,
                46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59 };
        // Seconds only come in steps of 10. A saved value that is not in this list is not
        // selected, so the box keeps its first item, 0.
        Integer[] secondValue = { 0, 10, 20, 30, 40, 50 };
        minuteBox = new JComboBox<Integer>(minuteValue);
        secondBox = new JComboBox<Integer>(secondValue);
        minuteBox.setPreferredSize(new Dimension(55, 25));
        secondBox.setPreferredSize(new Dimension(55, 25));

        // 从配置文件读取设置
        Configuration config = new Configuration(UIListener.getConfigFilePath());
        // The saved text is parsed to an Integer because the box items are Integers and
        // setSelectedItem matches by equals. A non-numeric value throws NumberFormatException and
        // stops construction.
        minuteBox.setSelectedItem(Integer.parseInt(config
                .getValue("sxMinute")));
        secondBox.setSelectedItem(Integer.parseInt(config
                .getValue("sxSecond")));

        // 面板定义
        this.setLayout(new GridBagLayout());
        // One constraints object is reused for every add. GridBagLayout copies the constraints
        // when a component is added, so later changes do not move components that were already
        // placed.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(5, 5, 5, 5); // 留空间

        // 首行
        UIUtils.setConstraints(constraints, 0, 0, 2, 1, 0, 0,
                GridBagConstraints.NONE, GridBagConstraints.LINE_START);
        JLabel startTipLabel = new JLabel("点击按钮选择要发布的私信内容 ");
        this.add(startTipLabel, constraints);

        UIUtils.setConstraints(constraints, 2, 0, 1, 1, 0, 0,
                GridBagConstraints.NONE, GridBagConstraints.LINE_START);
        JButton getContentButton = new JButton("私信内容");
        getContentButton.addActionListener(new ActionListener() { // 私信内容按钮按下事件
                    public void actionPerformed(ActionEvent arg0) {
                        // 打开私信内容对话框
                    	subdialog  = new subContentDialog(tempSpreader, new SubContentPanel("mail"),
                                "mail");
                        
                    }
                });
        this.add(getContentButton, constraints);

        // 第二行
        UIUtils.setConstraints(constraints, 0, 1, 3, 1, 0, 0,
                GridBagConstraints.NONE, GridBagConstraints.LINE_START);
        // This area cannot be edited here. The publish button refuses to start while its trimmed
        // text is empty.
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
        UIUtils.setConstraints(constraints, 0, 2, 5, 1, 0, 0,
                GridBagConstraints.NONE, GridBagConstraints.LINE_START);
        JPanel sxPanel = new JPanel();
        sxPanel.add(new JLabel("私信间隔时间"));// 设置时间
        sxPanel.add(minuteBox);
        sxPanel.add(new JLabel("分"));
        sxPanel.add(secondBox);
        sxPanel.add(new JLabel("秒"));
        JButton settingButton=new JButton("设置");//设置按钮
        settingButton.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e) {
        		Configuration config=new Configuration(UIListener.getConfigFilePath());
        		// Integer.toString is saved so that the constructor's parseInt can read the value
        		// back.
        		config.setValue("sxMinute", minuteBox.getSelectedItem().toString());
        		config.setValue("sxSecond", secondBox.getSelectedItem().toString());
        		config.saveFile(UIListener.getConfigFilePath(), "配置文件");
        		JOptionPane.showMessageDialog(tempSpreader, "设置成功！");
        	}
        });
        sxPanel.add(settingButton);//加入设置按钮
        this.add(sxPanel, constraints);

        
        // 第四行 --按钮
        UIUtils.setConstraints(constraints, 0, 3, 3, 1, 0, 0,
                GridBagConstraints.NONE, GridBagConstraints.LINE_START);
        mailButton.setPreferredSize(new Dimension(120, 25));
        mailButton.addActionListener(new ActionListener() { // 发布按钮按下事件
                    public void actionPerformed(ActionEvent arg0) {
                        if (clickSign == 1)
                            return; // 如果已经有点击事件发生，不作任何操作

                        // The checks run in this order: already clicked, empty content, no
                        // followers. The start time is recorded only after all three pass.
                        if (statusArea.getText().trim().length() == 0) {// 私信内容为空
                            JOptionPane.showMessageDialog(tempSpreader, "发布内容不能为空！");
                            return;
                        }
                        if(MailMethod.getFollowsCnt()==0){
                        	JOptionPane.showMessageDialog(tempSpreader,
                                    "粉丝数据为空，请点获取粉丝按钮获取！");
                        	return;
                        }
                        // A new formatter is made on every click. The pattern always gives 19
                        // characters, for example 4 for the year plus 15 for the rest.
                        begintime = new SimpleDateFormat(DATE_TIME_FORMAT).format(new Date());
                        new SendMailService().start();
                    }
                }
        );
        stopButton.setPreferredSize(new Dimension(120, 25));
        stopButton.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e) {
        		// This writes 0 and updates both labels even if nothing is being sent.
        		SendMailService.state=0;
        		UIListener.updateMailState("发送私信未运行");
        		UIListener.updateMailBoard("发私信已停止");
        	}
        });
        getFollowsButton.setPreferredSize(new Dimension(120,25));
        getFollowsButton.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e) {
        		UIListener.updateMailBoard("获取粉丝开始");
        		UpdateFollowDBService.updateFollows();
        		UIListener.updateMailBoard("获取粉丝结束");
        	}
        });
        checkBox = new JCheckBox("选中隐藏刷屏");
        JPanel jpan=new JPanel();
        jpan.add(mailButton);
        jpan.add(stopButton);
        jpan.add(getFollowsButton);
        jpan.add(checkBox);
        this.add(jpan,constraints);

        // 第五行
        UIUtils.setConstraints(constraints, 0, 4, 3, 1, 0, 0,
                GridBagConstraints.NONE, GridBagConstraints.LINE_START);
        // A Swing component has only one parent, so placing the shared board here takes it out of
        // any panel built earlier.
        JScrollPane boardScroll_JScrollPane = new JScrollPane(statusBoard);
        boardScroll_JScrollPane.setPreferredSize(new Dimension(600, 190));
        boardScroll_JScrollPane
                .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        this.add(boardScroll_JScrollPane, constraints);
        statusBoard.setEditable(false);
        UIListener.updateMailBoard("输入私信信息，点击发布，系统将在此处显示发布状态数据");
    }

    
    // GUI 程序
    public static void createAndShowGUI() {
        // Create and set up the window.
        JFrame f = new JFrame("User Inferface");
        f.setPreferredSize(new Dimension(600, 500));
        f.setResizable(false); // 窗口大小不变
        // Closing this frame ends the whole JVM.
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.setLayout(new FlowLayout(FlowLayout.LEFT, 50, 50));

        // Display the window.
        f.pack();
        f.setVisible(true);
    }

    public static void main(String[] args) {
        // The frame is built on the event dispatch thread, not on the main thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI();
            }
        });
    }
}
