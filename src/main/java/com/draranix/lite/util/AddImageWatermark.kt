package com.draranix.lite.util

import com.draranix.common.ImgHelper

/**
 * Add image watermark on top of an image.
 *
 * @param imageBytes Image to add watermark.
 * @param watermarkBytes Watermark image.
 * @param opacity Opacity of the watermark.
 * @return Image with watermark.
 */
suspend fun addImageWatermark(imageBytes: ByteArray, watermarkBytes: ByteArray, opacity: Double): ByteArray? {
    // Opacity is a Double here, unlike the Float opacity of addTextWatermark.
    return ImgHelper.imgAddWaterMark(imageBytes, watermarkBytes, opacity)
}
