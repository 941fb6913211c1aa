/*
 * Provides one shared OkHttpClient that caches responses on disk in the app's cache directory, up
 * to 64 MiB.
 */
package com.mimevex.xiangkucun.utils

import android.content.Context

import com.lordefen.pinlequ.BaseApplication

import okhttp3.Cache
import okhttp3.OkHttpClient

object HttpUtils {

    private fun buildCache(context: Context): Cache {
        val cacheDirectory = context.cacheDir
        val cacheSize = 64 * 1024 * 1024 // 64 MiB
        return Cache(cacheDirectory, cacheSize.toLong())
    }

    /**
     * The client is built the first time HttpUtils is accessed and reads BaseApplication.instance
     * then, so that instance must already exist.
     */
    @JvmStatic
    val okHttpClient: OkHttpClient =
        OkHttpClient.Builder()
            .cache(buildCache(BaseApplication.instance))
            .build()


}
