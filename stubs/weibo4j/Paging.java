/*
 * Stand-in for the Weibo SDK's paging (stubs/weibo4j): page number from 1 and page size.
 */
package weibo4j;

public class Paging {
	int page;
	int count;

	public Paging(int page, int count) {
		this.page = page;
		this.count = count;
	}
}
