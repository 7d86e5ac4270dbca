package com.draranix.lite.util

import com.draranix.common.FileHelper
import java.io.File
import java.io.InputStream

internal suspend fun simpleReadFileCoroutine(file: File?, inputStream: InputStream?): String? {
    // Runs on the caller's dispatcher and returns FileHelper's nullable text unchanged.
    return  FileHelper.simpleReadFile(file, inputStream)
}

/** FileHelperAddon.simpleReadFile's reader: invoking it reads the file (or the stream). */
internal class SimpleReadFileCoroutine(private val f: File, private val ins: InputStream?) {
    suspend operator fun invoke(): String? = simpleReadFileCoroutine(f, ins)
}
