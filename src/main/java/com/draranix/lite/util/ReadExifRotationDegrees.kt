/*
 * Turns a stream's EXIF orientation tag into rotation degrees: 90, 180 or 270, and 0 otherwise.
 */
package com.draranix.lite.util

import androidx.exifinterface.media.ExifInterface
import com.draranix.common.ILog
import java.io.InputStream

suspend fun readExifRotationDegrees(inputStream: InputStream): Int {
    var degrees = 0
    try {
        // A missing tag reads as normal; flip or transpose orientations match no branch and stay
        // 0.
        when (ExifInterface(inputStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> degrees = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> degrees = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> degrees = 270
        }
    } catch (e: Exception) {
        // Read failures are only logged, so the result is 0.
        ILog.i("ImgHelperAddon", "[getFileExifRotationDegrees] $e")
    }
    return degrees
}
