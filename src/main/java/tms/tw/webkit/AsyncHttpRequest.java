package tms.tw.webkit;

import tms.tw.governmentcase.taipeitranwell.AsyncHttpRequest3;

/**
 * The name the older screens give AsyncHttpRequest3: a GET on a background task, finish(reply) off
 * the UI thread, then updateview() on it.
 */
public abstract class AsyncHttpRequest extends AsyncHttpRequest3 {

	public AsyncHttpRequest(String RequestStr) {
		super(RequestStr);
	}
}
