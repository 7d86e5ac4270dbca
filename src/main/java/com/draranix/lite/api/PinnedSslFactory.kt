/*
 * Builds an SSLSocketFactory that trusts only the X.509 certificates read from the given raw
 * resources. Each resource id is parsed into a certificate entry of a fresh, empty key store. That
 * store backs a trust manager factory, which in turn initializes a TLSv1.2 SSLContext. A failure
 * at any step is logged and gives null, just as a null or empty id list does.
 */
package com.draranix.lite.api

import android.content.Context
import com.draranix.common.ILog
import java.io.BufferedInputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

abstract class PinnedSslFactory {

    companion object {

        /** @return null on empty input or exception */
        @JvmStatic
        fun getPinningSocketFactory(context: Context, certIds: List<Int>?): SSLSocketFactory? {
            if (certIds.isNullOrEmpty()) return null
            try {
                val cks = KeyStore.getInstance(KeyStore.getDefaultType())
                // Loading with null initializes an empty in-memory store, which must happen before
                // setCertificateEntry can be called.
                cks.load(null, null)
                certIds.forEachIndexed { i, id ->
                    BufferedInputStream(context.resources.openRawResource(id)).use { cis ->
                        val cert = CertificateFactory.getInstance("X.509")
                            .generateCertificate(cis)
                        // Aliases come from the list position ("ca0", "ca1", …), so the same id
                        // listed twice still gets two separate entries.
                        cks.setCertificateEntry("ca$i", cert)
                    }
                }
                val tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm()
                ).apply { init(cks) }
                val sc = SSLContext.getInstance("TLSv1.2")
                // Null key managers means no client certificate is offered, and a null
                // SecureRandom leaves the platform default in place.
                sc.init(null, tmf.trustManagers, null)
                return sc.socketFactory
            } catch (e: Exception) {
                ILog.w("WebApiHelper", "[getPinningSocketFactory] $e", e)
            }
            return null
        }
    }
}
