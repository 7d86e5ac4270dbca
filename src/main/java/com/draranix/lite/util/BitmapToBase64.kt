package com.draranix.lite.util

import android.graphics.Bitmap
import com.draranix.common.ImgHelper

/**
 * Converts a Bitmap to a Base64-encoded string.
 *
 * @param bitmap The Bitmap to be converted.
 * @param quality Image quality.
 * @param format Compression format (e.g., Bitmap.CompressFormat.JPEG).
 * @return The Base64-encoded string.
 */
suspend fun bitmapToBase64(bitmap: Bitmap, quality: Double, format: Bitmap.CompressFormat): String? {
    // Quality is passed through unchanged as a Double; this wrapper neither clamps nor converts
    // it.
    return ImgHelper.bmpToBase64(bitmap, quality, format)
}
