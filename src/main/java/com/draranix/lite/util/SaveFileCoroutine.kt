package com.draranix.lite.util

import android.content.Context
import com.draranix.common.FileHelper
import java.io.File

/**
 * Runs on the caller's dispatcher; the nullable FileHelper result is returned unchanged.
 */
internal suspend fun saveFileCoroutine(context: Context?, fileName: File?, saveFile: File?): Boolean? {
    return FileHelper.saveFile(context, fileName, saveFile)
}
