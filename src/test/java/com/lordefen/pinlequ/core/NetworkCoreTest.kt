/*
 * Exercises the app's request layer against the test server: codes 1, 2 and 4 in the response
 * envelope, a network failure, the parameters added to every request, and the H5 and upload hosts.
 * productDetail and myInfo turn the callback APIs into a Result by polling until the callback has
 * run. needLoginBroadcasts counts the needLoginBroadCastTAG broadcasts sent so far, so each case
 * can check toast text, token fetches and broadcasts alongside the Result.
 */
package com.lordefen.pinlequ.core

import android.provider.Settings
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.exception.APIException
import com.lordefen.pinlequ.model.ProductModel
import com.lordefen.pinlequ.model.UserInfoModel
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.network.service.PinLeQuApi
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.utils.AWSHelper
import okhttp3.OkHttpClient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The envelope rules, common parameters and host setting, through the app's own API wrappers. */
class NetworkCoreTest : ServerTestBase() {

    /**
     * Endpoint paths as the server records them for count and lastParams.
     */
    private val detail = "/Pinglequ/MobileIndex/ActivityDetail"
    private val getToken = "/Pinglequ/MobileIndex/GetToken"

    private fun needLoginBroadcasts() = shadowOf(app).broadcastIntents.count { it.action == "needLoginBroadCastTAG" }

    private fun productDetail(id: String): Result<ProductModel> {
        var result: Result<ProductModel>? = null
        PinLeQuApi.getProductDetail(id) { result = it }
        waitUntil { result != null }
        return result!!
    }

    private fun myInfo(): Result<UserInfoModel> {
        var result: Result<UserInfoModel>? = null
        UserApi.myInfo { result = it }
        waitUntil { result != null }
        return result!!
    }

    @Test
    fun successIsDecodedAndCommonParametersReachTheServer() {
        // the device number is this device's Android id; nothing of the exchange is logged
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2c0a9e71d3b84c")
        // init runs after the Android id is written, so the device number it reads is the value
        // just set.
        ApiConfig.init(app)
        val logged = arrayListOf<String>()
        // Collects every message OkHttp logs while the request runs.
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged.add(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        val okhttp = Logger.getLogger(OkHttpClient::class.java.name)
        val level = okhttp.level
        okhttp.level = Level.INFO  // the tests' logging.properties keep it at WARNING
        okhttp.addHandler(handler)
        // The handler is removed and the level restored in finally, so a failing request does not
        // leave OkHttp logging changed.
        val product = try { productDetail("1").getOrThrow() } finally { okhttp.removeHandler(handler); okhttp.level = level }
        // The token must appear in no logged message.
        assertTrue(logged.none { it.contains(ApiConfig.token) })
        assertEquals("重庆两日美食游", product.title)
        assertEquals(899.0, product.price, 0.0)
        var params = server.lastParams(detail)
        assertEquals("1", params["id"])
        assertEquals(ApiConfig.token, params["token"])
        assertEquals("YOUR_APP_KEY", params["key"])
        assertEquals("重庆", params["city"])
        assertTrue(params.containsKey("v"))
        assertEquals("5f2c0a9e71d3b84c", params["device_no"])

        // After sign-in the same request also carries user_id 1.
        signIn()
        productDetail("1").getOrThrow()
        params = server.lastParams(detail)
        assertEquals("1", params["user_id"])
        assertEquals(ApiConfig.token, params["token"])
    }

    @Test
    fun code1GoesToTheFailureBranchWithTheServerMessageAsToast() {
        val tokens = server.count(getToken)
        val error = productDetail("999").exceptionOrNull() as APIException
        assertEquals(1, error.code)
        assertEquals("产品不存在", error.message)
        assertEquals("产品不存在", ShadowToast.getTextOfLatestToast())
        // A code-1 answer neither fetches a token nor broadcasts a login request.
        assertEquals(tokens, server.count(getToken))
        assertEquals(0, needLoginBroadcasts())
    }

    @Test
    fun code2FetchesANewTokenAndAsksALoggedInUserToLogIn() {
        // a guest: only a new token
        ApiConfig.token = "expired"
        var tokens = server.count(getToken)
        // A guest with a stale token gets code 2 and a toast, and a new token is fetched with no
        // broadcast.
        assertEquals(2, (myInfo().exceptionOrNull() as APIException).code)
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast())
        waitUntil { ApiConfig.token != "expired" }
        assertEquals(tokens + 1, server.count(getToken))
        assertEquals(0, needLoginBroadcasts())

        // logged in: a new token and the login broadcast
        signIn()
        ApiConfig.token = "expired"
        tokens = server.count(getToken)
        assertEquals(2, (myInfo().exceptionOrNull() as APIException).code)
        waitUntil { ApiConfig.token != "expired" }
        // The new token is "t" followed by digits, which is how the test server issues tokens.
        assertTrue(ApiConfig.token.matches(Regex("t\\d+")))
        assertEquals(tokens + 1, server.count(getToken))
        assertEquals(1, needLoginBroadcasts())
    }

    @Test
    fun code4BroadcastsNeedLogin() {
        val token = ApiConfig.token
        // A guest asking for its own info gets code 4, which broadcasts the login request and
        // leaves the token as it was.
        val error = myInfo().exceptionOrNull() as APIException
        assertEquals(4, error.code)
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertEquals(1, needLoginBroadcasts())
        assertEquals(token, ApiConfig.token)
    }

    @Test
    fun networkFailureGoesToTheFailureBranch() {
        // failNext affects only the next detail request, so the one after it succeeds.
        server.failNext(detail)
        assertTrue(productDetail("1").isFailure)
        assertEquals(0, needLoginBroadcasts())
        // the next call goes through again
        assertEquals("重庆两日美食游", productDetail("1").getOrThrow().title)
    }

    @Test
    fun hostSettingPointsPagesAndUploadsAtTheServer() {
        assertEquals(server.baseUrl() + "pinlequmini/#", ApiConfig.h5BaseUrl)
        // The part of the H5 base before # serves an HTML page from the same server.
        assertTrue(String(URL(ApiConfig.h5BaseUrl.substringBefore("#")).readBytes()).contains("<html", true))

        // 3000 non-uniform bytes give the round trip content worth comparing byte for byte.
        val bytes = ByteArray(3000) { (it * 7).toByte() }
        val file = File(app.filesDir, "core-upload.png").apply { writeBytes(bytes) }
        var uploaded: String? = null
        var failure: String? = null
        AWSHelper(app).upload(1, listOf(file.path), object : AWSHelper.UploadCallback {
            override fun success(url: String) { uploaded = url }
            override fun fail(msg: String) { failure = msg }
        })
        waitUntil { uploaded != null || failure != null }
        assertNull(failure)
        val url = uploaded!!
        // The URL must be the server base, then ocmlog/pinlequ/photos/1/, then digits and .png;
        // the 1 matches the first argument to upload.
        assertTrue(url, url.matches(Regex(Regex.escape(server.baseUrl()) + "ocmlog/pinlequ/photos/1/\\d+\\.png")))
        assertArrayEquals(bytes, URL(url).readBytes())
    }
}
