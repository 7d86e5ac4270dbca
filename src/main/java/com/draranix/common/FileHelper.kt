/*
 * Resolves File paths under the app's cache, data, external and private directories, copies raw
 * resources, assets, URIs and files into them, and opens encrypted streams. Each path getter
 * funnels into getFile, which joins root, optional subdirectory and name and creates the
 * subdirectory. The save helpers pick a default destination, mostly through getExtFile, and
 * delegate to the general saveFile, which reports failure as a Boolean instead of throwing. The
 * encrypted helpers rebuild the AES256_GCM master key on every call and wrap the file with
 * EncryptedFile.
 */
package com.draranix.common

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.EncryptedFile.FileEncryptionScheme
import androidx.security.crypto.MasterKey
import androidx.security.crypto.MasterKey.KeyScheme
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.security.GeneralSecurityException

/**
 * 檔案寫入的位置
 * 存取敏感訊息的檔案系統                      - getEncFileIns/Ous
 * 屬於該 App 的內部私有檔案目錄               - Priv
 * 系統暫存目錄，但 App 儲存量到上限會自動被清除  - Cache
 * 屬於該 App 的外部私有檔案目錄，無法取得時改用 Priv - Ext
 * 根目錄                        - Data (DataDir)
 */
object FileHelper {
    private const val LogTag = "FileHelper"

    @JvmStatic
    fun rmDir(f: File): Boolean {
        // deleteRecursively returns false if any entry could not be removed, and part of the tree
        // may already be gone by then.
        val r = f.deleteRecursively()
        ILog.i(LogTag, "[rmDir] f=${f.absolutePath}, r=$r")
        return r
    }

    /**
     * Local cache storage, you can access by Context.getCacheDir()
     */
    @JvmStatic
    @JvmOverloads
    fun getCacheFile(c: Context, fileName: String?, dir: String? = null): File {
        return getFile(c.cacheDir, fileName, dir)
    }

    /**
     * Local data storage, you can access by Context.getDataDir()
     */
    @JvmStatic
    @JvmOverloads
    fun getDataFile(c: Context, fileName: String?, dir: String? = null): File {
        // getDir("") ends with "app_", strip it to get the data dir
        val p = c.getDir("", Context.MODE_PRIVATE).absolutePath
        // A path such as .../pkg/app_ loses its last four characters, leaving .../pkg/ with a
        // trailing separator; the getDir call also creates that empty-named app_ directory if it
        // is missing.
        val root = File(p.substring(0, p.length - 4))
        return getFile(root, fileName, dir)
    }

    /**
     * Shared (external) storage, By API of Context.getExternalFilesDir(null)
     * Falls back to the private files dir when external storage is unavailable.
     */
    @JvmStatic
    @JvmOverloads
    fun getExtFile(c: Context, fileName: String?, dir: String? = null): File {
        val d = c.getExternalFilesDir(null)
        // getExternalFilesDir returns null when shared storage is not available, so the same
        // fileName and dir are resolved under filesDir instead.
        return if (d == null) getPrivFile(c, fileName, dir)
        else getFile(d, fileName, dir)
    }

    /**
     * Local internal storage, you can access by Context.getFilesDir()
     */
    @JvmStatic
    @JvmOverloads
    fun getPrivFile(c: Context, fileName: String?, dir: String? = null): File {
        return getFile(c.filesDir, fileName, dir)
    }

    // returns rootDir/[dir/]fileName, creating dir when it is missing
    @JvmStatic
    @JvmOverloads
    fun getFile(rootDir: File, fileName: String?, dir: String? = null): File {
        // The trailing separator lets dir and fileName be appended by plain concatenation, e.g.
        // root /a, dir x, name y gives /a/x/y.
        var root = rootDir.absolutePath + File.separator
        if (dir != null) {
            root += dir + File.separator
            val d = File(root)
            if (!d.exists()) {
                ILog.i(LogTag, "mkdir=" + d.absolutePath)
                // A failed mkdirs is only logged; the returned File still points into the missing
                // directory, so a later write there fails.
                if (!d.mkdirs()) ILog.w(LogTag, "Fail to mkdir=" + d.absolutePath)
            }
        }
        // A null fileName yields the directory path itself.
        return File("$root${fileName ?: ""}")
    }

    @JvmStatic
    @JvmOverloads
    fun saveRawFile(c: Context, rawId: Int, dstFile: File = getExtFile(c, "raw-$rawId")): File? {
        ILog.i(LogTag, "[saveRawFile] r=$rawId, d=$dstFile")
        // Short-circuiting skips openRawResource for ids of zero or below; a missing positive id
        // throws from openRawResource before saveFile's try block, so it reaches the caller.
        if (rawId > 0 && saveFile(null, dstFile, c.resources.openRawResource(rawId)))
            return dstFile
        return null
    }

    @JvmStatic
    @JvmOverloads
    fun saveLogFile(c: Context, log: String?, dstFile: File = getExtFile(c, "log.txt")): File? {
        if (log != null && log.isNotEmpty()) {
            // With no input stream, saveFile opens the destination in append mode, so repeated
            // calls add to the same log file rather than replacing it.
            if (saveFile(null, dstFile, null, null, log.toByteArray()))
                return dstFile
        }
        return null
    }

