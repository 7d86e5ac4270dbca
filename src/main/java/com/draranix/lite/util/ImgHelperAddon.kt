/*
 * Offers coroutine wrappers for image work (album saving, Bitmap/Base64/byte-array/file
 * conversion, EXIF rotation, watermarks, compression) and a set of launchers for picking documents
 * and taking camera photos. Each suspend function only moves its call onto Dispatchers.IO and
 * returns the helper's result unchanged. The launcher side is stateful: a setter must register a
 * launcher before the matching open or take call, or that call only logs a warning or does
 * nothing. Results come back later through the callbacks given at registration.
 */
package com.draranix.lite.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.draranix.common.FileHelper
import com.draranix.common.ILog
import java.io.File
import java.io.InputStream
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One process-wide singleton, so each setter call replaces the launcher and callback stored by the
 * previous one.
 */
object ImgHelperAddon {

    private val LogTag = "ImgHelperAddon"

    //pickImage
    private var pickImageLauncher: ActivityResultLauncher<Array<String>>? = null
    //pickImages
    private var pickImagesLauncher: ActivityResultLauncher<Array<String>>? = null
    //takePicture
    private var takePictureLauncher: ActivityResultLauncher<Uri>? = null
    /**
     * Camera output target shared between setTakePicture, which writes it, and takePicture and the
     * result dispatch, which read it.
     */
    private var takePictureUri: Uri? = null
    /**
     * File behind takePictureUri, handed to fileCb so callers get a path instead of a content Uri.
     */
    private var takePictureFile: File? = null

    /**
     * Passes the picker result straight through, so a cancelled pick reaches the callback as null.
     */
    private fun invokeCallbackWithUri(cb: ((Uri?) -> Unit), uris: Uri?) {
        cb.invoke(uris)
    }

    /**
     * A cancelled multi-pick reaches the callback as an empty list, not null.
     */
    private fun invokeCallbackWithUris(cb: ((List<Uri>) -> Unit), uris: List<Uri>) {
        cb.invoke(uris)
    }

    /**
     * e is the TakePicture success flag, and on false both callbacks receive null rather than a
     * partly written target. The two callbacks are called in order, the Uri one first, and either
     * may be absent.
     */
    private fun dispatchTakePictureResult(uriCb: ((Uri?) -> Unit)?, fileCb: ((File?) ->Unit)?, e: Boolean) {
        uriCb?.invoke(if (e) takePictureUri else null)
        fileCb?.invoke(if (e) takePictureFile else null)
    }

