package com.draranix.lite.util

import android.graphics.Bitmap
import com.draranix.common.ImgHelper

/**
 * Compress image and resize it.
 *
 * @param imageByteArray
 * @param maxWidth
 * @param maxHeight
 * @param quality Compression quality.
 * @param format
 * @return Image in ByteArray
 */
suspend fun compressImage(imageByteArray: ByteArray, maxWidth: Int, maxHeight: Int, quality: Double, format: Bitmap.CompressFormat): ByteArray? {
    // maxWidth and maxHeight are both Int and passed by position, so swapping them still compiles.
    return ImgHelper.imgCompress(imageByteArray, maxWidth, maxHeight, quality, format)
}
