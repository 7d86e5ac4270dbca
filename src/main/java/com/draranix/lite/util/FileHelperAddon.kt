package com.draranix.lite.util

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RawRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.draranix.common.FileHelper
import com.draranix.common.ILog
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * util for file.
 * See: [FileHelper]
 */
object FileHelperAddon {
    private val LogTag = "FileHelperAddon"

    /**
     * Simply read a file on IO thread and return the content.
     *
     * @param f the file to read
     * @param ins the input stream, if `null`, will read from the `f` param
     * @return the content of the file
     */
    @JvmStatic
    @JvmOverloads
    suspend fun simpleReadFile(f: File, ins: InputStream? = null): String? {
        // Reading blocks, so it runs on the IO dispatcher. That lets callers suspend here from the
        // main thread.
        return withContext(Dispatchers.IO) {
            SimpleReadFileCoroutine(
                f,
                ins
            )()
        }
    }

    /**
     * Save file from [Uri] to [File] on IO thread, returns saved file.
     *
     * @param c the context
     * @param uri the [Uri] to save
     * @param dstFile the [File] to be saved to, default is `cacheDir/tmpFile`
     * @return a [File] representing the saved field
     */
    @JvmStatic
    @JvmOverloads
    suspend fun saveUriToFile(
        c: Context,
        uri: Uri,
        dstFile: File = File(c.cacheDir.absolutePath, "tmpFile")
    ): File? {
        // The default destination is always cacheDir/tmpFile. Calls that rely on the default
        // therefore all target the same path.
        return withContext(Dispatchers.IO) {
            SaveUriToFileCoroutine(
                c,
                uri,
                dstFile
            )()
        }
    }

    /**
     * Save a asset file, returns saved file.
     * See: [com.draranix.common.FileHelper.getExtFile], this function will use getExtFile for the default destination.
     *
     * @param c the context
     * @param assetName the asset name to read
     * @param dstFile the [File] to save to, default is an external file.
     * @return a [File] representing the given `dstFile` param
     */
    @JvmStatic
    @JvmOverloads
    suspend fun saveAssetFile(c: Context, assetName: String, dstFile: File = FileHelper.getExtFile(c, assetName)): File? {
        return withContext(Dispatchers.IO) {
            SaveAssetFileCoroutine(
                c,
                assetName,
                dstFile
            )()
        }
    }

    /**
     * Save a RAW file, returns saved file.
     * See: [com.draranix.common.FileHelper.getExtFile], this function will use getExtFile for the default destination.
     *
     * @param c the context
     * @param rawId the id of the RAW file in local
     * @param dstFile the [File] to save to, default is an external file.
     * @return a [File] representing the given `dstFile` param
     */
    @JvmStatic
    @JvmOverloads
    suspend fun saveRawFile(c: Context, @RawRes rawId: Int, dstFile: File = FileHelper.getExtFile(c, "raw-$rawId")): File? {
        // The default name is built from the resource id. For example, rawId 42 gives an external
        // file named "raw-42".
        return withContext(Dispatchers.IO) {
            SaveRawFileCoroutine(
                c,
                rawId,
                dstFile
            )()
        }
    }

    /**
     * Save a log, returns saved file.
     *
     * @param c the context
     * @param log the log
     * @param dstFile the [File] to save to, default is an external file.
     * @return a [File] representing the given `dstFile` param
     */
    @JvmStatic
    @JvmOverloads
    suspend fun saveLogFile(c: Context, log: String, dstFile: File = FileHelper.getExtFile(c, "log.txt")): File? {
        // Every call that uses the default writes to the same "log.txt" destination.
        return withContext(Dispatchers.IO) {
            SaveLogFileCoroutine(
                c,
                log,
                dstFile
            )()
        }
    }

    /**
     * Save a file, returns saved file.
     * See: [com.draranix.common.FileHelper.getExtFile], this function will use getExtFile for the default destination.
     *
     * @param c the context
     * @param dstFile the [File] to save to, default is an external file. MUST be the same name with [srcFile]
     * @param srcFile the [File] to be saved to [dstFile]
     * @return a [File] representing the saved file
     */
    @JvmStatic
    @JvmOverloads
    suspend fun saveFile(c: Context, srcFile: File, dstFile: File = FileHelper.getExtFile(c, srcFile.name)): File? {
        // The default destination reuses srcFile.name, which matches the documented same-name
        // requirement for dstFile.
        return withContext(Dispatchers.IO) {
            SaveFileCoroutine(
                c,
                srcFile,
                dstFile
            )()
        }
    }

    /**
     * Save a file on IO thread, returns `true` if saving was successful.
     * You MUST pass a valid content ([content]) or an [ins]. You also need to pass an [ous] to write to.
     *
     * @param dstFile the [File] to be saved to
     * @param srcFile the [File] to be saved from
     * @param ins an [InputStream] of data
     * @param ous an [OutputStream] that is writing to
     * @param content a [ByteArray] of data, a shortcut when [ins] were `ByteArrayInputStream`
     * @return `true` when saving was successful
     */
    @JvmStatic
    @JvmOverloads
    suspend fun saveFile(
        srcFile: File,
        dstFile: File,
        ins: InputStream? = null,
        ous: OutputStream? = null,
        content: ByteArray? = null,
    ): Boolean {
        // This overload returns Boolean and takes File first instead of Context. The two saveFile
        // functions and their @JvmOverloads variants therefore keep distinct signatures.
        return withContext(Dispatchers.IO) {
            SaveFileStreamsCoroutine(
                srcFile,
                dstFile,
                ins,
                ous,
                content
            )()
        }
    }

