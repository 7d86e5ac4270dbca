/*
 * An Apache HttpClient that serves plain http on port 80 and https on a port chosen by the caller.
 * DefaultHttpClient calls createClientConnectionManager when it sets itself up, and that builds
 * the scheme registry with a thread-safe connection manager.
 */
package tms.tw.governmentcase.taipeitranwell.utils;

import android.content.Context;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;

/**
 * An HTTP client whose https port trusts CertificateUtil's certificates.
 */
public class SslHttpClient extends DefaultHttpClient {

	private final Context ctx;
	/**
	 * Only the https scheme uses this port. Plain http stays on 80.
	 */
	private final int httpsPort;

	public SslHttpClient(Context ctx, int httpsPort) {
		this.ctx = ctx;
		this.httpsPort = httpsPort;
	}

	@Override
	protected ClientConnectionManager createClientConnectionManager() {
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		try {
			// If CertificateUtil throws, the catch registers https with the library's default
			// socket factory instead, so the scheme is always registered.
			registry.register(new Scheme("https", new SSLSocketFactory(CertificateUtil.getAuthCertDecrpt(ctx)), httpsPort));
		} catch (Exception e) {
			registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), httpsPort));
		}
		// getParams supplies the client's own HTTP parameters to the connection manager.
		return new ThreadSafeClientConnManager(getParams(), registry);
	}
}
