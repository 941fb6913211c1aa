package com.lordefen.pinlequ.utils

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Deletes cached files. Folders themselves are kept, only what is inside them goes.
 */
object DataCleanManager {

    /**
     * /data/data/<package>/cache
     */
    fun cleanInternalCache(context: Context) {
        deleteFilesIn(context.cacheDir)
    }

    /**
     * /sdcard/Android/data/<package>/cache, only while external storage is mounted.
     */
    fun cleanExternalCache(context: Context) {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteFilesIn(context.externalCacheDir)
        }
    }

    fun cleanCustomCache(path: String) {
        deleteFilesIn(File(path))
    }

    private fun deleteFilesIn(directory: File?) {
        if (directory == null || !directory.isDirectory) return
        directory.listFiles()?.forEach {
            if (it.isDirectory) {
                deleteFilesIn(it)
            }
            it.delete()
        }
    }
}
