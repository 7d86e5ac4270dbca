package com.draranix.lite.util

import android.content.Context
import com.draranix.common.FileHelper
import java.io.File

/**
 * No thread switch here; the FileHelper.saveLogFile result passes straight back.
 */
internal suspend fun saveLogFileCoroutine(context: Context?, fileName: String, saveFile: File): Boolean? {
    return FileHelper.saveLogFile(context, fileName, saveFile)
}
