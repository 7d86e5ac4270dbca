package com.draranix.lite.util

import android.content.Context
import com.draranix.common.FileHelper
import java.io.File

/**
 * Runs on the caller's dispatcher; the nullable FileHelper result is returned unchanged.
 */
internal suspend fun saveFileCoroutine(context: Context, fileName: File, saveFile: File): File? {
    return FileHelper.saveFile(context, fileName, saveFile)
}

/** FileHelperAddon.saveFile's step: invoking it copies srcFile and gives dstFile, or null. */
internal class SaveFileCoroutine(private val c: Context, private val srcFile: File, private val dstFile: File) {
    suspend operator fun invoke(): File? = saveFileCoroutine(c, srcFile, dstFile)
}
