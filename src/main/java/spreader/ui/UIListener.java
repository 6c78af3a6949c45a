/*
 * Holds the program's shared state in static fields: paths set at startup and read by panels, the
 * JTextArea boards that panels show and other code writes to, and status labels. Most update
 * methods append a line, move the caret to the end so the view scrolls, and repaint at once. Each
 * capped board has its own counter; the 100th call replaces that board's text with its message and
 * resets the counter to 0. The destroy and status boards only append. Every caller of a getter
 * gets the same area object.
 */
package spreader.ui;

import javax.swing.JLabel;
import javax.swing.JTextArea;

public class UIListener {

	//存放数据的文件夹入口
	private static String filePath = "";
	
	/**
	 * Like the other paths, stays "" until its setter runs; the getter returns whatever was set
	 * last.
	 */
	private static String messageFilePath = "";
	
	private static String imageFolder = "";
	
	// 配置文件入口
	private static String configFilePath = "";
	
	//关注的文件路径
	private static String gzConfigFilePath = "";
	
	//公共变量
	private static int cnt = 0;
	/**
	 * Each counter here, like cnt, belongs to one board's update method and counts calls since
	 * that board was last cleared by it; the set methods that replace text don't reset it.
	 */
	private static int judgeCnt = 0;
	private static int mySelfJudgeCnt = 0;
	private static int mySelfRepostCnt = 0;
	private static int mailCnt = 0;
	private static int mentionCnt = 0;
	private static int followsCnt = 0;
	private static int entryCnt = 0;	//转发公式
	
	// 消息获取主面板信息
	private static JTextArea board = new JTextArea();
	
	// 消息销毁面板输出信息
	private static JTextArea destroyBoard = new JTextArea();
	
	// 用户备份主面板输出信息
	private static JTextArea statusBoard = new JTextArea();
	
	// 评论发送主面板输出信息
	private static JTextArea judgeBoard = new JTextArea();
	
	// 评论监控主面板输出信息
	private static JTextArea mySelfJudgeBoard = new JTextArea();
	
	//自动转发监控面板
	private static JTextArea mySelfRepostBoard = new JTextArea();
	
	//私信发送面板输出信息
	private static JTextArea mailBoard = new JTextArea();
	
	//@消息发送信息
	private static JTextArea mentionBoard = new JTextArea();
	
	//更新粉丝信息
	private static JTextArea followsBoard = new JTextArea();
			
	//转发公式的输出信息
	private static JTextArea entryBoard = new JTextArea();
	
	//评论及运行状态提示信息
	private static JLabel judgeState = new JLabel("发送评论未运行");
	
	//私信运行状态提示信息
	private static JLabel mailState = new JLabel("发送私信未运行");
	
	/**
	 * Label for the mention sender's run state, changed through updateMentionState.
	 */
	private static JLabel mentionState = new JLabel("发送@微博未运行");

	public static JTextArea getBoard() {
		return board;
	}

	public static JTextArea getStatusBoard() {
		return statusBoard;
	}

	public static JTextArea getDestroyBoard() {
		return destroyBoard;
	}
	
	public static JTextArea getJudgeBoard() {
		return judgeBoard;
	}
	
	public static JTextArea getMySelfJudgeBoard() {
		return mySelfJudgeBoard;
	}
	
	public static JTextArea getFollowsBoard(){
		return followsBoard;
	}
	
	/**
	 * Calls 1 to 99 append and scroll to the end; the 100th call clears the area down to its own
	 * message, and counting restarts at 0.
	 */
	public static void updateBoard(String s){
		cnt++;
		// The else branch runs when cnt reaches 100. E.g. after 99 appended lines, the 100th call
		// wipes them and leaves its message as the only line, and the next call appends again with
		// cnt at 1.
		if(cnt<100){
			board.append(s+"\n");
			board.setCaretPosition(board.getDocument().getLength());
		}else{
			board.setText(s+"\n");
			cnt = 0;
		}
		// paintImmediately redraws the area within this call rather than waiting for a queued
		// repaint.
		board.paintImmediately(board.getBounds());
	}
	
	public static void updateDestroyBoard(String s){
		// No counter here, so this board only grows.
		destroyBoard.append(s+"\n");
		destroyBoard.paintImmediately(destroyBoard.getBounds());
	}
	
	public static void updateStatusBoard(String s){
		statusBoard.append(s+"\n");
		statusBoard.paintImmediately(statusBoard.getBounds());
	}
	
	public static void updateJudgeBoard(String s){
		judgeCnt++;
		if(judgeCnt<100){
			judgeBoard.append(s+"\n");
			judgeBoard.setCaretPosition(judgeBoard.getDocument().getLength());
		}else{
			judgeBoard.setText(s+"\n");
			judgeCnt = 0;
		}
		judgeBoard.paintImmediately(judgeBoard.getBounds());
		
	}
	
	public static void updateMySelfJudgeBoard(String s){
		mySelfJudgeCnt++;
		if(mySelfJudgeCnt<100){
			mySelfJudgeBoard.append(s+"\n");
			mySelfJudgeBoard.setCaretPosition(mySelfJudgeBoard.getDocument().getLength());
		}else{
			mySelfJudgeBoard.setText(s+"\n");
			mySelfJudgeCnt = 0;
		}
		mySelfJudgeBoard.paintImmediately(mySelfJudgeBoard.getBounds());
	}
	