    //add image to system album
    @JvmStatic
    @JvmOverloads
    suspend fun addImgToSysAlbum(
        c: Context,
        ba: ByteArray,
        displayName: String,
        mimeType: String = "image/jpeg",
        folderName: String = ""
    ): Boolean = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher; folderName defaults to an empty string and mimeType to JPEG.
        saveImageToAlbum(c, ba, displayName, mimeType, folderName)
    }

    //base64 to bmp
    @JvmStatic
    suspend fun base64ToBmp(b64Str: String, maxLen: Int = 2048, rotationDegrees: Int = 0): Bitmap? =
        withContext(Dispatchers.IO) {
            // Unlike fileToBmp and uriToBmp, rotation defaults to 0 here, not -1.
            base64ToBitmap(b64Str, maxLen, rotationDegrees)
        }

    //bmp to base64
    @JvmStatic
    @JvmOverloads
    suspend fun bmpToBase64(bmp: Bitmap, compressionQuality: Double = 0.9, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): String? =
        withContext(Dispatchers.IO) {
            // compressionQuality is a Double such as 0.9, passed through unconverted.
            bitmapToBase64(bmp, compressionQuality, format)
        }

    //bmp to byte array
    @JvmStatic
    @JvmOverloads
    suspend fun bmpToByteArray(bmp: Bitmap, compressionQuality: Double = 0.9, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): ByteArray? =
        withContext(Dispatchers.IO) {
            bitmapToByteArray(bmp, compressionQuality, format)
        }

    //bmp to file
    @JvmStatic
    @JvmOverloads
    suspend fun bmpToFile(
        bmp: Bitmap,
        f: File,
        maxLen: Int = 2048,
        compressionQuality: Double = 0.9,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    ): Unit = withContext(Dispatchers.IO) {
        // maxLen 2048 and quality 0.9 are the defaults when Java callers use the shorter
        // overloads.
        bitmapToFile(bmp, f, maxLen, compressionQuality, format)
    }

    //file to bmp by path
    @JvmStatic
    @JvmOverloads
    suspend fun fileToBmp(path: String, maxLen: Int = 2048, rotationDegreesIn: Int = -1): Bitmap? =
        withContext(Dispatchers.IO) {
            // The helper takes rotation before maxLen, the reverse of this signature's order, so
            // keep the two in step if either changes.
            fileToBitmapWithExif(path, rotationDegreesIn, maxLen)
        }

    //get exif rotation degrees from input stream
    @JvmStatic
    suspend fun getFileExifRotationDegrees(ins: InputStream): Int =
        withContext(Dispatchers.IO) {
            // The stream is passed as given; this wrapper neither opens nor closes it.
            readExifRotationDegrees(ins)
        }

    //add text watermark to image by byte array
    @JvmStatic
    @JvmOverloads
    suspend fun imgAddTxtWaterMark(
        baseBa: ByteArray,
        txt: String,
        posX: Float,
        posY: Float,
        txtSize: Float = 0f,
        txtStrokeWidth: Float = 4f,
        txtAlpha: Float = 1f,
        lineSpacing: Float = 1.2f,
        multiLineAlignTxtStart: Boolean = true,
        compressionQuality: Double = 0.9
    ): ByteArray? = withContext(Dispatchers.IO) {
        // All ten arguments keep their public order; the defaults (size 0, stroke 4, alpha 1,
        // spacing 1.2) apply only when omitted.
        addTextWatermark(baseBa, txt, posX, posY, txtSize, txtStrokeWidth, txtAlpha, lineSpacing, multiLineAlignTxtStart, compressionQuality)
    }

    //add image watermark to image by byte array
    @JvmStatic
    @JvmOverloads
    suspend fun imgAddWaterMark(baseBa: ByteArray, wmBa: ByteArray, compressionQuality: Double = 0.9): ByteArray? =
        withContext(Dispatchers.IO) {
            // Both images arrive as encoded bytes, and the result is re-encoded at
            // compressionQuality.
            addImageWatermark(baseBa, wmBa, compressionQuality)
        }

    //compress image by byte array
    @JvmStatic
    @JvmOverloads
    suspend fun imgCompress(ba: ByteArray, maxLen: Int, rotationDegrees: Int = 0, compressionQuality: Double = 0.9, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): ByteArray? =
        withContext(Dispatchers.IO) {
            // maxLen has no default here, so every caller must supply it.
            compressImage(ba, maxLen, rotationDegrees, compressionQuality, format)
        }

    //start pick image event
    @JvmStatic
    @JvmOverloads
    fun openPicture(mimes: Array<String> = arrayOf("image/*")) {
        // With no prior setOpenPicture call, launch is skipped and only a warning is logged.
        pickImageLauncher?.launch(mimes) ?: ILog.w(LogTag, "[openPicture] ActivityResultCaller not set")
    }

    //start pick images event
    @JvmStatic
    @JvmOverloads
    fun openPictures(mimes: Array<String> = arrayOf("image/*")) {
        // The same warning pattern as openPicture applies, but only setOpenPictures enables this
        // launcher.
        pickImagesLauncher?.launch(mimes) ?: ILog.w(LogTag, "[openPictures] ActivityResultCaller not set")
    }

    //set pick image
    @JvmStatic
    fun setOpenPicture(arc: ActivityResultCaller, cb: ((Uri?) -> Unit)) {
        // AndroidX requires this registration before the caller reaches STARTED, so call it during
        // creation.
        pickImageLauncher = arc.registerForActivityResult(
            ActivityResultContracts.OpenDocument()
        ) { uri ->
            invokeCallbackWithUri(cb, uri)
        }
    }

    //set pick images
    @JvmStatic
    fun setOpenPictures(arc: ActivityResultCaller, cb: ((List<Uri>) -> Unit)) {
        // OpenMultipleDocuments yields a List of Uris, which matches the callback type directly.
        pickImagesLauncher = arc.registerForActivityResult(
            ActivityResultContracts.OpenMultipleDocuments()
        ) { uris ->
            invokeCallbackWithUris(cb, uris)
        }
    }

    /**
     * Stores the target file and Uri and registers the camera launcher. Like the pickers, it must
     * run before the activity is started, and it replaces any earlier target.
     */
    @JvmStatic
    @JvmOverloads
    fun setTakePicture(act: ComponentActivity, uriCb: ((Uri?) -> Unit)?, fileCb: ((File?) ->Unit)?=null, f: File = FileHelper.getExtFile(act, "takePic.jpg")) {
        takePictureFile = f
        takePictureUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest, and f must lie in
            // its configured paths, or getUriForFile throws.
            FileProvider.getUriForFile(act, "${act.packageName}.getPhotoFp", f)
        } else {
            // Below API 24 a plain file Uri is used, since a file Uri shared with another app on N
            // and later raises FileUriExposedException.
            Uri.fromFile(f)
        }
        // TakePicture reports only whether the image was saved, so the output location comes from
        // the stored fields.
        takePictureLauncher = act.registerForActivityResult(ActivityResultContracts.TakePicture()) { e ->
            dispatchTakePictureResult(uriCb, fileCb, e)
        }
    }

    // start take picture
    @JvmStatic
    fun takePicture(){
        // If setTakePicture never ran, the Uri is null and nothing happens, not even the warning.
        takePictureUri?.let { uri ->
            takePictureLauncher?.launch(uri) ?: ILog.w(LogTag, "[takePicture] ActivityResultCaller not set")
        }
    }

    //uri to bmp by context
    @JvmStatic
    @JvmOverloads
    suspend fun uriToBmp(c: Context, uri: Uri, maxLen: Int = 2048, rotationDegreesIn: Int = -1): Bitmap? =
        withContext(Dispatchers.IO) { uriBitmapLoader(c, uri, rotationDegreesIn, maxLen) }

    /**
     * Adds nothing to FileProvider; all of its behavior is inherited.
     */
    class GetPhotoFp : FileProvider()
}
