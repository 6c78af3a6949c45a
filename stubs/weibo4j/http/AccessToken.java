/*
 * Stand-in for the Weibo SDK's access token (stubs/weibo4j): the SDK cannot be had here.
 * It only carries the token and its secret to Weibo.setToken.
 */
package weibo4j.http;

public class AccessToken {
	private String token;
	private String tokenSecret;

	public AccessToken(String token, String tokenSecret) {
		this.token = token;
		this.tokenSecret = tokenSecret;
	}

	public String getToken() {
		return token;
	}

	public String getTokenSecret() {
		return tokenSecret;
	}
}
