package com.draranix.lite.util

import android.graphics.Bitmap
import com.draranix.common.ImgHelper

/**
 * Converts a Base64-encoded string to a Bitmap.
 *
 * @param base64Str The Base64-encoded string.
 * @param x The desired width of the Bitmap.
 * @param y The desired height of the Bitmap.
 * @return The decoded Bitmap.
 */
suspend fun base64ToBitmap(base64Str: String, x: Int, y: Int): Bitmap? {
    // Callers must handle a null Bitmap, which the return type allows.
    return ImgHelper.base64ToBmp(base64Str, x, y)
}
