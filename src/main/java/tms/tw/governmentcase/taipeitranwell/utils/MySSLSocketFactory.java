package tms.tw.governmentcase.taipeitranwell.utils;

import android.content.Context;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

/**
 * An HTTP client whose https connections trust CertificateUtil's certificates. sContext is the
 * application, set at start.
 */
public class MySSLSocketFactory {

	public static Context sContext;

	/** A client with the given parameters (or defaults when null). */
	public static DefaultHttpClient getMyHttpClient(HttpParams params) {
		HttpParams p = params != null ? params : new BasicHttpParams();
		try {
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", new SSLSocketFactory(CertificateUtil.getAuthCertDecrpt(sContext)), 443));
			return new DefaultHttpClient(new ThreadSafeClientConnManager(p, registry), p);
		} catch (Exception e) {
			return new DefaultHttpClient(p);
		}
	}
}
