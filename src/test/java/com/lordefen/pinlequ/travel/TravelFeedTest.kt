/*
 * Tests that drive the travel tab's feed inside MainActivity under Robolectric, against the test
 * server that TravelTestBase inherits. They cover paging with a failed page and its retry, the end
 * of the list, switching tabs, pull-to-refresh, folded text, likes, follows, the banner's image
 * viewer, the comment screen and the share sheet. Each test opens a fresh activity with
 * openTravelTab, reaches cards through card or cardOf (these scroll the list so the row is bound),
 * taps with tap, and then waits on adapter state, model fields or request counts before checking
 * the last request's parameters with assertSent. Calling openTravelTab again re-reads the feed
 * from the server, so values checked after it are the stored ones, not the ones held in memory.
 */
package com.lordefen.pinlequ.travel

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter.FooterState
import com.lordefen.pinlequ.view.main.me.UserInfoActivity
import com.lordefen.pinlequ.view.main.travel.adapter.TravelReplyAdapter
import com.lordefen.pinlequ.view.travel.TravelReplyActivity
import com.lordefen.pinlequ.view.user.LoginActivity
import com.youth.banner.Banner
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** J31–J35: the travel tab's feed and what its cards offer. */
class TravelFeedTest : TravelTestBase() {

    /**
     * Loads the feed page by page to its end and counts every MobileTrip/Index request, so the
     * final total proves the footer asks for nothing once the list is complete. It then checks
     * that the follow tab and the recommend tab keep separate lists, and that a pull reloads from
     * page 1.
     */
    @Test
    fun feedPagesToItsEndSwitchesTabsAndReloadsOnPull() {
        signIn()
        // The baseline is taken after sign-in but before the tab opens, so the final total covers
        // only this feed's requests.
        val calls = server.count("MobileTrip/Index")
        openTravelTab()
        // The opening request is page 1 of type 1, size 10, with an empty id. This list is the one
        // that comes back when layoutRecommend is tapped later.
        assertSent("MobileTrip/Index", "type" to "1", "page" to "1", "page_size" to "10", "id" to "")
        assertEquals(10, adapter.list.size)
        val first = adapter.list[0]
        // The first card must show its author's nickname, its address and a page counter at 1 of
        // its picture count, in the strings that texts() produces for the card.
        assertTrue(texts(card(0)).containsAll(listOf(": ${first.nickname}", ": ${first.addr}", "tvPage: 1/${first.pics.size}")))

        // A failed page shows the retry footer, which asks for the same page again.
        server.failNext("MobileTrip/Index")
        // Binding the last row, which is the footer, starts the next page load. The failNext above
        // makes that request fail.
        card(adapter.itemCount - 1)
        waitUntil { adapter.state == FooterState.error }
        tap(card(adapter.itemCount - 1).find(R.id.buttonReload))
        // The retry asks for page 2 again, so the last Index request must carry page 2 once
        // loading ends.
        waitUntil { adapter.state != FooterState.loading }
        assertSent("MobileTrip/Index", "page" to "2")
        // Pages 1 and 2 have now come back.
        var pages = 2
        // Each pass binds the footer again and expects the next page number, until the adapter
        // reports nomore. If the retried page 2 already ended the feed, the loop does not run.
        while (adapter.state != FooterState.nomore) {
            card(adapter.itemCount - 1)
            waitUntil { adapter.state != FooterState.loading }
            assertSent("MobileTrip/Index", "page" to "${++pages}")
        }
        // At the end, showing the footer again asks for nothing.
        assertTrue(texts(card(adapter.itemCount - 1)).contains("tvNoMore: 已经到底了"))
        // Scrolling to the top and back binds the footer once more, with the state already nomore.
        card(0)
        card(adapter.itemCount - 1)
        // The requests are page 1, the failed page 2, its retry, and pages 3 to the end, which
        // makes pages + 1 in all. For example, a feed that ends at page 4 gives 1 + 1 + 1 + 2 = 5.
        assertEquals(calls + pages + 1, server.count("MobileTrip/Index"))

        // The follow tab lists only followed authors; back on recommend the loaded list stays.
        val recommend = adapter
        tap(root.find(R.id.layoutFollow))
        // The follow tab brings its own adapter. A state that is neither loading nor idle means
        // its first page has come back.
        waitUntil { adapter !== recommend && adapter.state != FooterState.loading && adapter.state != FooterState.idle }
        assertSent("MobileTrip/Index", "type" to "2")
        // Every entry must be a followed author other than user 1.
        assertTrue(adapter.list.all { it.is_follow == 1 && it.user_id != 1 })
        // The count after the follow tab's load. Switching back must not raise it.
        val shown = server.count("MobileTrip/Index")
        tap(root.find(R.id.layoutRecommend))
        assertTrue(adapter === recommend)
        assertEquals(shown, server.count("MobileTrip/Index"))

        // Pulling the list down reloads it from page 1.
        val swipe = root.find<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        pullToRefresh(swipe)
        // One more Index request, and a list back to 10 entries, show that the pull replaced the
        // many pages loaded above instead of appending to them.
        waitUntil { server.count("MobileTrip/Index") == shown + 1 && adapter.list.size == 10 }
        assertSent("MobileTrip/Index", "page" to "1")
        // The refresh spinner must stop once the reload is done.
        assertFalse(swipe.isRefreshing)
    }

