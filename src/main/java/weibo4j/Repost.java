/*
 * Gives a Response its own WeiboResponse type; the constructor can only be called within weibo4j.
 */
package weibo4j;

import java.io.Serializable;

import weibo4j.http.Response;

public class Repost extends WeiboResponse implements Serializable{
	
	private static final long serialVersionUID = 1608000492860584608L;

    Repost(Response res) throws WeiboException {
        super(res);
    }

}
