package com.draranix.lite.util

import android.content.Context
import android.net.Uri
import com.draranix.common.FileHelper
import java.io.File

/**
 * Context is non-null here, unlike the other file helpers; runs on the caller's dispatcher.
 */
internal suspend fun saveUriToFileCoroutine(context: Context, selectedFileUri: Uri?, destinationFile: File?): Boolean? {
    return FileHelper.saveUriToFile(context, selectedFileUri, destinationFile)
}
