package spreader.service;

/**
 * 发送@微博服务
 */
public class SendMentionService {
	// 1表示发送中，0表示停止
	public static int mentionSate = 0;
}
