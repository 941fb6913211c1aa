/*
 * Covers the main screen's QA tab, question search, the all-questions screen and the topic page
 * against the test server. `list` waits until the QA fragment's child fragments hold a list whose
 * adapter has the wanted category, because those pages are created asynchronously. `voiceUrls` and
 * `rebindBeforeTheLengthArrives` are shared by the feed and the all-answers list. Both check that
 * a recycled holder keeps its own voice length when a slow length arrives late. Several tests
 * count requests per server path and compare a path's last parameters, so each waits for earlier
 * loads to finish first.
 */
package com.lordefen.pinlequ.qa

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.ServerTestBase
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter.FooterState
import com.lordefen.pinlequ.databinding.LayoutQaItemFollowBinding
import com.lordefen.pinlequ.model.TopicModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.main.MainActivity
import com.lordefen.pinlequ.view.main.qa.QAFragment
import com.lordefen.pinlequ.view.main.qa.adapter.QAFragmentAdapter
import com.lordefen.pinlequ.view.qa.AllQuestionActivity
import com.lordefen.pinlequ.view.qa.QuestionDetailActivity
import com.lordefen.pinlequ.view.qa.WriteQuestionActivity
import com.lordefen.pinlequ.view.qa.adapter.AllAnswerAdapter
import com.lordefen.pinlequ.view.qa.adapter.WaitAnswerAdapter
import com.lordefen.pinlequ.view.qa.fragment.AllAnswerFragment
import com.lordefen.pinlequ.view.qa.fragment.WaitAnswerFragment
import com.lordefen.pinlequ.view.search.SearchQuestionActivity
import com.lordefen.pinlequ.view.topic.TopicActivity
import com.lordefen.pinlequ.view.topic.TopicAdapter
import com.lordefen.pinlequ.view.user.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The QA tab (J15), question search (J16), all answers / unanswered (J17) and the topic page (J18). */
class QABrowseTest : ServerTestBase() {