    @JvmStatic
    @JvmOverloads
    fun saveUriToFile(c: Context, uri: Uri, dstFile: File = File(c.cacheDir.absolutePath, "tmpFile")): File? {
        // Every call that uses the default destination writes the same cache file, so a later call
        // overwrites an earlier copy.
        ILog.i(LogTag, "[saveUriToFile] u=$uri, d=$dstFile")
        if (uri.toString().isNotEmpty()) {
            // Only file and content schemes are copied; any other scheme returns null.
            if (uri.scheme == "file") {
                val p = uri.path
                if (p != null && saveFile(File(p), dstFile))
                    return dstFile
            } else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                if (saveFile(null, dstFile, c.contentResolver.openInputStream(uri)))
                    return dstFile
            }
        }
        return null
    }

    @JvmStatic
    @JvmOverloads
    fun saveAssetFile(c: Context, assetName: String, dstFile: File = getExtFile(c, assetName)): File? {
        ILog.i(LogTag, "[saveAssetFile] a=$assetName, d=$dstFile")
        // assets.open throws for an unknown asset name before saveFile is reached, so that
        // exception is not turned into null.
        if (assetName.isNotEmpty() && saveFile(null, dstFile, c.assets.open(assetName)))
            return dstFile
        return null
    }

    @JvmStatic
    @JvmOverloads
    fun saveFile(c: Context, srcFile: File, dstFile: File = getExtFile(c, srcFile.name)): File? {
        // A destination with the same absolute path as the source makes saveFile refuse, and this
        // returns null.
        if (saveFile(srcFile, dstFile))
            return dstFile
        return null
    }

    // Writes content, or copies ins (or srcFile) to ous (or dstFile).
    // The output stream is always closed; the input stream is closed after copying.
    @Suppress("NAME_SHADOWING")
    @JvmStatic
    @JvmOverloads
    fun saveFile(srcFile: File?, dstFile: File?, ins: InputStream? = null, ous: OutputStream? = null, content: ByteArray? = null): Boolean {
        var ins = ins
        var ous = ous
        srcFile?.also { ILog.i(LogTag, "[saveFile] src path=${it.absolutePath}, exist=${it.exists()}")}
        dstFile?.also { ILog.i(LogTag, "[saveFile] dst path=${it.absolutePath}, exist=${it.exists()}")}
        ILog.i(LogTag, "[saveFile] is=$ins, os=$ous, c=$content")
        // Copying a file onto itself would truncate it when the output stream opens, before
        // anything is read; only absolute paths are compared, not canonical ones.
        if (srcFile != null && srcFile.absolutePath == dstFile?.absolutePath) {
            ILog.w(LogTag, "Same file path")
            return false
        }
        try {
            if (ins == null) {
                ins = if (srcFile != null) FileInputStream(srcFile) else null
            }
            if (ous == null) {
                // Append mode is chosen only when there is no input, so written content is
                // appended while a copy replaces the destination; a null dstFile fails here and is
                // caught below.
                ous = FileOutputStream(dstFile, ins == null)
            }
            // A val copy is needed because the captured var ins cannot be smart-cast inside the
            // lambda; when content is set, ins is not read and is not closed here.
            val finalIs = ins
            ous.use {
                if (content != null) {
                    it.write(content)
                } else if (finalIs != null) {
                    finalIs.use { i -> i.copyTo(it) }
                }
                ILog.i(LogTag, "[saveFile] done")
            }
            // Success is reported even when neither content nor input was given and only the
            // destination was opened.
            return true
        } catch (e: Exception) {
            ILog.w(LogTag, "[saveFile] $e", e)
            return false
        }
    }

    @JvmStatic
    @JvmOverloads
    fun simpleReadFile(f: File?, ins: InputStream? = null): String {
        ILog.i(LogTag, "[simpleReadFile] f=$f, ins=$ins")
        val s = StringBuilder()
        // The file wins over the stream when both are given; exceptions from opening or reading
        // are not caught here.
        val fr = if (f != null) FileReader(f) else InputStreamReader(ins)
        BufferedReader(fr).use { reader ->
            var line = reader.readLine()
            while (line != null) {
                // Every line, including the last, gets the system separator, so the result always
                // ends with one and \r\n input is normalized.
                s.append(line).append(System.lineSeparator())
                line = reader.readLine()
            }
        }
        return s.toString()
    }

    /**
     * Opens the encrypted file for reading, using an AES256_GCM master key.
     */
    @Throws(GeneralSecurityException::class, IOException::class)
    @JvmStatic
    fun getEncFileIns(c: Context, f: File): FileInputStream {
        // With no alias set, the builder resolves to the library's default master key, so reads
        // decrypt with the key the writer used.
        val k = MasterKey.Builder(c).setKeyScheme(KeyScheme.AES256_GCM).build()
        return EncryptedFile.Builder(c, f, k, FileEncryptionScheme.AES256_GCM_HKDF_4KB).build().openFileInput()
    }
    @Throws(GeneralSecurityException::class, IOException::class)
    @JvmStatic
    fun getEncFileOus(c: Context, f: File): FileOutputStream {
        // EncryptedFile refuses to open an output stream over an existing file, so the old file is
        // removed first.
        if (f.exists()) f.delete()
        val k = MasterKey.Builder(c).setKeyScheme(KeyScheme.AES256_GCM).build()
        return EncryptedFile.Builder(c, f, k, FileEncryptionScheme.AES256_GCM_HKDF_4KB).build().openFileOutput()
    }
}
