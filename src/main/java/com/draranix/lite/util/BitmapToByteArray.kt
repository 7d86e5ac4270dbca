package com.draranix.lite.util

import android.graphics.Bitmap
import com.draranix.common.ImgHelper

/**
 * Converts a Bitmap to a ByteArray.
 *
 * @param bitmap The Bitmap to be converted.
 * @param quality Image quality.
 * @param format Compression format (e.g., Bitmap.CompressFormat.JPEG).
 * @return The ByteArray representation of the Bitmap.
 */
suspend fun bitmapToByteArray(bitmap: Bitmap, quality: Double, format: Bitmap.CompressFormat): ByteArray? {
    // A null result can come back; quality and format are forwarded without any check here.
    return ImgHelper.bmpToByteArray(bitmap, quality, format)
}
