/*
 * Builds Retrofit service proxies that share one OkHttpClient, created once when the object is
 * first used and given a disk cache only if ApiConfig.weakContext then holds a Context. Each
 * create call derives its own client from the shared one, adding a RequestInterceptor, a logging
 * interceptor and timeouts, then wraps it in Retrofit with the given converter and an RxJava3 call
 * adapter.
 */
package com.lordefen.pinlequ.network.util

import android.content.Context
import com.lordefen.pinlequ.BuildConfig
import com.lordefen.pinlequ.network.convert.RequestInterceptor
import com.lordefen.pinlequ.network.convert.ResponseConvertFactory
import com.lordefen.pinlequ.network.data.ApiConfig
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object ApiClientFactory {
    val okHttpClient: OkHttpClient

    init {
        okHttpClient = OkHttpClient.Builder().apply {
            // Init runs only once, so a Context set after first use never adds the cache.
            ApiConfig.weakContext?.get()?.let {
                cache(buildCache(it))
            }
        }.build()
    }

    private fun buildCache(context: Context): Cache {
        val cacheDir = context.cacheDir
        // 64 × 1024 × 1024 = 67,108,864 bytes.
        val cacheSize = 64L * 1024 * 1024 // 64 MiB
        return Cache(cacheDir, cacheSize)
    }

    inline fun <reified T> create(
        apiHost: String,
        factory: Converter.Factory = ResponseConvertFactory.create()
    ): T {
        val loggingInterceptor: HttpLoggingInterceptor =
            HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.HEADERS
                // BODY, which also logs headers, in debug builds only.
                level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            }
        //设置一些拦截器
        val okHttpClientInit = okHttpClient.newBuilder().apply {
            run {
                val header = RequestInterceptor()
                addInterceptor(header)
            }
            // As a network interceptor, the logger sees requests after RequestInterceptor has run
            // and is skipped for responses served from cache.
            addNetworkInterceptor(loggingInterceptor)
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(20, TimeUnit.SECONDS)
        }.build()
        val retrofit = Retrofit.Builder().apply {
            //自定义的设置
            addConverterFactory(factory)
            addCallAdapterFactory(
                RxJava3CallAdapterFactory.create()
            )
            client(okHttpClientInit)
            //必须设置
            baseUrl("https://$apiHost/")
        }.build()

        // Retrofit can only proxy interfaces; reified T supplies the class without a Class
        // argument.
        return retrofit.create(T::class.java)
    }
}
