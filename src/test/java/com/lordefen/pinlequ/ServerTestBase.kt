package com.lordefen.pinlequ

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.user.UserHelper
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs the app against the replacement server, started once on a free loopback port; the host
 * setting points the app at it before the application starts.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTestBase {

    companion object {
        /** The app's requests (its calls on the io scheduler) started and not yet answered. */
        private val inFlight = AtomicInteger()

        val server: ReplacementServer by lazy {
            RxJavaPlugins.setIoSchedulerHandler { io ->
                object : Scheduler() {
                    override fun createWorker() = io.createWorker()
                    override fun scheduleDirect(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
                        inFlight.incrementAndGet()
                        return io.scheduleDirect({ try { run.run() } finally { inFlight.decrementAndGet() } }, delay, unit)
                    }
                }
            }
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

    /**
     * Waits, with the app's clock standing still, until every request the app has started has been
     * answered by the server. After each test too, so that none reaches the next test's counts
     * (their answers go nowhere: the next test starts with an empty looper).
     */
    @After
    fun settle() {
        val end = System.currentTimeMillis() + 60_000
        while (inFlight.get() > 0 && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals("requests still running", 0, inFlight.get())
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
     * answers to arrive; each turn moves the app's clock by step ms (0: the clock stands still).
     */
    fun waitUntil(seconds: Long = 60, step: Long = 50, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(20)
        }
        assertTrue("condition not reached in ${seconds}s", condition())
    }

    /** Pulls a list down as a finger does, until its refresh listener runs. */
    fun pullToRefresh(swipe: SwipeRefreshLayout) {
        val x = swipe.width / 2f
        val t = SystemClock.uptimeMillis()
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        for (i in 1..20) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10f + i * 40, 0))
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 810f, 0))
        // Robolectric draws no frame, so the spinner's settle animation is not told it ended.
        idle(500)
        assertTrue(swipe.isRefreshing)
        val spinner = (0 until swipe.childCount).map { swipe.getChildAt(it) }.first { it !is RecyclerView }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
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
