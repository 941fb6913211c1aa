/*
 * Checks the message centre against the test server: three titled tabs, each tab's messages newest
 * first, voice lengths, bold quoted notices, and which screen a tapped row starts, sometimes only
 * after one more request. The second test runs as a guest: every tab's list fails, a login
 * broadcast goes out, and the footer's reload button lists the messages once signed in. The
 * helpers find each tab's list through the MessageFragments in the activity's fragment manager,
 * keyed by their adapter's messageType. `row` switches the pager and scrolls so a message's row is
 * laid out before it is read or clicked.
 */
package com.lordefen.pinlequ.points

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter.FooterState
import com.lordefen.pinlequ.view.message.MessageActivity
import com.lordefen.pinlequ.view.message.MessageActivity.MessageType
import com.lordefen.pinlequ.view.message.MessageAdapter
import com.lordefen.pinlequ.view.message.MessageFragment
import com.lordefen.pinlequ.view.qa.AnswerReplyActivity
import com.lordefen.pinlequ.view.qa.QuestionDetailActivity
import com.lordefen.pinlequ.view.travel.TravelReplyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MessageTest : ServerTestBase() {

    /**
     * Rebuilt from the attached fragments on every call, so it has fewer than three entries until
     * every tab's fragment exists. The key comes from the adapter, not from the fragment's
     * position. `f.view!!` throws for a fragment without a view, and if two adapters share a type,
     * associate keeps the last.
     */
    private fun recyclers(act: MessageActivity): Map<MessageType, RecyclerView> =
        act.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().associate { f ->
            val r = f.view!!.findViewById<RecyclerView>(R.id.recyclerView)
            (r.adapter as MessageAdapter).messageType to r
        }

    private fun adapter(r: RecyclerView) = r.adapter as MessageAdapter

    /**
     * Ids come back in adapter order, which is the order the tests compare against.
     */
    private fun ids(r: RecyclerView) = adapter(r).list.map { it.id }

    /** Lays out the row of a message on its tab and returns it. */
    private fun row(act: MessageActivity, type: MessageType, id: Int): View {
        idle(1000)
        // Using the enum ordinal as the page index assumes the tabs follow MessageType's
        // declaration order.
        act.findViewById<ViewPager>(R.id.viewPager).currentItem = type.ordinal
        val r = recyclers(act).getValue(type)
        // indexOf gives -1 for an id the tab does not list, and the later `!!` then fails.
        val pos = ids(r).indexOf(id)
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled and idled before the lookup.
        r.scrollToPosition(pos)
        idle(100)
        return r.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** J45: three tabs, each with its messages, and a tap opens the question, answer or travel photo. */
    @Test
    fun messageCentreListsTabsAndOpensTargets() {
        signIn()
        val act = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val tabs = act.findViewById<TabLayout>(R.id.tabLayout)
        // Each tab uses a custom view with exactly one text, reported with a "title: " prefix that
        // is stripped before comparing.
        assertEquals(listOf("赞和邀请", "回答和评论", "官方通知"), (0..2).map { texts(tabs.getTabAt(it)!!.customView!!).single().removePrefix("title: ") })
        // Polls until all three fragments exist and every list's footer reaches nomore, meaning
        // its last page has loaded.
        waitUntil { recyclers(act).size == 3 && recyclers(act).values.all { adapter(it).state == FooterState.nomore } }
        val r = recyclers(act).mapValues { ids(it.value) }
        // The filter keeps only ids up to 9, so further messages on the server do not change the
        // checked order.
        assertEquals(listOf(3, 2, 1), r[MessageType.Zan]!!.filter { it <= 9 })  // newest first
        assertEquals(listOf(7, 6, 5, 4), r[MessageType.Reply]!!.filter { it <= 9 })
        assertEquals(listOf(9, 8), r[MessageType.Notification]!!.filter { it <= 9 })
        idle(100)
        assertTrue(texts(recyclers(act).getValue(MessageType.Zan)).any { it.endsWith("赞了你的旅拍") })  // nickname + tips
        // count() drives the lazy sequence, which pops started activities until it hits null.
        // Later nextStartedActivity calls then see only what the taps start.
        generateSequence { shadowOf(act).nextStartedActivity }.count()  // the location permission request

        // a voice answer shows its length (3 s in tests)
        val voice = row(act, MessageType.Reply, 7)
        // The voice length is filled in asynchronously, so the test polls rather than reading it
        // once.
        waitUntil { voice.findViewById<TextView>(R.id.tvVoice).text.toString() == "3″" }

        // a notice bolds the quoted part, from the first quote
        val content = row(act, MessageType.Notification, 8).findViewById<TextView>(R.id.tvContent).text
        // single() fails if the notice carries no StyleSpan or more than one.
        val span = (content as Spanned).getSpans(0, content.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, span.style)
        // The bold span must start at the index of the first apostrophe in the text.
        assertEquals(content.indexOf('\''), content.getSpanStart(span))

        // type 20: open the question
        row(act, MessageType.Zan, 1).performClick()
        val question = shadowOf(act).nextStartedActivity
        assertEquals(QuestionDetailActivity::class.java.name, question.component!!.className)
        // Message 1 opens the question with id 4 in the ID_KEY extra.
        assertEquals(4, question.getIntExtra("ID_KEY", 0))

        // type 11 opens nothing; type 9: read the travel photo, then open it
        row(act, MessageType.Zan, 2).performClick()
        // nextStartedActivity is null here because the tap started nothing.
        assertNull(shadowOf(act).nextStartedActivity)
        row(act, MessageType.Zan, 3).performClick()
        waitUntil { shadowOf(act).peekNextStartedActivity() != null }
        // The travel photo request is sent with id "1" before the reply screen opens.
        assertEquals("1", server.lastParams("MobileTrip/Index")["id"])
        assertEquals(TravelReplyActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)

        // type 5: the question; type 6: read the answer, then open it
        row(act, MessageType.Reply, 4).performClick()
        // This tap opens at once, so no wait is needed before reading the started activity.
        assertEquals(2, shadowOf(act).nextStartedActivity.getIntExtra("ID_KEY", 0))
        row(act, MessageType.Reply, 5).performClick()
        waitUntil { shadowOf(act).peekNextStartedActivity() != null }
        // The answer is fetched by reply_id "3" before AnswerReplyActivity starts.
        assertEquals("3", server.lastParams("MobileQuestion/GetReplyById")["reply_id"])
        assertEquals(AnswerReplyActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }

    /** A guest is refused (code 4): login is asked for, each tab's footer shows the error; reload after login lists them. */
    @Test
    fun refusedListShowsErrorAndReloads() {
        // There is no signIn here, so every tab's request is made as a guest and refused.
        val act = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        waitUntil { recyclers(act).size == 3 && recyclers(act).values.all { adapter(it).state == FooterState.error } }
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "needLoginBroadCastTAG" })
        val zan = recyclers(act).getValue(MessageType.Zan)
        idle(100)
        // The footer holder exists only after layout, hence the idle before it.
        val footer = adapter(zan).footerHolder!!.itemView
        assertEquals(View.VISIBLE, footer.findViewById<View>(R.id.layoutError).visibility)

        signIn()
        // The same footer view is reused, so its reload button now retries with the signed-in
        // user.
        footer.findViewById<View>(R.id.buttonReload).performClick()
        waitUntil { adapter(zan).state == FooterState.nomore }
        // The reload for the Zan tab asks for msg_type 1 and starts again at page 1.
        assertEquals("1", server.lastParams("MobileMine/MessageList1")["msg_type"])
        assertEquals("1", server.lastParams("MobileMine/MessageList1")["page"])
        assertTrue(ids(zan).containsAll(listOf(3, 2, 1)))
    }
}
