package com.draranix.lite.util

import com.draranix.common.ImgHelper

/**
 * Add text watermark to an image.
 *
 * @param imageBytes Image to add watermark.
 * @param watermarkText Watermark text.
 * @return Image with watermark.
 */
suspend fun addTextWatermark(
    imageBytes: ByteArray,
    watermarkText: String,
    textSize: Float,
    rotateDegrees: Float,
    opacity: Float,
    tileSpace: Float,
    tileRowStagger: Float,
    margin: Float,
    tiled: Boolean,
    density: Double
): ByteArray? {
    // The six consecutive Float arguments are passed by position, so reordering them would still
    // compile but swap meanings.
    return ImgHelper.imgAddTxtWaterMark(imageBytes, watermarkText, textSize, rotateDegrees, opacity, tileSpace, tileRowStagger, margin, tiled, density)
}
