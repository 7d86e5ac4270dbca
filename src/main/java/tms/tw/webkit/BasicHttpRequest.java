package tms.tw.webkit;

import tms.tw.governmentcase.taipeitranwell.AsyncHttpRequest3;

/**
 * Query-value encoding shared by the request classes.
 */
public class BasicHttpRequest {

	/** See AsyncHttpRequest3.UTF8EnCode: each UTF-8 byte as an unsigned number and a comma. */
	public static String UTF8EnCode(String tmp) {
		return AsyncHttpRequest3.UTF8EnCode(tmp);
	}
}
