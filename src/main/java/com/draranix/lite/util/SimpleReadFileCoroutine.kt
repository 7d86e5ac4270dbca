package com.draranix.lite.util

import com.draranix.common.FileHelper
import java.io.File
import java.io.InputStream

internal suspend fun simpleReadFileCoroutine(file: File?, inputStream: InputStream?): String? {
    // Runs on the caller's dispatcher and returns FileHelper's nullable text unchanged.
    return  FileHelper.simpleReadFile(file, inputStream)
}
