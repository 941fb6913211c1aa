package com.lordefen.pinlequ

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.user.UserHelper
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.ReplacementServer
import java.time.Duration

/**
 * Runs the app against the replacement server, started once on a free loopback port; the host
 * setting points the app at it before the application starts.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTestBase {

    companion object {
        val server: ReplacementServer by lazy {
            ReplacementServer.start(0).also { System.setProperty("pinlequ.host", it.baseUrl()) }
        }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server
        }
    }

    val app: BaseApplication get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Before
    fun guestState() {
        // Bugly's crash handler would end the test JVM on any stray exception.
        Thread.setDefaultUncaughtExceptionHandler(null)
        // Voice rows ask the player for a duration: every URL plays for 3 s here.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        // The sandbox keeps objects between tests: every test starts as a guest.
        UserHelper.clear(app)
        ApiConfig.token = ""
        var done = false
        UserApi.getToken { it.onSuccess { token -> ApiConfig.token = token.token; done = true } }
        waitUntil { done }
    }

    /** Logs in as the app does after the code step (the seed's user 1 by default). */
    fun signIn(mobile: String = "13800000000") {
        var done = false
        UserApi.login(mobile, "", "", null) { result ->
            result.onSuccess { token ->
                ApiConfig.token = token.token
                UserApi.myInfo { info ->
                    info.onSuccess {
                        UserHelper.myInfo = it
                        UserHelper.isLogin = true
                        UserHelper.save(app)
                        done = true
                    }
                }
            }
        }
        waitUntil { done }
    }

    /**
     * Runs the main looper (and its delayed tasks) until the condition holds, for the server's
     * answers to arrive.
     */
    fun waitUntil(seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue("condition not reached in ${seconds}s", condition())
    }

    /** Idles the main looper for a span of app time. */
    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The visible texts under a view, as "idName: text" lines. */
    fun texts(root: View): List<String> {
        val out = arrayListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) {
                val name = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
                out.add("$name: ${v.text}")
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
