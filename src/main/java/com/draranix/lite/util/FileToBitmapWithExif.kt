package com.draranix.lite.util

import android.graphics.Bitmap
import com.draranix.common.ImgHelper
import java.io.File
import java.io.FileInputStream

/**
 * Load the file as Bitmap. When sampleSize < 1, the rotation is read from the file's EXIF data first.
 *
 * @param filePath The path to the image file.
 * @param sampleSize Used as is when > 0; otherwise replaced by the EXIF rotation of the file.
 * @param maxSize Passed on to ImgHelper.fileToBmp.
 * @return The processed Bitmap.
 */
suspend fun fileToBitmapWithExif(filePath: String, sampleSize: Int, maxSize: Int): Bitmap? {
    // A positive sampleSize is forwarded as is, and the EXIF data is never read.
    if (sampleSize > 0) {
        return ImgHelper.fileToBmp(filePath, maxSize, sampleSize)
    }
    // Read the rotation from the EXIF data; the stream is closed before decoding
    val rotation = FileInputStream(File(filePath)).use { inputStream ->
        ImgHelperAddon.getFileExifRotationDegrees(inputStream)
    }
    // The rotation takes the argument slot that sampleSize fills above; zero and negative
    // sampleSize both land here.
    return ImgHelper.fileToBmp(filePath, maxSize, rotation)
}
