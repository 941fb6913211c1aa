/*
 * Drives the travel photo publish screen through picking photos, choosing a city, writing text and
 * sending. pick writes small PNG files, taps the last grid cell and hands back the picker's result
 * as a Gson list of LocalMedia. chooseCity runs the real city picker and passes its result back
 * the same way. The @Before hook saves an empty draft and grants camera and storage permissions,
 * so no test starts with restored content. The tests follow the upload and feed refresh, the draft
 * kept or dropped on back, and photos reordered or removed by drag and in the viewer.
 */
package com.lordefen.pinlequ.travel

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.utils.DraftManager
import com.lordefen.pinlequ.view.city.CitySelectActivity
import com.lordefen.pinlequ.view.travel.PublishTravelPhotoActivity
import com.lordefen.pinlequ.view.travel.adapter.TravelPhotoAdapter
import com.lordefen.pinlequ.view.user.LoginActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** J36: publishing travel photos from the travel tab. */
class PublishTravelPhotoTest : TravelTestBase() {

    /**
     * Set by openPublish. The getters below look their views up on it each time, so they follow
     * the screen after it is reopened.
     */
    private lateinit var publish: PublishTravelPhotoActivity
    private val grid get() = publish.findViewById<RecyclerView>(R.id.recyclerView)
    private val photos get() = (grid.adapter as TravelPhotoAdapter).photos
    private val content get() = publish.findViewById<EditText>(R.id.etContent)
    private val city get() = publish.findViewById<TextView>(R.id.tvCityName)

