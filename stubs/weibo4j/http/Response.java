/*
 * Stand-in for the Weibo SDK's HTTP response (stubs/weibo4j): the stand-in server answers from
 * local files, so a response carries nothing; it exists for WeiboResponse and Repost.
 */
package weibo4j.http;

public class Response {
}