    /**
     * A trip with 51 characters of text is shown at five lines. The iconShowAll tap lifts the
     * limit and hides the icon.
     */
    @Test
    fun longTextIsFoldedUntilShowAll() {
        signIn()
        val text = "长".repeat(51)
        // The trip is published as the signed-in user and is found again in the feed by its
        // contentsDisplay.
        makeTrip(text)
        openTravelTab()
        val card = card(adapter.list.indexOfFirst { it.contentsDisplay == text })
        assertEquals(5, card.find<TextView>(R.id.tvContent).maxLines)
        tap(card.find(R.id.iconShowAll))
        assertEquals(Int.MAX_VALUE, card.find<TextView>(R.id.tvContent).maxLines)
        assertEquals(View.GONE, card.find<View>(R.id.iconShowAll).visibility)
    }

    /**
     * Checks a like twice: first as a guest, whose like is undone, then as a member, whose like is
     * sent once and kept by the server.
     */
    @Test
    fun likeCountsOnceAndAGuestsLikeIsRolledBackToTheLoginScreen() {
        // A guest's like is refused (code 4): the count goes back and the login screen opens.
        openTravelTab()
        // is_zan 0 selects a card that is not yet liked, so the tap is a new like.
        var model = adapter.list.first { it.is_zan == 0 }
        var zans = model.total_zans
        var button = cardOf(model).find<TextView>(R.id.buttonZan)
        val likes = server.count("MobileTrip/TripZan")
        tap(button)
        // The login screen start is awaited first. After that come the refused request, the
        // model's count back at zans, and the button enabled again.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        waitUntil { server.count("MobileTrip/TripZan") == likes + 1 && model.total_zans == zans && button.isEnabled }
        // nextStartedActivity consumes the start that was awaited above.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Lets the card rebind before its label is read.
        idle(100)
        assertTrue(button.text.endsWith(" $zans"))

        // A member's like stays, once: the button is off, also in a new feed.
        signIn()
        // A new activity after sign-in, so the feed is read with the member's session.
        openTravelTab()
        model = adapter.list.first { it.is_zan == 0 }
        zans = model.total_zans
        button = cardOf(model).find(R.id.buttonZan)
        tap(button)
        // likes + 2 counts the guest's refused request and this one.
        waitUntil { server.count("MobileTrip/TripZan") == likes + 2 }
        assertSent("MobileTrip/TripZan", "id" to "${model.id}")
        assertFalse(button.isEnabled)
        assertTrue(button.text.endsWith(" ${zans + 1}"))
        // Reopening reads the feed from the server, so the like and the new count are checked as
        // stored.
        openTravelTab()
        val again = adapter.list.first { it.id == model.id }
        assertEquals(1 to zans + 1, again.is_zan to again.total_zans)
        assertFalse(cardOf(again).find<View>(R.id.buttonZan).isEnabled)
    }

