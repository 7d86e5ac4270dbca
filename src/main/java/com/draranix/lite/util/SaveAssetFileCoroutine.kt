package com.draranix.lite.util

import android.content.Context
import com.draranix.common.FileHelper
import java.io.File

/**
 * Nothing here switches threads, so FileHelper runs on the caller's dispatcher.
 */
internal suspend fun saveAssetFileCoroutine(context: Context, fileName: String, destinationFile: File): File? {
    return FileHelper.saveAssetFile(context, fileName, destinationFile)
}

/** FileHelperAddon.saveAssetFile's step: invoking it copies the asset and gives dstFile, or null. */
internal class SaveAssetFileCoroutine(private val c: Context, private val assetName: String, private val dstFile: File) {
    suspend operator fun invoke(): File? = saveAssetFileCoroutine(c, assetName, dstFile)
}