    ///// old web view create/open document /////
    private var createDocumentLauncher: ActivityResultLauncher<String>? = null
    /**
     * These launchers stay null until the matching set* function registers them, and are null
     * again once the caller that registered them is destroyed. While null, each launch call only
     * logs a warning.
     */
    private var openDocumentLauncher: ActivityResultLauncher<Array<String>>? = null
    private var openDocumentsLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Launch "create document" which for old webView.
     *
     * @param name the default name which will show in the UI
     * @see setCreateDocument
     */
    @JvmStatic
    fun createDocument(name: String) {
        // Without a registered launcher nothing is launched, and the callback given to
        // setCreateDocument is never invoked.
        if (createDocumentLauncher != null) {
            createDocumentLauncher?.launch(name)
        } else {
            ILog.w(LogTag, "[createDocument] ActivityResultCaller not set")
        }
    }

    /**
     * Launch "open document" which for old webView.
     *
     * @param mimes an array of MIME types
     * @see setOpenDocument
     */
    @JvmStatic
    @JvmOverloads
    fun openDocument(mimes: Array<String> = arrayOf("*/*")) {
        if (openDocumentLauncher != null) {
            openDocumentLauncher?.launch(mimes)
        } else {
            ILog.w(LogTag, "[openDocument] ActivityResultCaller not set")
        }
    }

    /**
     * Launch "open multiple documents" which for old webView.
     *
     * @param mimes an array of MIME types
     * @see setOpenDocuments
     */
    @JvmStatic
    @JvmOverloads
    fun openDocuments(mimes: Array<String> = arrayOf("*/*")) {
        if (openDocumentsLauncher != null) {
            openDocumentsLauncher?.launch(mimes)
        } else {
            ILog.w(LogTag, "[openDocuments] ActivityResultCaller not set")
        }
    }

    /**
     * Registers a request to create a document for the old webView.
     *
     * @param arc an [ActivityResultCaller], often your activity
     * @param cb a callback function run after `onActivityResult`, returns a [Uri]
     * @param mimeType the mime type of the created document
     * @see createDocument
     */
    @JvmStatic
    @JvmOverloads
    fun setCreateDocument(arc: ActivityResultCaller, cb: (uri: Uri?) -> Unit, mimeType: String = "*/*") {
        // registerForActivityResult must run before the caller's lifecycle reaches STARTED, or
        // androidx throws. Calling this again replaces the stored launcher, so createDocument only
        // reaches the latest registration.
        createDocumentLauncher = arc.registerForActivityResult(ActivityResultContracts.CreateDocument(mimeType)) {
            cb(it)
        }.also { releaseAtDestroy(arc, it) }
    }

    /**
     * Registers a request to open a document for the old webView.
     *
     * @param arc an [ActivityResultCaller], often your activity
     * @param cb a callback function run after `onActivityResult`, returns a [Uri]
     * @see openDocument
     */
    @JvmStatic
    fun setOpenDocument(arc: ActivityResultCaller, cb: (uri: Uri?) -> Unit) {
        openDocumentLauncher = arc.registerForActivityResult(ActivityResultContracts.OpenDocument()) {
            cb(it)
        }.also { releaseAtDestroy(arc, it) }
    }

    /**
     * Registers a request to open multiple documents for the old webView.
     *
     * @param arc an [ActivityResultCaller], often your activity
     * @param cb a callback function run after `onActivityResult`, returns a [Uri]s
     * @see openDocuments
     */
    @JvmStatic
    fun setOpenDocuments(arc: ActivityResultCaller, cb: (uris: List<Uri>) -> Unit) {
        // OpenMultipleDocuments delivers an empty list when the user picks nothing, so cb always
        // receives a non-null List.
        openDocumentsLauncher = arc.registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) {
            cb(it)
        }.also { releaseAtDestroy(arc, it) }
    }

    /**
     * Drops launcher [l] when [arc] (an activity or fragment) is destroyed, unless a later set*
     * call has replaced it, so the dead caller is not kept and not launched.
     */
    private fun releaseAtDestroy(arc: ActivityResultCaller, l: ActivityResultLauncher<*>) {
        (arc as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (createDocumentLauncher === l) createDocumentLauncher = null
                if (openDocumentLauncher === l) openDocumentLauncher = null
                if (openDocumentsLauncher === l) openDocumentsLauncher = null
            }
        })
    }

    /**
     * Class for `WebView` fileChooser.
     *
     * Use [onShowFileChooser] in `onShowFileChooser` in `WebChromeClient`
     *
     * @param arc an [ActivityResultCaller], often your activity
     */
    class WccFileChooserHelper(arc: ActivityResultCaller) {
        /**
         * The launcher below is registered in the constructor, so this helper must be created
         * before the caller reaches STARTED. Each onShowFileChooser call overwrites this callback.
         */
        private var fileCallback: ValueCallback<Array<Uri>>? = null

        // Delivers the chosen files, or null when nothing was chosen
        private val launcher = arc.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result != null && fileCallback != null) {
                // parseResult returns null for a non-OK result code, so a cancelled picker still
                // reports null to WebView.
                fileCallback?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        result.resultCode,
                        result.data
                    )
                )
            } else {
                // WebView expects the callback to be invoked even with null. Without that call it
                // does not open another file chooser for the page.
                fileCallback?.onReceiveValue(null)
            }
        }

        /**
         * Launch "open document" for web view.
         *
         * @param filePathCallback callback to be invoked when fileChooser is finished
         * @param fileChooserParams defines an input file field in HTML
         * @return `true` if filePathCallback will be invoked
         */
        fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>,
                              fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            // The callback must be stored before launching, because the result handler reads
            // fileCallback when the picker returns.
            fileCallback = filePathCallback
            launcher.launch(fileChooserParams.createIntent())
            // Returning true tells WebView the app will call filePathCallback itself, so WebView
            // waits for the launcher result.
            return true
        }
    }
}
