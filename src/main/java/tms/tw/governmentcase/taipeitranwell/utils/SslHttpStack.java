package tms.tw.governmentcase.taipeitranwell.utils;

import com.android.volley.toolbox.HttpClientStack;

/**
 * The Volley stack that sends requests through an SslHttpClient.
 */
public class SslHttpStack extends HttpClientStack {

	public SslHttpStack(SslHttpClient client) {
		super(client);
	}
}