    @Before
    fun permissionsAndNoDraft() {
        // With an empty draft, a newly opened screen restores no text, photos or city; the draft
        // test relies on this when it reopens.
        DraftManager.saveTravel(app, "", emptyList(), "")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun openPublish(intent: Intent? = null) {
        publish = Robolectric.buildActivity(PublishTravelPhotoActivity::class.java, intent).setup().get()
        idle(100)
    }

    /** Small real images, picked through the add cell as the picker returns them. */
    private fun pick(vararg names: String): List<File> {
        val files = names.mapIndexed { i, name ->
            File(app.filesDir, "$name.png").apply {
                // Each image is 4+i pixels wide, e.g. "a" 4×4 and "b" 5×4, so the files differ and
                // each upload can be matched to its file byte for byte.
                outputStream().use { Bitmap.createBitmap(4 + i, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        // The add cell is the last grid item; with two photos itemCount is 3.
        tap(row(grid, grid.adapter!!.itemCount - 1))
        val request = shadowOf(publish).nextStartedActivityForResult
        assertEquals(PublishTravelPhotoActivity.IMAGE_PICKER, request.requestCode)
        val media = files.map { LocalMedia().apply { path = it.path; androidQToPath = it.path } }
        // The result returns as JSON under "picture.result", with path and androidQToPath both set
        // to the file.
        shadowOf(publish).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("picture.result", Gson().toJson(media)))
        idle(100)
        return files
    }

    private fun chooseCity(name: String) {
        tap(publish.findViewById(R.id.layoutAddAddress))
        val request = shadowOf(publish).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(CitySelectActivity::class.java, request.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        // The located city joins the app's four at the top.
        waitUntil { list.adapter!!.itemCount == 5 }
        // Picks the row whose text equals name; when no row matches, first throws
        // NoSuchElementException.
        val position = (0 until list.adapter!!.itemCount).first { (row(list, it) as TextView).text == name }
        tap(row(list, position))
        // The picker must return CITY_PICKER as its result code. Its code and intent are then
        // forwarded unchanged to the publish screen.
        assertEquals(PublishTravelPhotoActivity.CITY_PICKER, shadowOf(picker).resultCode)
        shadowOf(publish).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun publishUploadsThePhotosSendsTheTripAndRefreshesTheFeed() {
        signIn()
        openTravelTab()
        tap(root.findViewById(R.id.layoutPublishTravel))
        val request = shadowOf(main).nextStartedActivityForResult
        // The travel tab starts publishing with request code 100.
        assertEquals(100, request.requestCode)
        openPublish(request.intent)
        val files = pick("a", "b")
        assertEquals(3, grid.adapter!!.itemCount)
        chooseCity("重庆")
        assertEquals("重庆", city.text)
        content.setText("江边的晚霞 ")

        val trips = server.count("MobileTrip/TripPublish")
        val feed = server.count("MobileTrip/Index")
        // No idling after the tap: the screen must already be finishing, and the upload is still
        // running when the next tap meets the busy dialog.
        tap(publish.findViewById(R.id.buttonMore), idleAfter = false)
        assertTrue(publish.isFinishing)
        // While the upload runs, a second publish is refused.
        tap(root.findViewById(R.id.layoutPublishTravel), idleAfter = false)
        val busy = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(texts(busy.window!!.decorView).any { it.endsWith("正在上传旅拍，请稍后再发。") })
        press(WhichButton.NEGATIVE)
        assertFalse(busy.isShowing)

        waitUntil { server.count("MobileTrip/TripPublish") == trips + 1 }
        val sent = server.lastParams("MobileTrip/TripPublish")
        // The trailing space in the content is trimmed before sending, and compress_pics must
        // equal pics.
        assertSent("MobileTrip/TripPublish", "addr" to "重庆", "contents" to "江边的晚霞", "compress_pics" to sent["pics"]!!)
        val pics = sent["pics"]!!.split(",")
        assertEquals(2, pics.size)
        // Each URL, in pick order, lies under the server's photos path for user 1, and fetching it
        // returns the matching file's exact bytes.
        pics.zip(files).forEach { (url, file) ->
            assertTrue(url.startsWith("${server.baseUrl()}ocmlog/pinlequ/photos/1/"))
            assertTrue(URL(url).readBytes().contentEquals(file.readBytes()))
        }

        // Published: the toast, the draft cleared and the feed reloaded with the new trip.
        waitUntil { server.count("MobileTrip/Index") > feed && adapter.list.any { it.contentsDisplay == "江边的晚霞" } }
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())
        assertEquals("", DraftManager.travelContents)
        assertEquals("", DraftManager.travelLocation)
        assertEquals(pics, adapter.list.first { it.contentsDisplay == "江边的晚霞" }.pics)
    }

    @Test
    fun publishNeedsLoginAndPhotosAndBackKeepsOrDropsTheDraft() {
        // A guest is sent to log in instead.
        openTravelTab()
        tap(root.findViewById(R.id.layoutPublishTravel))
        // A guest's tap starts LoginActivity for a result instead of the publish screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)

        // Without photos nothing is sent and the screen stays.
        signIn()
        openPublish()
        val trips = server.count("MobileTrip/TripPublish")
        content.setText("只有文字")
        tap(publish.findViewById(R.id.buttonMore))
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast())
        assertFalse(publish.isFinishing)

        // Back asks; keeping restores text, photos and city next time, dropping clears them.
        pick("c")
        // With a photo and a city added, the positive button on back keeps the draft and the
        // negative one drops it; each choice is checked by reopening the screen.
        chooseCity("西安")
        publish.onBackPressed()
        press(WhichButton.POSITIVE)
        assertTrue(publish.isFinishing)
        openPublish()
        assertEquals("只有文字", content.text.toString())
        assertEquals("西安", city.text)
        assertEquals(1, photos.size)
        publish.onBackPressed()
        press(WhichButton.NEGATIVE)
        assertTrue(publish.isFinishing)
        openPublish()
        assertEquals("", content.text.toString())
        assertEquals("", city.text)
        assertEquals(0, photos.size)
        assertEquals(trips, server.count("MobileTrip/TripPublish"))
    }

    /** Drags a photo by (dx, dy), drawing a frame per step; outside the list (scrolling on every frame) without running the looper. */
    private fun drag(position: Int, dx: Float, dy: Float, runLooper: Boolean = true) {
        // Starts from the centre of the cell, in the grid's own coordinates.
        val cell = row(grid, position)
        val x = cell.left + cell.width / 2f
        val y = cell.top + cell.height / 2f
        val t = SystemClock.uptimeMillis()
        val frame = Canvas(Bitmap.createBitmap(grid.width, grid.height, Bitmap.Config.ARGB_8888))
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Ten moves, each a tenth of dx and dy and 20 ms apart; dx 130 moves x by 13 per step. The
        // grid is drawn after each move, so drag drawing runs as it would on screen.
        for (i in 1..10) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0))
            if (runLooper) idle(20)
            grid.draw(frame)
        }
        // The up event lands at t + 300 ms, exactly dx and dy from the start.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
    }

    @Test
    fun draggingReordersPhotosAndDroppingOnTheBinRemovesOne() {
        signIn()
        openPublish()
        pick("d", "e", "f")
        val (d, e, f) = photos.toList()
        // Moving d by 1.3 times the gap between the first two cells carries it past e's slot,
        // giving e, d, f.
        drag(0, (row(grid, 1).left - row(grid, 0).left) * 1.3f, 0f)
        idle(1000)
        assertEquals(listOf(e, d, f), photos)

        // Dragging down by the window height takes f below the list. Without running the looper,
        // the trash label already shows its release prompt before the up is handled.
        drag(2, 0f, publish.window.decorView.height.toFloat(), runLooper = false)
        assertEquals("松手即可删除", publish.findViewById<TextView>(R.id.tvTrash).text)
        idle(1000)
        assertEquals(listOf(e, d), photos)

        // A tapped photo opens in the viewer, whose "移除" removes the page shown.
        tap(row(grid, 0))
        val viewer = ShadowDialog.getLatestDialog()
        // After the reorder the list is e, d, so page 1 is d; removing it leaves e alone.
        pager(viewer.window!!.decorView)!!.currentItem = 1
        val remove = viewer.findViewById<TextView>(R.id.tvChangeAvatar)
        assertEquals("移除", remove.text)
        tap(remove)
        assertFalse(viewer.isShowing)
        assertEquals(listOf(e), photos)
    }
}
