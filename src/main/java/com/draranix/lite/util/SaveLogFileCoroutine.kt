package com.draranix.lite.util

import android.content.Context
import com.draranix.common.FileHelper
import java.io.File

/**
 * No thread switch here; the FileHelper.saveLogFile result passes straight back.
 */
internal suspend fun saveLogFileCoroutine(context: Context, fileName: String, saveFile: File): File? {
    return FileHelper.saveLogFile(context, fileName, saveFile)
}

/** FileHelperAddon.saveLogFile's step: invoking it appends the log and gives dstFile, or null. */
internal class SaveLogFileCoroutine(private val c: Context, private val log: String, private val dstFile: File) {
    suspend operator fun invoke(): File? = saveLogFileCoroutine(c, log, dstFile)
}
