package spreader.service;

/**
 * 发送私信服务
 */
public class SendMailService {
	// 1表示发送中，0表示停止
	public static int state = 0;
}