	/**
	 * 更新自动转发监控信息
	 * @param s
	 */
	public static void updateMySelfRepostBoard(String s){
		mySelfRepostCnt++;
		if(mySelfRepostCnt<100){
			mySelfRepostBoard.append(s+"\n");
			mySelfRepostBoard.setCaretPosition(mySelfRepostBoard.getDocument().getLength());
		}else{
			mySelfRepostBoard.setText(s+"\n");
			mySelfRepostCnt = 0;
		}
		mySelfRepostBoard.paintImmediately(mySelfRepostBoard.getBounds());
	}
	
	
	/**
	 * Replaces the whole text but leaves judgeCnt as it is, so the next clear still waits for that
	 * counter to reach 100.
	 */
	public static void setJudgeBoard(String s){
		judgeBoard.setText(s+"\n");
		judgeBoard.paintImmediately(judgeBoard.getBounds());
	}
	
	public static void updateEntryBoard(String s){
		entryCnt++;
		if(entryCnt<100){
			entryBoard.append(s+"\n");
			entryBoard.setCaretPosition(entryBoard.getDocument().getLength());
		}else{
			entryBoard.setText(s+"\n");
			entryCnt = 0;
		}
		entryBoard.paintImmediately(entryBoard.getBounds());
	}

	
	public static String getFilePath(){
		return filePath;
	}
	
	public static void setFilePath(String s){
		filePath = s;
	}

	public static String getMessageFilePath() {
		return messageFilePath;
	}

	public static void setMessageFilePath(String messageFilePath) {
		UIListener.messageFilePath = messageFilePath;
	}

	public static String getImageFolder() {
		return imageFolder;
	}

	public static void setImageFolder(String imageFolder) {
		UIListener.imageFolder = imageFolder;
	}

	public static void setConfigFilePath(String configFilePath) {
		UIListener.configFilePath = configFilePath;
	}

	/**
	 * TJUserPanel reads this when it loads regions, so setConfigFilePath must run before that
	 * panel is built.
	 */
	public static String getConfigFilePath() {
		return configFilePath;
	}

	public static JTextArea getMailBoard() {
		return mailBoard;
	}
	
	public static JTextArea getMentionBoard(){
		return mentionBoard;
	}

	public static void updateMailBoard(String s){
		mailCnt++;
		if(mailCnt<100){
			mailBoard.append(s+"\n");
			mailBoard.setCaretPosition(mailBoard.getDocument().getLength());
		}else{
			mailBoard.setText(s+"\n");
			mailCnt = 0;
		}
		mailBoard.paintImmediately(mailBoard.getBounds());
		
	}
	
	public static void setMailBoard(String s){
		mailBoard.setText(s + "\n");
		mailBoard.paintImmediately(mailBoard.getBounds());
	}

	public static void updateMentionBoard(String s){
		mentionCnt++;
		if(mentionCnt<100){
			mentionBoard.append(s+"\n");
			mentionBoard.setCaretPosition(mentionBoard.getDocument().getLength());
		}else{
			mentionBoard.setText(s+"\n");
			mentionCnt = 0;
		}
		mentionBoard.paintImmediately(mentionBoard.getBounds());
	}
	
	public static void setMentionBoard(String s){
		mentionBoard.setText(s + "\n");
		mentionBoard.paintImmediately(mentionBoard.getBounds());
	}
	
	public static JLabel getMailState() {
		return mailState;
	}

	/**
	 * Only the text changes; the label stays the object returned by getMailState.
	 */
	public static void updateMailState(String mailState) {
		UIListener.mailState.setText(mailState);
	}
	
	public static JLabel getJudgeState() {
		return judgeState;
	}

	public static void updateJudgeState(String judgeState) {
		UIListener.judgeState.setText(judgeState);
	}

	public static JLabel getMentionState() {
		return mentionState;
	}

	public static void updateMentionState(String mentionState) {
		UIListener.mentionState.setText(mentionState);
	}

	public static void updateFollowsBoard(String s){
		followsCnt++;
		if(followsCnt<100){
			followsBoard.append(s+"\n");
			followsBoard.setCaretPosition(followsBoard.getDocument().getLength());
		}else{
			followsBoard.setText(s+"\n");
			followsCnt = 0;
		}
		followsBoard.paintImmediately(followsBoard.getBounds());
	}

	/**
	 * Swaps in another area, and entryCnt carries over. Code that fetched the old area through
	 * getEntryBoard still holds it, while updateEntryBoard writes to the new one.
	 */
	public static void setEntryBoard(JTextArea entryBoard) {
		UIListener.entryBoard = entryBoard;
	}

	public static JTextArea getEntryBoard() {
		return entryBoard;
	}

	/**
	 * 设置关注用户路径
	 * @param gzConfigFilePath
	 */
	public static void setGzConfigFilePath(String gzConfigFilePath) {
		UIListener.gzConfigFilePath = gzConfigFilePath;
	}

	public static String getGzConfigFilePath() {
		return gzConfigFilePath;
	}

	/**
	 * Works like setEntryBoard: later updateMySelfRepostBoard calls go to the new area, and
	 * mySelfRepostCnt carries over.
	 */
	public static void setMySelfRepostBoard(JTextArea mySelfRepostBoard) {
		UIListener.mySelfRepostBoard = mySelfRepostBoard;
	}

	public static JTextArea getMySelfRepostBoard() {
		return mySelfRepostBoard;
	}
		
}
