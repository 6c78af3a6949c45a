/*
 * Stand-in for the Weibo SDK's base of parsed answers (stubs/weibo4j): the SDK cannot be had
 * here. It keeps the response it was built from.
 */
package weibo4j;

import weibo4j.http.Response;

public class WeiboResponse {
	protected Response response;

	public WeiboResponse(Response res) {
		this.response = res;
	}
}
