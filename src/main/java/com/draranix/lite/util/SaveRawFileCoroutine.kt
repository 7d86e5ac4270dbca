package com.draranix.lite.util

import android.content.Context
import com.draranix.common.FileHelper
import java.io.File

/**
 * fileName is an Int resource id, not a path; the result is returned unchanged.
 */
internal suspend fun saveRawFileCoroutine(context: Context, fileName: Int, saveFile: File): File? {
    return FileHelper.saveRawFile(context, fileName, saveFile)
}

/** FileHelperAddon.saveRawFile's step: invoking it copies the raw resource and gives dstFile, or null. */
internal class SaveRawFileCoroutine(private val c: Context, private val rawId: Int, private val dstFile: File) {
    suspend operator fun invoke(): File? = saveRawFileCoroutine(c, rawId, dstFile)
}
