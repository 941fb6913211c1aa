/*
 * Adapts OkHttp's callback calls to coroutines: send suspends until a response or a failure
 * arrives, sendAsString adds a status check and reads the body, and toRequest builds a request
 * from a URL string.
 */
@file:JvmName("HttpUtilsKt")

package com.mimevex.xiangkucun.utils

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

suspend fun OkHttpClient.send(request: Request): Response = suspendCancellableCoroutine { continuation ->
    val call = this.newCall(request)
    // Cancelling the coroutine aborts the HTTP call, and any error thrown while cancelling is
    // swallowed.
    continuation.invokeOnCancellation {
        try {
            call.cancel()
        } catch (ex: Throwable) {
            //Ignore cancel exception
        }
    }
    call.enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            // A response that arrives after cancellation is closed.
            continuation.resume(response) { response.close() }
        }

        override fun onFailure(call: Call, e: IOException) {
            // A failure that arrives after the coroutine was cancelled is not reported, since the
            // coroutine has already ended.
            if (continuation.isCancelled) return
            continuation.resumeWithException(e)
        }
    })
}

/**
 * use closes the response even when the status check throws; for example, a 404 reply throws an
 * exception carrying the response summary.
 */
suspend fun OkHttpClient.sendAsString(request: Request): String = send(request).use { response ->
    if (!response.isSuccessful) throw IllegalStateException(response.toString())
    response.body!!.string()
}

/**
 * Request.Builder defaults to a GET request.
 */
inline fun String.toRequest(): Request = Request.Builder().url(this).build()
