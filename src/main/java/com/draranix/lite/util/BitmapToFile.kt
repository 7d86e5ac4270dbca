package com.draranix.lite.util

import android.graphics.Bitmap
import com.draranix.common.ImgHelper
import java.io.File

/**
 * Resize a bitmap and save it as file.
 *
 * @param bmp The bitmap to be resized and saved.
 * @param file Destination file.
 * @param maxSize Maximum size of the resized bitmap.
 * @param quality Compression quality.
 * @param format Compression format.
 */
suspend fun bitmapToFile(
    bmp: Bitmap,
    file: File,
    maxSize: Int,
    quality: Double,
    format: Bitmap.CompressFormat
) {
    // Returns nothing, so this call gives the caller no sign of whether the file was written.
    ImgHelper.bmpToFile(bmp, file, maxSize, quality, format)
}
