package com.draranix.lite.util

import android.content.Context
import android.net.Uri
import com.draranix.common.FileHelper
import java.io.File

/**
 * Context is non-null here, unlike the other file helpers; runs on the caller's dispatcher.
 */
internal suspend fun saveUriToFileCoroutine(context: Context, selectedFileUri: Uri, destinationFile: File): File? {
    return FileHelper.saveUriToFile(context, selectedFileUri, destinationFile)
}

/** FileHelperAddon.saveUriToFile's step: invoking it saves the content and gives dstFile, or null. */
internal class SaveUriToFileCoroutine(private val c: Context, private val uri: Uri, private val dstFile: File) {
    suspend operator fun invoke(): File? = saveUriToFileCoroutine(c, uri, dstFile)
}
