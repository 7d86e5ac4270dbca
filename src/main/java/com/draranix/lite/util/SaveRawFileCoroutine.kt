package com.draranix.lite.util

import android.content.Context
import com.draranix.common.FileHelper
import java.io.File

/**
 * fileName is an Int resource id, not a path; the result is returned unchanged.
 */
internal suspend fun saveRawFileCoroutine(context: Context?, fileName: Int, saveFile: File?): Boolean? {
    return FileHelper.saveRawFile(context, fileName, saveFile)
}
