/*
 * Builds a panel for posting a status: a text area capped at limitWord characters, a read-only
 * image path filled from a file chooser, a publish button and a button that empties a status board
 * shown below. Each key release updates the counter label and cuts over-long text. Publishing
 * rejects blank text and otherwise passes Spreader's account tokens, the untrimmed text and the
 * image path to UpdateStatusService. The board comes from UIListener rather than being created
 * here, so its text is shared with anything else that holds it.
 */
package spreader.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import spreader.Spreader;
import spreader.service.UpdateStatusService;

//面板
public class StatusPanel extends JPanel {

	private static final long serialVersionUID = -4648714141484110478L;
	private JTextArea statusArea;
	/**
	 * Fetched before the constructor body runs; the constructor makes it read-only and overwrites
	 * its text, so building a second panel resets the board.
	 */
	private JTextArea statusBoard = UIListener.getStatusBoard();
	private JTextField imageField = new JTextField(10);
	private JButton imageButton = new JButton("浏览...");
	/**
	 * While it equals 1 the publish handler returns without sending; nothing in this class changes
	 * it.
	 */
	public static int clickSign = 0;
	/**
	 * Compared with getText().length(), which counts Java chars, so a character outside the Basic
	 * Multilingual Plane uses two.
	 */
	private static int limitWord = 140;
	private JButton statusButton = new JButton("发布");

	public StatusPanel() {
		setLayout(new GridBagLayout());
		// One constraints object is reused: each setConstraints call rewrites it just before its
		// add, and GridBagLayout keeps its own copy at add time, so that call must always come
		// before the matching add.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		UIUtils.setConstraints(c, 0, 0, 3, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		final JLabel label=new JLabel("有什么新鲜事想告诉大家   (你还可以输入140个字符)");
		add(label, c);
		UIUtils.setConstraints(c, 0, 1, 3, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		
		
		statusArea = new JTextArea();
		statusArea.setLineWrap(true);
		statusArea.setWrapStyleWord(true);
		statusArea.addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				// Checked only on key release, so text set without a key is not capped until the
				// next key. Example: 150 pasted characters give remain = -10, the label turns red
				// and the text is cut to its first 140; the next release shows 0 left in black.
				int remain = limitWord - statusArea.getText().length();
				if (remain < 0) {
					label.setText("有什么新鲜事想告诉大家  (你输入的字已超出"+limitWord+"，请不要再输入)");
					label.setForeground(Color.red);
					statusArea.setText(statusArea.getText().substring(0,
							limitWord));
				} else {
					label.setText("有什么新鲜事想告诉大家  (你还可以输入"+remain+"个字)");
					label.setForeground(Color.black);
				}

			}

		});

		JScrollPane sp = new JScrollPane(statusArea);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		sp.setPreferredSize(new Dimension(600, 80));
		add(sp, c);

		UIUtils.setConstraints(c, 0, 2, 1, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		add(new JLabel("请选择要上传图片："), c);
		UIUtils.setConstraints(c, 1, 2, 1, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		imageField.setEditable(false);
		add(imageField, c);
		UIUtils.setConstraints(c, 2, 2, 1, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		imageButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				// With the accept-all filter removed, the image filter is the only choice; its
				// extension match ignores case and still lets directories be browsed.
				chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
				FileFilter filter = new FileNameExtensionFilter("图像文件(jpg、gif、png)", "jpg","gif","png");
				chooser.setFileFilter(filter);
				int returnVal = chooser.showOpenDialog(null);

				File file = chooser.getSelectedFile();
				// A cancelled dialog can still report a selected file, so only APPROVE_OPTION
				// replaces the path; cancelling keeps any earlier choice.
				if (file != null && returnVal == JFileChooser.APPROVE_OPTION) {
					imageField.setText(file.getPath());
				}
			}

		});
		add(imageButton, c);

		UIUtils.setConstraints(c, 0, 3, 1, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);

		statusButton.setPreferredSize(new Dimension(120, 25));
		statusButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (clickSign == 1)
					return;
				// Blank means nothing is left after trim, but the untrimmed text is what gets
				// sent, and an empty image path is passed as is when no file was chosen.
				if (statusArea.getText().trim().length() == 0) {
					JOptionPane.showMessageDialog(StatusPanel.this, "发布内容不能为空！");
					return;
				}
				UpdateStatusService.updateStatus(Spreader.accessTokens, statusArea.getText(), imageField.getText());
			}

		});
		add(statusButton, c);
		UIUtils.setConstraints(c, 1, 3, 1, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		JButton button = new JButton("清空状态版本");
		button.setPreferredSize(new Dimension(120, 25));
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				statusBoard.setText("");
			}

		});
		add(button, c);

		UIUtils.setConstraints(c, 0, 4, 3, 1, 0, 0, GridBagConstraints.NONE,
				GridBagConstraints.LINE_START);
		// A Swing component has only one parent, so wrapping the shared board here moves it out of
		// any container that held it before.
		JScrollPane sp_status = new JScrollPane(statusBoard);
		sp_status.setPreferredSize(new Dimension(600, 190));

		sp_status.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		add(sp_status, c);
		statusBoard.setEditable(false);
		statusBoard.setText("输入消息，点击发布，系统将在此处显示发布状态数据，不要超过140个字符…\n");

	}

	public static void createAndShowGUI() {

		JFrame frame = new JFrame("User Inferface");
		frame.setPreferredSize(new Dimension(800, 600));
		frame.setResizable(false);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setLayout(new FlowLayout(FlowLayout.LEFT, 50, 50));
		StatusPanel panel = new StatusPanel();

		frame.getContentPane().add(panel);
		frame.pack();
		frame.setVisible(true);
	}

	public static void main(String[] args) {
		// The frame is built on the event dispatch thread, where Swing components are meant to be
		// created.
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				createAndShowGUI();
			}
		});
	}

}
