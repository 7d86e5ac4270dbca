/*
 * Helper functions that convert images between Base64 text, byte arrays, files, content URIs and
 * Bitmaps, and that resize, rotate, compress, watermark and save them to the shared picture
 * collection. Each decoding path reduces the image so its longer side fits maxLen. The file and
 * Base64 paths first read only the bounds, let calculateScale choose a power-of-two subsample, and
 * then decode. convertBmp then applies the remaining fractional scale and any rotation. Most entry
 * points catch exceptions and return null, false or the input bytes instead of throwing.
 */
package com.draranix.common

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object ImgHelper{
    /**
     * Writes already-encoded bytes as a new image entry in MediaStore and returns true only when
     * an output stream was opened and the bytes were written. A null URI, a null stream or any
     * exception gives false.
     */
    @JvmStatic
    @JvmOverloads
    fun addImgToSysAlbum(
        c: Context,
        ba: ByteArray,
        displayName: String,
        mimeType: String = "image/jpeg",
        folderName: String = ""
    ): Boolean {
        try {
            ILog.i(
                "ImgHelper",
                "[addImgToSysAlbum] ${displayName}, ${mimeType}, ${folderName}"
            )

            val contentValues = ContentValues().apply {
                // From Android Q onward the entry is placed with RELATIVE_PATH under
                // Pictures/folderName. Older versions use an absolute DATA path under the public
                // Pictures directory instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/${folderName}"
                    )
                } else {
                    // FileHelper.getFile is called with the same directory, name and folder that
                    // are joined into the DATA path below.
                    val path =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
                    FileHelper.getFile(File(path), displayName, folderName)
                    put(MediaStore.MediaColumns.DATA, "${path}/${folderName}/${displayName}")
                }
            }

            val uri =
                c.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            val out = if (uri != null) c.contentResolver.openOutputStream(uri) else null

            // use closes the stream even if write throws; that exception then reaches the catch
            // and gives false.
            return if (out != null) {
                out.use { it.write(ba) }
                true

            } else {
                ILog.w("ImgHelper", "[addImgToSysAlbum] Failed to get uri")
                false
            }
        } catch (e: Exception) {
            ILog.w("ImgHelper", "[addImgToSysAlbum] ${e}", e)
            return false
        }
    }

    /**
     * Expects NO_WRAP Base64 of an encoded image. A null decode result fails convertBmp's non-null
     * parameter check, lands in the catch and returns null.
     */
    @JvmStatic
    fun base64ToBmp(b64Str: String, maxLen: Int = 2048, rotationDegrees: Int = 0): Bitmap? {
        try {
            ILog.i("ImgHelper", "[base64ToBmp] s=${b64Str}, m=${maxLen}, r=${rotationDegrees}")

            val decodeString = Base64.decode(b64Str, Base64.NO_WRAP)

            val options = BitmapFactory.Options()
            // This first pass fills only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(decodeString, 0, decodeString.size, options)

            // calculateScale also sets inSampleSize and clears inJustDecodeBounds, so the next
            // decode with the same options returns real pixels.
            val ratio = calculateScale(options, maxLen, maxLen)

            return convertBmp(
                BitmapFactory.decodeByteArray(decodeString, 0, decodeString.size, options),
                ratio,
                rotationDegrees
            ).also { ILog.d("ImgHelper", "base64ToBmp done") }
        } catch (e: Exception) {
            ILog.w("ImgHelper", "[base64ToBmp] ${e}", e)
            return null
        }
    }

    /**
     * Quality is given as 0..1, so the default 0.9 becomes 90 in bmpToByteArray.
     */
    @JvmStatic
    @JvmOverloads
    fun bmpToBase64(
        bmp: Bitmap,
        compressionQuality: Double = 0.9,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    ): String {
        return Base64.encodeToString(bmpToByteArray(bmp, compressionQuality, format), Base64.NO_WRAP)
    }

    @JvmStatic
    @JvmOverloads
    fun bmpToByteArray(
        bmp: Bitmap,
        compressionQuality: Double = 0.9,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    ): ByteArray {
        return ByteArrayOutputStream().use {
            // The quality is truncated, not rounded: 0.555 becomes 55.
            bmp.compress(format, (compressionQuality * 100).toInt(), it)
            it.toByteArray()
        }
    }

    /**
     * Opening the stream creates or truncates f before anything is compressed. The long side is
     * capped at maxLen; for example a 4096x3000 bitmap with maxLen 2048 gives r = 0.5 and is
     * written at 2048x1500.
     */
    @JvmStatic
    @JvmOverloads
    fun bmpToFile(
        bmp: Bitmap,
        f: File,
        maxLen: Int = 2048,
        compressionQuality: Double = 0.9,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    ) {
        ILog.i("ImgHelper", "[bmpToFile] p=${f.absolutePath}, m=${maxLen}")

        FileOutputStream(f).use {
            bmp.width.coerceAtLeast(bmp.height)
                .let { l -> if (l > maxLen) maxLen.toFloat() / l else 1f }
                .let { r -> if (r < 1f) convertBmp(bmp, r) else bmp }
                .compress(format, (compressionQuality * 100).toInt(), it)

            ILog.d("ImgHelper", "bmpToFile done")
        }
    }

    /**
     * Scaling is applied before rotation, and a 90 or 270 degree turn swaps width and height. With
     * ratio 1 and no rotation, or when createBitmap throws, the same bmp instance is returned, so
     * callers must not assume a copy.
     */
    @JvmStatic
    @JvmOverloads
    fun convertBmp(bmp: Bitmap, ratio: Float, rotationDegrees: Int = 0): Bitmap {
        var rMap: Bitmap = bmp

        try {
            ILog.i(
                "ImgHelper",
                "[convertBmp] w=${bmp.width}, h=${bmp.height}, r=${ratio}, rd=${rotationDegrees}"
            )
            if (ratio == 1f && rotationDegrees == 0) {
                return bmp
            }

            // The filter flag true smooths pixels while scaling.
            rMap = Matrix().apply {
                postScale(ratio, ratio)
                if (0 != rotationDegrees) {
                    postRotate(rotationDegrees.toFloat())
                }
            }.let {
                Bitmap.createBitmap(
                    bmp,
                    0,
                    0,
                    bmp.width,
                    bmp.height,
                    it,
                    true
                )
            }

            ILog.i("ImgHelper", "[convertBmp] new w=${rMap.width}, h=${rMap.height}")
        } catch (e: Exception) {
            ILog.w("ImgHelper", "[convertBmp] ${e}", e)
        }

        return rMap
    }

    /**
     * Works like base64ToBmp, but reads from a file path and returns null early when no file
     * exists at that path.
     */
    @JvmStatic
    @JvmOverloads
    fun fileToBmp(path: String, maxLen: Int = 2048, rotationDegrees: Int = 0): Bitmap? {
        try {
            ILog.i("ImgHelper", "[fileToBmp] p=${path}, m=${maxLen}, r=${rotationDegrees}")

            if (!File(path).exists()) {
                ILog.w("ImgHelper", "[fileToBmp] File not exist=$path")
                return null
            }

            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)

            val ratio = calculateScale(options, maxLen, maxLen)

            return convertBmp(BitmapFactory.decodeFile(path, options), ratio, rotationDegrees).also {
                ILog.d("ImgHelper", "fileToBmp done")
            }
        } catch (e: Exception) {
            ILog.w("ImgHelper", "[fileToBmp] ${e}", e)
            return null
        }
    }

    /**
     * Draws white, black-shadowed text over the decoded image and returns it as JPEG. If baseBa
     * cannot be decoded, the original bytes are returned unchanged.
     */
    @JvmStatic
    @JvmOverloads
    fun imgAddTxtWaterMark(
        baseBa: ByteArray,
        txt: String,
        x: Float,
        y: Float,
        txtSize: Float = 0f,
        txtStrokeWidth: Float = 4f,
        txtAlpha: Float = 1f,
        lineSpacing: Float = 1.2f,
        multiLineAlignTxtStart: Boolean = true,
        compressionQuality: Double = 0.9
    ): ByteArray {
        var imgByteArray: ByteArray? = null

        val baseBitmap = ByteArrayInputStream(baseBa).use { BitmapFactory.decodeStream(it) }
        if (baseBitmap != null) {
            // Canvas needs a mutable bitmap, so the decoded image is copied into a mutable
            // ARGB_8888 bitmap.
            val refBitamp = baseBitmap.copy(Bitmap.Config.ARGB_8888, true)

            val scale = refBitamp.width.coerceAtLeast(refBitamp.height).toFloat()

            val canvas = Canvas(refBitamp)

            val paint = Paint()
            // The colour is set before the alpha because assigning a colour also replaces the
            // alpha.
            paint.color = Color.WHITE
            // The default size is a fortieth of the longer side, so a 4000x3000 image gets 100 px
            // text.
            paint.textSize = if (txtSize > 0f) txtSize else scale / 40

            // Set text alpha (0..255)
            paint.alpha = (255 * txtAlpha).toInt()
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.strokeWidth = txtStrokeWidth

            paint.setShadowLayer(3f, 0f, 0f, Color.BLACK)

            // Each newline starts a new line, stacked textSize * lineSpacing apart.
            val dTxtLines = txt.split("\n")

            // A negative x is measured from the right edge and a negative y from the bottom edge.
            val dXPosition = if (x < 0f) x + refBitamp.width else x
            var dYPosition = if (y < 0f) y + refBitamp.height else y
            var dMaxLineX = dXPosition
            // This first pass finds the block edge away from the anchor. For x >= 0 it is the
            // rightmost line end; for x < 0 it is the leftmost line start.
            dTxtLines.forEach {
                val width = paint.measureText(it)
                if (x < 0f) {
                    var curXLine = dXPosition - width
                    if (curXLine < dMaxLineX) {
                        dMaxLineX = curXLine
                    }
                } else {
                    var curXLine = dXPosition + width
                    if (curXLine > dMaxLineX) {
                        dMaxLineX = curXLine
                    }
                }

                // With a negative y the start moves up one step per line so the block ends at y.
                // Example: height 1000, y = -20, 3 lines, step 25 * 1.2 = 30 gives a start of 980
                // - 90 = 890.
                if (y < 0f) {
                    // Paint from bottom up
                    dYPosition -= paint.textSize * lineSpacing
                }
            }

            dTxtLines.forEach {
                val width = paint.measureText(it)

                // fontMetrics.top is negative, so subtracting it moves the baseline down and puts
                // the top of the glyphs at dYPosition. Start alignment shares one left edge; end
                // alignment shares one right edge.
                canvas.drawText(
                    it,
                    if (multiLineAlignTxtStart) {
                        // Align with the start of the text block
                        if (x < 0f) dMaxLineX else dXPosition
                    } else {
                        // End aligned
                        if (x < 0f) dXPosition - width else dMaxLineX - width
                    },
                    dYPosition - paint.fontMetrics.top,
                    paint
                )

                dYPosition += paint.textSize * lineSpacing
            }

            ByteArrayOutputStream().also {
                refBitamp.compress(
                    Bitmap.CompressFormat.JPEG,
                    (100 * compressionQuality).toInt(),
                    it
                )
                imgByteArray = it.toByteArray()
            }
        }

        // The output is always JPEG, so any transparency in the source is lost.
        return imgByteArray ?: baseBa
    }

    /**
     * Draws the watermark unscaled at the top-left corner of a canvas the size of the base image,
     * so any part of a larger watermark falls outside and is cut off. The result is JPEG, or
     * baseBa unchanged when either image fails to decode.
     */
    @JvmStatic
    @JvmOverloads
    fun imgAddWaterMark(
        baseBa: ByteArray,
        wmBa: ByteArray,
        compressionQuality: Double = 0.9
    ): ByteArray {
        return ByteArrayInputStream(baseBa).use { BitmapFactory.decodeStream(it) }?.let { baseMap ->

            ByteArrayInputStream(wmBa).use { BitmapFactory.decodeStream(it) }?.let { wMap ->

                Bitmap.createBitmap(

                    baseMap.width,
                    baseMap.height,
                    Bitmap.Config.ARGB_8888
                ).let { rMap ->

                    Canvas(rMap).apply {
                        // The base image is drawn first so the watermark lands on top; reversing
                        // the order would hide it.
                        drawBitmap(baseMap, 0f, 0f, null)
                        drawBitmap(wMap, 0f, 0f, null)
                    }

                    ByteArrayOutputStream().also { bos ->

                        rMap.compress(
                            Bitmap.CompressFormat.JPEG,
                            (100 * compressionQuality).toInt(),
                            bos
                        )
                    }.toByteArray()
                }
            }
        }
            ?: baseBa
    }

    /**
     * Decodes the full image, caps the long side at maxLen, optionally rotates, and re-encodes in
     * the given format. Undecodable input is returned as is.
     */
    @JvmStatic
    @JvmOverloads
    fun imgCompress(
        ba: ByteArray,
        maxLen: Int = 2048,
        rotationDegrees: Int = 0,
        compressionQuality: Double = 0.9,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    ): ByteArray {
        return ByteArrayInputStream(ba).use { BitmapFactory.decodeStream(it) }?.let { bmp ->
            val longSide = bmp.width.coerceAtLeast(bmp.height).toFloat()
            // Example: a 3000x2000 image with maxLen 1024 gives ratio 1024/3000 ≈ 0.341 and a
            // result of about 1024x683.
            val ratio = maxLen.toFloat().let { if (longSide > it) it / longSide else 1f }
            // convertBmp is skipped when there is nothing to scale or rotate, so the decoded
            // bitmap is compressed directly.
            val scaledBmp = if (ratio < 1f || rotationDegrees != 0) convertBmp(bmp, ratio, rotationDegrees) else bmp

            ByteArrayOutputStream().let { bos ->
                scaledBmp.compress(format, (100 * compressionQuality).toInt(), bos)
                    .run {
                        bos.toByteArray()
                            .also {
                                ILog.i(
                                    "ImgHelper",
                                    "[imgCompress] o=${ba.size}, n=${it.size}, l=${longSide}, r=${ratio}, rd=${rotationDegrees}, q=${compressionQuality}"
                                )
                            }
                    }
            }
        } ?: ba
    }

    /**
     * Decodes the whole image at full size first and only then scales it down. Only decoding
     * errors are caught here; convertBmp handles its own errors.
     */
    @JvmStatic
    @JvmOverloads
    fun uriToBmp(c: Context, uri: Uri, maxLen: Int = 2048, rotationDegrees: Int = 0): Bitmap? {
        return try {
            ILog.i("ImgHelper", "[uriToBmp] u=${uri}, m=${maxLen}, r=${rotationDegrees}")

            // On Android P and later ImageDecoder is used, with onHeaderDecoded asking for a
            // mutable result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(c.contentResolver, uri),
                    ImgHelper::onHeaderDecoded
                )
            } else {
                MediaStore.Images.Media.getBitmap(c.contentResolver, uri)
            }?.also { ILog.d("ImgHelper", "uriToBmp done") }
        } catch (e: Exception) {
            ILog.w("ImgHelper", "[uriToBmp] ${e}", e)
            null
        }?.let { bmp ->
            val longSide = bmp.width.coerceAtLeast(bmp.height)
            val ratio = maxLen.let { if (longSide > it) it.toFloat() / longSide else 1f }

            convertBmp(bmp, ratio, rotationDegrees)
        }
    }

    /**
     * Picks the largest power-of-two inSampleSize that keeps both sides at or above their limits.
     * It returns the fraction that, applied to the subsampled image, makes it fit exactly, or 1
     * when the image already fits.
     */
    @JvmStatic
    fun calculateScale(
        options: BitmapFactory.Options,
        maxWidth: Int,
        maxHeight: Int
    ): Float {
        val photoWidth = options.outWidth
        val photoHeight = options.outHeight
        var sf = 1

        // Halving continues only while both sides are still over their limits, so the subsampled
        // image is never smaller than needed.
        while (photoHeight / sf > maxHeight && photoWidth / sf > maxWidth) {
            sf *= 2
        }

        options.inSampleSize = sf
        options.inJustDecodeBounds = false

        // Example: 4000x3000 with limits 2048 gives sf = 2 and a largest ratio of 1.953, so the
        // result is 2 / 1.953 ≈ 1.024 and the 2000x1500 sample scales to 2048x1536.
        return photoHeight.toFloat()
            .div(maxHeight.toFloat())
            .coerceAtLeast(photoWidth.toFloat().div(maxWidth.toFloat()))
            .let { if (it > 1f) sf / it else 1f }
    }

    /**
     * Passed to ImageDecoder as the header callback. Requiring a mutable bitmap lets callers draw
     * on or change the decoded result.
     */
    @JvmStatic
    fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        decoder.setMutableRequired(true)
    }
}