    /**
     * Throws if the row is not laid out, so callers scroll or idle first.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /** The QA tab's list for a category ("" = 推荐) of the main screen. */
    private fun list(main: MainActivity, category: String): RecyclerView {
        // single() fails unless the main screen holds exactly one QAFragment.
        val qa = main.supportFragmentManager.fragments.filterIsInstance<QAFragment>().single()
        var found: RecyclerView? = null
        waitUntil {
            // Recomputed on every poll; child fragments without a view yet are skipped.
            found = qa.childFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recyclerView) }
                .firstOrNull { (it.adapter as QAFragmentAdapter).category == category }
            found != null
        }
        return found!!
    }

    /**
     * Uses the guest view of the QA tab: the figures, four hot words, the category tabs and what a
     * tap opens.
     */
    @Test
    fun qaTabShowsFiguresHotWordsAndCategoryPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = main.supportFragmentManager.fragments.filterIsInstance<QAFragment>().single().requireView()
        val hot = root.findViewById<RecyclerView>(R.id.recyclerViewHotTag)
        // Waits for the unanswered figure to leave "0" and for four hot words, the page_size the
        // tab asks for.
        waitUntil { root.findViewById<TextView>(R.id.tvUnreply).text != "0" && hot.adapter!!.itemCount == 4 }
        assertTrue(root.findViewById<TextView>(R.id.tvAllReply).text.toString().toInt() > 0)
        assertEquals("4", server.lastParams("MobileQuestion/HotTopic")["page_size"])

        val tabs = root.findViewById<TabLayout>(R.id.tabLayout)
        waitUntil { tabs.tabCount > 2 }
        assertEquals(listOf("推荐", "关注", "美食"), (0..2).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(2)!!.select()
        val food = list(main, "美食")
        val adapter = food.adapter as QAFragmentAdapter
        waitUntil { adapter.questions.isNotEmpty() }
        // A question's category is a comma-separated list, and every loaded question must contain
        // the chosen category.
        assertTrue(adapter.questions.all { "美食" in it.category!!.split(",") })
        idle(100)

        food.row(0).performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(QuestionDetailActivity::class.java.name, detail.component!!.className)
        // The tapped row opens the question at adapter position 0.
        assertEquals(adapter.questions[0].id, detail.getIntExtra("ID_KEY", 0))

        hot.row(1).performClick()
        val search = shadowOf(main).nextStartedActivity
        assertEquals(SearchQuestionActivity::class.java.name, search.component!!.className)
        // The hot word's text is passed as the search keyword.
        assertEquals(hot.row(1).findViewById<TextView>(R.id.textView).text, search.getStringExtra("KEYWORD_PARAM"))
    }

    /** J15: 关注 lists the questions of followed users and followed questions in follow rows; 提问 asks a guest to log in. */
    @Test
    fun followPageListsFollowedQuestionsAndAskingNeedsLogin() {
        signIn()  // the seed's user 1 follows users 2 and 3, and questions 3 and 9
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val follow = list(main, "关注")
        val adapter = follow.adapter as QAFragmentAdapter
        // The followed page fits on one page, so its footer reaches nomore.
        waitUntil { adapter.state == FooterState.nomore }
        assertEquals("关注", server.lastParams("MobileQuestion/Index")["category"])
        assertEquals(10, adapter.questions.size)
        // Each listed question comes from user 2 or 3, the users the member follows.
        assertTrue(adapter.questions.all { it.user_id in setOf(2, 3) })
        idle(100)
        // Rows on this page use the follow layout rather than the plain question row.
        assertTrue((follow.findViewHolderForAdapterPosition(0) as ViewHolderHelper).dataBinding is LayoutQaItemFollowBinding)

        // back from a question whose reply the member liked there: its row shows the like
        val i = adapter.questions.indexOfFirst { it.replys?.is_zan == 0 }
        follow.scrollToPosition(i)
        idle(100)
        // The row is opened first, and the like is then sent directly, as if from the opened
        // question. refreshLastPosition then reloads the last opened row.
        follow.row(i).performClick()
        var liked = false
        QAApi.replyZan(adapter.questions[i].replys!!.id, null) { liked = it.isSuccess }
        waitUntil { liked }
        adapter.refreshLastPosition()
        waitUntil { adapter.questions[i].replys!!.is_zan == 1 }
        idle(100)
        // A liked reply's count is drawn in red6.
        assertEquals(app.getColor(R.color.red6), follow.row(i).findViewById<TextView>(R.id.tvZan).currentTextColor)

        val ask = main.supportFragmentManager.fragments.filterIsInstance<QAFragment>().single().requireView().findViewById<View>(R.id.buttonAsk)
        ask.performClick()
        // A signed-in member's tap opens the question editor.
        assertEquals(WriteQuestionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        UserHelper.clear(app)
        idle(1000)
        ask.performClick()
        // After UserHelper.clear the same button sends the guest to login.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun feedPagesToNoMoreAndRetriesAFailedPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rv = list(main, "")
        val adapter = rv.adapter as QAFragmentAdapter
        // the 关注 page loads beside it (empty for a guest); after that only this list asks for questions
        val follow = list(main, "关注").adapter as QAFragmentAdapter
        // Waits for the first page of 10 and for the 关注 page to finish, so later Index requests
        // can only come from this list.
        waitUntil { adapter.questions.size == 10 && adapter.state == FooterState.idle && follow.state == FooterState.nomore }
        // Records the request count, runs the action, then waits for a new request and for the
        // footer to leave loading.
        fun loadNext(action: () -> Unit) {
            val n = server.count("MobileQuestion/Index")
            action()
            waitUntil { server.count("MobileQuestion/Index") > n && adapter.state != FooterState.loading }
        }

        // Makes the next Index request fail. Scrolling to the last row triggers the load of page
        // 2.
        server.failNext("MobileQuestion/Index")
        loadNext { rv.scrollToPosition(adapter.itemCount - 1) }
        assertEquals(FooterState.error, adapter.state)
        // A failed page adds no questions.
        assertEquals(10, adapter.questions.size)
        idle(100)
        loadNext { adapter.footerHolder!!.itemView.findViewById<Button>(R.id.buttonReload).performClick() }
        // The reload asks for page 2 again rather than skipping it.
        assertEquals("2", server.lastParams("MobileQuestion/Index")["page"])
        // Keeps scrolling while the footer is idle, so the loop stops at nomore or at an error.
        while (adapter.state == FooterState.idle) loadNext { rv.scrollToPosition(adapter.itemCount - 1) }

        // the last page leaves the footer at "no more"; showing it again asks for nothing
        assertEquals(FooterState.nomore, adapter.state)
        val pages = server.lastParams("MobileQuestion/Index")["page"]!!.toInt()
        // Every page before the last is full, so the list holds more than (pages-1)*10 questions;
        // for example, 3 pages give more than 20.
        assertTrue(pages >= 2 && adapter.questions.size > (pages - 1) * 10)
        // No question appears twice across the pages.
        assertEquals(adapter.questions.size, adapter.questions.map { it.id }.toSet().size)
        val n = server.count("MobileQuestion/Index")
        rv.scrollToPosition(0)
        idle(200)
        rv.scrollToPosition(adapter.itemCount - 1)
        idle(500)
        settle()
        // Scrolling back and down again at nomore sends no request.
        assertEquals(n, server.count("MobileQuestion/Index"))
        assertTrue(texts(adapter.footerHolder!!.itemView).contains("tvNoMore: 已经到底了"))
        val nav = main.findViewById<BottomNavigationView>(R.id.navigation)
        // With the list scrolled down, the QA navigation item's title is the label checked here.
        assertEquals("返回顶部", nav.menu.findItem(R.id.navigation_qa).title.toString())
    }

    @Test
    fun searchIgnoresAnEmptyKeywordKeepsHistoryAndCyclesHotWords() {
        // the QA tab's search bar opens the screen with an empty keyword
        val searches = server.count("MobileQuestion/Index")
        // The empty keyword stands for the search bar opening with nothing typed.
        val intent = Intent(app, SearchQuestionActivity::class.java).putExtra("KEYWORD_PARAM", "")
        val act = Robolectric.buildActivity(SearchQuestionActivity::class.java, intent).setup().get()
        val results = act.findViewById<RecyclerView>(R.id.recyclerViewQA).adapter as QAFragmentAdapter
        val history = act.findViewById<RecyclerView>(R.id.recyclerViewHistory)
        // Waits for the history list, including its hot words, to fill.
        waitUntil { history.adapter!!.itemCount == 11 }
        idle(500)
        // An empty keyword starts no question search.
        assertEquals(searches, server.count("MobileQuestion/Index"))
        // Here the hot words are asked for 10 at a time, unlike 4 on the QA tab.
        assertEquals("10", server.lastParams("MobileQuestion/HotTopic")["page_size"])

        val box = act.findViewById<EditText>(R.id.etSearch)
        box.setText("火锅")
        // The search action sends the typed text as the contents parameter.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { results.questions.isNotEmpty() && results.state == FooterState.nomore }
        assertEquals("火锅", server.lastParams("MobileQuestion/Index")["contents"])
        assertTrue(results.questions.all { "火锅" in it.contents })
        // The new keyword adds two rows, and the keyword itself lands at position 1.
        assertEquals(13, history.adapter!!.itemCount)
        idle(100)
        assertEquals("火锅", history.row(1).findViewById<TextView>(R.id.textView).text)

        // "换一组" asks for the next page of hot words
        history.row(2).findViewById<View>(R.id.buttonHeaderRight).performClick()
        // Each tap on the button asks for the next page of hot words, here page 2.
        waitUntil { server.lastParams("MobileQuestion/HotTopic")["page"] == "2" }

        // Row 0's header button asks to clear the history; the dialog's positive button confirms
        // it.
        history.row(0).findViewById<View>(R.id.buttonHeaderRight).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        idle(100)
        assertFalse(texts(history).contains("textView: 火锅"))
        assertTrue(texts(history).contains("tvTitle: 热门发现"))
        // Clearing stores an empty string, not null, under the history key.
        assertEquals("", act.getSharedPreferences("QASearchHistoryAdapter", 0).getString("historyStoreKey", null))
    }

    /** A fast and a slow voice answer URL: the slow one's length arrives 20 s after it is asked for. */
    private fun voiceUrls(): Pair<String, String> {
        // nanoTime keeps the URL unique per call, so each test gets its own media info.
        val fast = server.baseUrl() + "static/voice.wav?browse=${System.nanoTime()}"
        // MediaInfo(5000, 20000) means a 5000 ms length, reported 20000 ms after preparation
        // starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("$fast&slow"), ShadowMediaPlayer.MediaInfo(5000, 20_000))
        return fast to "$fast&slow"
    }

    /** Rebinds the fast voice row's holder to the slow one and back before the slow length arrives. */
    private fun rebindBeforeTheLengthArrives(rv: RecyclerView, fast: Int, slow: Int) {
        rv.scrollToPosition(fast)
        idle(100)
        val holder = rv.findViewHolderForAdapterPosition(fast) as ViewHolderHelper
        val length = holder.itemView.findViewById<TextView>(R.id.tvVoice)
        // The fast length is awaited first, so the final check sees that it survived rather than
        // that it just arrived.
        waitUntil { length.text.toString() == "3″" }
        val adapter = rv.adapter as RecyclerViewLoadMoreAdapter
        adapter.bindViewHolder(holder, slow)
        // While bound to the slow row, whose length is still pending, the voice area has no click
        // listener.
        assertFalse(holder.itemView.findViewById<View>(R.id.layoutVoice).hasOnClickListeners())
        adapter.bindViewHolder(holder, fast)
        // 21 s passes the 20 s delay, so the slow result lands while the holder is bound to the
        // fast row again.
        idle(21_000)
        assertEquals("3″", length.text.toString())
    }

    @Test
    fun voiceRowsKeepTheirOwnLengthWhenRecycledBeforeItArrives() {
        signIn()
        val (fast, slow) = voiceUrls()
        var answered = 0
        // Each voice answer gets its own new question, so both show in the feed as those
        // questions' replies. The question id comes from the digits of error_msg.
        for (url in listOf(slow, fast)) QAApi.questionAdd("语音问题$url", "", "美食", 1, null) { r ->
            r.onSuccess { QAApi.replyAdd(it.error_msg.filter(Char::isDigit).toInt(), 2, url, null) { if (it.isSuccess) answered++ } }
        }
        waitUntil { answered == 2 }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = list(main, "")
        val questions = (feed.adapter as QAFragmentAdapter).questions
        // More than two questions must be loaded before the two voice rows are looked for.
        waitUntil { questions.size > 2 }
        rebindBeforeTheLengthArrives(feed, questions.indexOfFirst { it.replys?.contentsDisplay == fast },
            questions.indexOfFirst { it.replys?.contentsDisplay == slow })

        val (fast2, slow2) = voiceUrls()
        // The second pair is posted as answers to question 5, and the shared counter goes on to 4.
        for (url in listOf(slow2, fast2)) QAApi.replyAdd(5, 2, url, null) { if (it.isSuccess) answered++ }
        waitUntil { answered == 4 }
        val all = Robolectric.buildActivity(AllQuestionActivity::class.java, Intent(app, AllQuestionActivity::class.java)).setup().get()
        var answers: RecyclerView? = null
        waitUntil {
            answers = all.supportFragmentManager.fragments.filterIsInstance<AllAnswerFragment>()
                .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recyclerView) }
                .firstOrNull { (it.adapter as AllAnswerAdapter).type == 2 && (it.adapter as AllAnswerAdapter).questions.size > 2 }
            answers != null
        }
        val replies = (answers!!.adapter as AllAnswerAdapter).questions
        // Entries here are matched by contents rather than contentsDisplay.
        rebindBeforeTheLengthArrives(answers!!, replies.indexOfFirst { it.contents == fast2 }, replies.indexOfFirst { it.contents == slow2 })
    }

    /** The system re-creates these screens' fragments with their own arguments. */
    @Test
    fun searchAndAnswerListsSurviveRecreation() {
        val search = Intent(app, SearchQuestionActivity::class.java).putExtra("KEYWORD_PARAM", "")
        // No assertion follows; the check is that re-creating the search screen with an empty
        // keyword does not throw.
        Robolectric.buildActivity(SearchQuestionActivity::class.java, search).setup().recreate()

        val all = Robolectric.buildActivity(AllQuestionActivity::class.java, Intent(app, AllQuestionActivity::class.java)).setup().recreate().get()
        waitUntil { all.supportFragmentManager.fragments.filterIsInstance<AllAnswerFragment>().all { it.view != null } }
        // After re-creation, both answer lists exist again with adapter types 1 and 2.
        assertEquals(setOf(1, 2), all.supportFragmentManager.fragments.filterIsInstance<AllAnswerFragment>()
            .map { (it.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as AllAnswerAdapter).type }.toSet())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get()
        val lists = main.supportFragmentManager.fragments.filterIsInstance<QAFragment>().flatMap { it.childFragmentManager.fragments }
        waitUntil { lists.all { it.view != null } }
        // The main screen's QA pages come back with the recommended ("") and 关注 categories.
        assertEquals(setOf("", "关注"), lists.map { (it.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as QAFragmentAdapter).category }.toSet())
    }

    @Test
    fun allQuestionsOpensOnTheUnansweredTabWithTheTopicStrip() {
        // INDEX_KEY 2 makes the screen open on its third tab.
        val intent = Intent(app, AllQuestionActivity::class.java).putExtra("INDEX_KEY", 2)
        val act = Robolectric.buildActivity(AllQuestionActivity::class.java, intent).setup().get()
        assertEquals(2, act.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
        val topics = act.findViewById<RecyclerView>(R.id.recyclerViewTopic)
        // Waits for three topics and for the first page of the unanswered list.
        waitUntil { topics.adapter!!.itemCount == 3 && server.lastParams("MobileQuestion/UnReplyList")["page"] == "1" }
        assertEquals("1", server.lastParams("MobileQuestion/TopicList")["type"])
        idle(100)

        topics.row(0).performClick()
        val topic = shadowOf(act).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, topic.component!!.className)
        // The topic is passed as a serialized TopicModel whose contents equal the tapped row's
        // text.
        val model = topic.getSerializableExtra("MODEL_KEY") as TopicModel
        assertEquals(topics.row(0).findViewById<TextView>(R.id.textView).text, model.contents)

        val waiting = act.supportFragmentManager.fragments.filterIsInstance<WaitAnswerFragment>().single()
        val unanswered = waiting.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = unanswered.adapter as WaitAnswerAdapter
        waitUntil { adapter.questions.isNotEmpty() }
        idle(100)
        unanswered.row(0).performClick()
        val detail = shadowOf(act).nextStartedActivity
        // Tapping the first unanswered row opens that question's id.
        assertEquals(adapter.questions[0].id, detail.getIntExtra("ID_KEY", 0))
    }

    @Test
    fun topicPageListsAnswersAndLikesOnce() {
        signIn()
        // The second argument, 9, is sent as the question id in both requests below.
        val model = TopicModel("山城步道怎么走最好玩？", 9, "", "")
        val intent = Intent(app, TopicActivity::class.java).putExtra("MODEL_KEY", model)
        val act = Robolectric.buildActivity(TopicActivity::class.java, intent).setup().get()
        val rv = act.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = rv.adapter as TopicAdapter
        // Waits for all replies to load and for the header figures to be filled in.
        waitUntil { adapter.state == FooterState.nomore && act.findViewById<TextView>(R.id.tvData).text.isNotEmpty() }
        assertEquals("9", server.lastParams("MobileQuestion/QuestionDetail")["id"])
        assertEquals(listOf("9", "1"), server.lastParams("MobileQuestion/QuestionReplyList").let { listOf(it["id"], it["page"]) })
        // The header starts with the number of loaded replies.
        assertTrue(act.findViewById<TextView>(R.id.tvData).text.startsWith("${adapter.list.size}回答|"))
        idle(100)

        // The first reply not yet liked; first() throws if every reply is already liked.
        val reply = adapter.list.first { it.is_zan == 0 }
        val row = rv.row(adapter.list.indexOf(reply))
        val zans = reply.zans
        row.findViewById<View>(R.id.layoutZan).performClick()
        waitUntil { reply.is_zan == 1 }
        assertEquals(reply.id.toString(), server.lastParams("MobileQuestion/ReplyZan")["reply_id"])
        assertTrue(row.findViewById<TextView>(R.id.tvZan).text.endsWith(" ${zans + 1}"))
        // After liking, the like area is disabled, so the same reply cannot be liked twice from
        // this row.
        assertFalse(row.findViewById<View>(R.id.layoutZan).isEnabled)
    }
}
