/*
 * Decodes a bitmap from a Uri. A positive targetSize goes straight to ImgHelper. Otherwise Android
 * P and later pass 0, and older versions pass the EXIF rotation, or 0 if the stream cannot open.
 */
package com.draranix.lite.util

import android.content.Context
import android.net.Uri
import android.os.Build
import com.draranix.common.ImgHelper

/**
 * 由 Uri 讀取 Bitmap
 */
suspend fun uriBitmapLoader(context: Context, uri: Uri, targetSize: Int, type: Int) = when {
    targetSize > 0 -> ImgHelper.uriToBmp(context, uri, type, targetSize)

    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> ImgHelper.uriToBmp(context, uri, type, 0)

    else -> context.contentResolver.openInputStream(uri)?.use {
        val d = readExifRotationDegrees(it) // Int 不用判空
        ImgHelper.uriToBmp(context, uri, type, d)
    } ?: ImgHelper.uriToBmp(context, uri, type, 0)
}
