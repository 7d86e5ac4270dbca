/*
 * Suspending wrappers over FileHelper.saveFile's stream form. The function forwards its arguments
 * unchanged, and the class holds them so that a later invoke can make the call.
 */
package com.draranix.lite.util

import com.draranix.common.FileHelper
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * Returns FileHelper.saveFile's Boolean as it is, and every argument may be null here.
 */
internal suspend fun saveFileStreamsCoroutine(file: File?, saveFile: File?, inputStream: InputStream?, outputStream: OutputStream?, buffer: ByteArray?): Boolean {
    return FileHelper.saveFile(file, saveFile, inputStream, outputStream, buffer)
}

/** FileHelperAddon.saveFile's stream step: invoking it writes and tells whether it succeeded. */
internal class SaveFileStreamsCoroutine(
    private val srcFile: File,
    private val dstFile: File,
    private val ins: InputStream?,
    private val ous: OutputStream?,
    private val content: ByteArray?
) {
    suspend operator fun invoke(): Boolean = saveFileStreamsCoroutine(srcFile, dstFile, ins, ous, content)
}
