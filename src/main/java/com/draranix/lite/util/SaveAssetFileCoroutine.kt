package com.draranix.lite.util

import android.content.Context
import com.draranix.common.FileHelper
import java.io.File

/**
 * Nothing here switches threads, so FileHelper runs on the caller's dispatcher.
 */
internal suspend fun saveAssetFileCoroutine(context: Context?, fileName: String, destinationFile: File): Boolean? {
    return FileHelper.saveAssetFile(context, fileName, destinationFile)
}
