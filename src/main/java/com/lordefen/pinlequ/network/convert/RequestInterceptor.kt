package com.lordefen.pinlequ.network.convert

import com.lordefen.pinlequ.network.data.ApiConfig

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Appends the common parameters (ApiConfig.requestParams) and the token to every request as query
 * parameters, so form posts and empty-body posts carry them alike.
 */
class RequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlBuilder = request.url.newBuilder()
        // A copy, so a parameter changed on another thread cannot break the iteration.
        for ((key, value) in HashMap(ApiConfig.requestParams)) {
            urlBuilder.setQueryParameter(key, value)
        }
        urlBuilder.setQueryParameter("token", ApiConfig.token)
        return chain.proceed(request.newBuilder().url(urlBuilder.build()).build())
    }
}
