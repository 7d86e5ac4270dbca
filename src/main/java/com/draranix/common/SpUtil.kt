/*
 * Keeps two process-wide SharedPreferences wrappers, each created on first request from the
 * application context. One is a plain file named after the package plus _sp; the other encrypts
 * keys and values with a master key from the KeyStore. Both getters are synchronized, so
 * concurrent first calls still create only one instance each.
 */
package com.draranix.common

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * SharedPreferences 存取; getEncInstance 為加密版本 (EncryptedSharedPreferences)
 */
class SpUtil private constructor(private val sp: SharedPreferences) {

    @JvmOverloads
    fun getStr(key: String, def: String? = null): String? = sp.getString(key, def)

    /**
     * apply writes to disk in the background, and a null value removes the key.
     */
    fun setStr(key: String, value: String?) = sp.edit().putString(key, value).apply()

    companion object {
        private const val LOG_TAG = "SpUtil"
        private var instance: SpUtil? = null
        private var encInstance: SpUtil? = null

        @JvmStatic
        @Synchronized
        fun getInstance(c: Context): SpUtil = instance ?: SpUtil(
            c.applicationContext.getSharedPreferences(c.packageName + "_sp", Context.MODE_PRIVATE)
        ).also { instance = it }

        /**
         * 金鑰取自 Android KeyStore; 無法使用 KeyStore 時 (log 後) 改用一般的檔案
         */
        @JvmStatic
        @Synchronized
        fun getEncInstance(c: Context): SpUtil = encInstance ?: SpUtil(
            try {
                val ctx = c.applicationContext
                EncryptedSharedPreferences.create(
                    ctx, ctx.packageName + "_enc_sp",
                    MasterKey.Builder(ctx).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (e: Exception) {
                ILog.w(LOG_TAG, "[getEncInstance] $e", e)
                // The fallback uses its own file name, so it is never mixed with the encrypted
                // file; its contents are stored unencrypted.
                c.applicationContext.getSharedPreferences(c.packageName + "_enc_sp_plain", Context.MODE_PRIVATE)
            }
        ).also { encInstance = it }
    }
}