    /**
     * Follows and unfollows a card's author, then checks that the author's name opens the profile
     * with the author's id.
     */
    @Test
    fun followOnACardTogglesAllCardsOfTheAuthorAndBack() {
        signIn()
        openTravelTab()
        // Any card whose author is not user 1.
        val model = adapter.list.first { it.user_id != 1 }
        // was is 0 or 1, so 1 - was is the other state (0 becomes 1, 1 becomes 0).
        val was = model.is_follow
        val position = adapter.list.indexOf(model)
        val follows = server.count("MobileQuestion/Follow")
        tap(card(position).find(R.id.buttonFollow))
        waitUntil { model.is_follow != was }
        assertSent("MobileQuestion/Follow", "follow_user_id" to "${model.user_id}")
        // The toggle must reach every card of the same author in the list, not only the tapped
        // one.
        waitUntil { adapter.list.filter { it.user_id == model.user_id }.all { it.is_follow == 1 - was } }
        idle(100)
        // With was 1 the author is now unfollowed, so the button shows the follow label. Otherwise
        // it shows the followed label.
        assertEquals(if (was == 1) "+关注" else "已关注", card(position).find<TextView>(R.id.buttonFollow).text)

        tap(card(position).find(R.id.buttonFollow))
        // follows + 2 counts the follow and the unfollow.
        waitUntil { model.is_follow == was && server.count("MobileQuestion/Follow") == follows + 2 }
        openTravelTab()
        // The feed read again from the server must hold the original follow state.
        assertEquals(was, adapter.list.first { it.id == model.id }.is_follow)

        // The author's name opens the author's page.
        tap(cardOf(model).find(R.id.userInfo))
        val profile = shadowOf(main).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name, profile.component!!.className)
        // The profile screen receives the author's user_id under ID_KEY.
        assertEquals(model.user_id, profile.getIntExtra("ID_KEY", 0))
    }

    /**
     * A card with at least two pictures and no like yet. Its banner, and the image viewer the
     * banner opens, keep their own page counters, and the viewer's like button sends the card's
     * trip id.
     */
    @Test
    fun bannerPagesAndOpensTheViewerWhoseFooterPagesAndLikes() {
        signIn()
        openTravelTab()
        val model = adapter.list.first { it.pics.size > 1 && it.is_zan == 0 }
        val card = cardOf(model)
        val banner = card.find<Banner>(R.id.banner)
        // Moving the banner's pager to the second page, without animation, must update the card's
        // counter to 2 of N.
        pager(banner)!!.setCurrentItem(1, false)
        assertEquals("2/${model.pics.size}", card.find<TextView>(R.id.tvPage).text)

        // Clicking the second image opens the viewer as a dialog on that same picture.
        banner.imageViews[1].performClick()
        idle(100)
        val viewer = ShadowDialog.getLatestDialog().window!!.decorView
        val page = viewer.find<TextView>(R.id.tvPage)
        assertEquals("2/${model.pics.size}", page.text)
        // Turning the viewer's own pager must update the viewer's counter, not only the card's.
        pager(viewer)!!.currentItem = 0
        assertEquals("1/${model.pics.size}", page.text)

        val likes = server.count("MobileTrip/TripZan")
        val zan = viewer.find<TextView>(R.id.buttonZan)
        tap(zan)
        waitUntil { server.count("MobileTrip/TripZan") == likes + 1 }
        assertSent("MobileTrip/TripZan", "id" to "${model.id}")
        assertFalse(zan.isEnabled)
        // The label must end with the shared model's total_zans, so the viewer and the feed model
        // agree after the like.
        assertTrue(zan.text.endsWith(" ${model.total_zans}"))
    }

    /**
     * Opens the comment screen from a card, posts a comment, a reply and a reply to that reply,
     * and then checks that the feed card shows the new count.
     */
    @Test
    fun commentAndReplyFromACardThenTheCardReReadsItsCount() {
        signIn()
        openTravelTab()
        val model = adapter.list[0]
        val count = model.total_reply
        tap(card(0).find(R.id.buttonComment))
        // Robolectric records the started intent without running it, so TravelReplyActivity is
        // built from that intent.
        val reply = Robolectric.buildActivity(TravelReplyActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = reply.findViewById<RecyclerView>(R.id.recyclerView)
        val replies = list.adapter as TravelReplyAdapter
        // A state of nomore means the whole comment list has loaded.
        waitUntil { replies.state == FooterState.nomore }
        assertSent("MobileTrip/TripReplyList", "trip_id" to "${model.id}")
        assertEquals("旅拍${count}条评论", reply.title)
        val edit = reply.findViewById<EditText>(R.id.etReply)
        val send = reply.findViewById<View>(R.id.buttonSend)

        // Empty text is refused; a comment is sent and the list reloads with it on top.
        val sent = server.count("MobileTrip/TripReply")
        // Tapped while the edit field is still empty.
        tap(send)
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast())
        // The surrounding spaces are trimmed before sending, as the contents in the assertSent
        // below show.
        edit.setText(" 这张真好看 ")
        tap(send)
        // The title's count rises by one and the list reloads to its end.
        waitUntil { reply.title == "旅拍${count + 1}条评论" && replies.state == FooterState.nomore }
        assertEquals(sent + 1, server.count("MobileTrip/TripReply"))
        assertSent("MobileTrip/TripReply", "id" to "${model.id}", "type" to "1", "contents" to "这张真好看")
        val comment = replies.list[0]
        assertEquals("这张真好看", comment.contentsDisplay)

        // A reply to the comment, then a reply to that reply, nest under it.
        tap(row(list, 0).find(R.id.buttonReply))
        assertEquals("回复 小乐", edit.hint)
        edit.setText("谢谢")
        tap(send)
        waitUntil { replies.list.firstOrNull()?.comment?.size == 1 }
        // A reply to a top-level comment carries that comment's id, its author (user 1) and
        // comment_id 0. After the send, the hint goes back to the default.
        assertSent("MobileTrip/TripComment", "id" to "${comment.id}", "user_id" to "1", "contents" to "谢谢", "comment_id" to "0")
        assertEquals("回复旅拍", edit.hint)
        val sub = replies.list[0].comment[0]
        idle(100)
        // The reply button of the first nested reply, inside the top row's own RecyclerView.
        tap(row(row(list, 0).find(R.id.recyclerViewComments), 0).find(R.id.buttonReply))
        edit.setText("不客气")
        tap(send)
        waitUntil { replies.list.firstOrNull()?.comment?.size == 2 }
        // A reply to a nested reply still targets the top comment's id, but carries the nested
        // reply's author and its id as comment_id.
        assertSent("MobileTrip/TripComment", "id" to "${comment.id}", "user_id" to "${sub.user_id}", "contents" to "不客气",
            "comment_id" to "${sub.id}")

        // Back on the feed the card re-reads its counts.
        controller.pause().resume()
        waitUntil { model.total_reply == count + 1 }
        assertSent("MobileTrip/Index", "id" to "${model.id}")
        idle(100)
        assertTrue(card(0).find<TextView>(R.id.buttonComment).text.endsWith(" ${count + 1}"))
    }

    /**
     * Runs as a guest. The long picture is one saved file that stacks every photo of the trip.
     */
    @Test
    fun longPictureSavesThePhotosOneUnderAnother() { // J35
        openTravelTab()
        val model = adapter.list.first { it.pics.size > 1 }
        tap(card(adapter.list.indexOf(model)).find(R.id.buttonShare))
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.layoutLongPic))
        waitUntil { ShadowToast.getTextOfLatestToast() == "保存成功" }
        // single requires exactly one media-scan broadcast, that is, one file for all photos.
        val saved = shadowOf(app).broadcastIntents.single { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }
        val picture = BitmapFactory.decodeFile(saved.data!!.path)
        // Each source photo is downloaded again from its URL to compare sizes.
        val photos = model.pics.map { url -> URL(url).openStream().use { BitmapFactory.decodeStream(it) } }
        // each photo scaled to the widest one
        val width = photos.maxOf { it.width }
        assertEquals(width, picture.width)
        // Heights are summed after each photo is scaled to the widest width, with integer division
        // per photo. For photos of 100×50 and 200×100, the width is 200 and the height is
        // 50*200/100 + 100*200/200 = 200.
        assertEquals(photos.sumOf { it.height * width / it.width }, picture.height)
    }

    /**
     * Saves every photo of a trip from the share sheet, then tries two share targets. Only the
     * download and the layoutQQ share count toward total_download.
     */
    @Test
    fun shareSheetSavesThePhotosAndCountsEveryShare() {
        openTravelTab()
        val model = adapter.list.first { it.pics.size > 1 }
        val position = adapter.list.indexOf(model)
        val downloads = model.total_download
        tap(card(position).find(R.id.buttonShare))
        val sheet = ShadowDialog.getLatestDialog()
        tap(sheet.findViewById<View>(R.id.layoutDownload))
        waitUntil { ShadowToast.getTextOfLatestToast() == "保存成功" }
        assertSent("MobileTrip/TripDown", "id" to "${model.id}")
        // One media-scan broadcast per saved photo, each pointing to a non-empty file.
        val saved = shadowOf(app).broadcastIntents.filter { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }.map { File(it.data!!.path!!) }
        assertEquals(model.pics.size, saved.size)
        assertTrue(saved.all { it.length() > 0 })

        // No WeChat here: a toast and no count; QQ shares and counts.
        tap(sheet.findViewById<View>(R.id.layoutWechat))
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        // The sheet closes even though the share could not be made.
        assertFalse(sheet.isShowing)
        // The sheet is opened again, because the layoutWechat tap closed it.
        tap(card(position).find(R.id.buttonShare))
        val qq = ShadowDialog.getLatestDialog()
        tap(qq.findViewById<View>(R.id.layoutQQ))
        assertFalse(qq.isShowing)

        // Back on the feed the card shows the new count.
        waitUntil { controller.pause().resume(); model.total_download == downloads + 2 }
        idle(100)
        assertEquals("分享 ${downloads + 2}", card(position).find<TextView>(R.id.buttonShare).text)
    }
}
