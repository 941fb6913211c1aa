package com.lordefen.pinlequ.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Files saved from the app (pictures the user keeps) go to the app's own pictures folder, which
 * needs no storage permission.
 */
class FileUtil private constructor(context: Context) {

    private val context: Context = context.applicationContext ?: context

    /**
     * A new, not yet existing file in the pictures folder, named by the current time; ext
     * includes the dot, e.g. ".jpg".
     */
    fun getPhotoFile(ext: String): File {
        val directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: File(context.filesDir, Environment.DIRECTORY_PICTURES)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        var file = File(directory, "IMG_${System.currentTimeMillis()}$ext")
        var index = 1
        while (file.exists()) {
            file = File(directory, "IMG_${System.currentTimeMillis()}_${index++}$ext")
        }
        return file
    }

    /**
     * By content, not name: GIF files start with "GIF8".
     */
    fun isGifFile(file: File): Boolean {
        return try {
            FileInputStream(file).use {
                val header = ByteArray(4)
                it.read(header) == 4 && String(header, Charsets.US_ASCII) == "GIF8"
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Copies from to to (overwriting it) and returns the number of bytes copied, or -1 on failure.
     */
    fun copyFile(from: String, to: String): Long {
        return try {
            val toFile = File(to)
            toFile.parentFile?.mkdirs()
            FileInputStream(from).use { input ->
                FileOutputStream(toFile).use { output ->
                    input.copyTo(output)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    companion object {
        @Volatile
        private var instance: FileUtil? = null

        fun getInstance(context: Context): FileUtil =
            instance ?: synchronized(this) {
                instance ?: FileUtil(context).also { instance = it }
            }
    }
}
