/*
 * Builds an in-memory key store holding every CA certificate that the platform's default trust
 * manager accepts. The HTTP clients in this package use it for their https socket factories. The
 * context argument is not read. Any failure is rethrown as an IllegalStateException, so callers
 * either get a filled store or an exception.
 */
package tms.tw.governmentcase.taipeitranwell.utils;

import android.content.Context;

import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The certificates the app's secure connections trust: the system's trusted authorities, as a
 * key store for a TrustManagerFactory.
 */
public class CertificateUtil {

	public static KeyStore getAuthCertDecrpt(Context ctx) {
		try {
			KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with null arguments creates an empty store, which must happen before any
			// entry can be set.
			store.load(null, null);
			TrustManagerFactory system = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Passing a null key store makes the factory use the platform's installed trusted
			// authorities.
			system.init((KeyStore) null);
			int n = 0;
			// Aliases are numbered in order, ca0, ca1 and so on. The post-increment gives every
			// certificate a unique alias.
			for (TrustManager tm : system.getTrustManagers())
				if (tm instanceof X509TrustManager)
					for (X509Certificate ca : ((X509TrustManager) tm).getAcceptedIssuers())
						store.setCertificateEntry("ca" + n++, ca);
			return store;
		} catch (Exception e) {
			throw new IllegalStateException("no trusted certificates", e);
		}
	}
}
