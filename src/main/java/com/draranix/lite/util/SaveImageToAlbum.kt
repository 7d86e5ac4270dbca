package com.draranix.lite.util

import android.content.Context
import com.draranix.common.ImgHelper

/**
 * Save Image in ByteArray to System Album. i.e. Photos and Images
 *
 * @param context
 * @param imageBytes ByteArray of the image.
 * @param fileName
 * @param subfolder Subfolder name within Photos / Images album where the image will be saved.
 * @param description
 * @return true if image saved successfully
 */
suspend fun saveImageToAlbum(context: Context, imageBytes: ByteArray, fileName: String, subfolder: String, description: String): Boolean {
    // The result is whatever ImgHelper.addImgToSysAlbum returns; this wrapper checks neither the
    // bytes nor the names.
    return ImgHelper.addImgToSysAlbum(context, imageBytes, fileName, subfolder, description)
}
