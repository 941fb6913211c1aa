/*
 * Drives a search suggestion list with up to two sections: a locally stored history of recent
 * keywords and a page of hot topics fetched from QAApi. sectionTypes records which sections are
 * present. getItemCount, getItemViewType and onBindViewHolder all work out row positions from
 * sectionTypes together with history and hotList. refresh rebuilds the sections from
 * SharedPreferences and the first hot page, while addHistory and the clear dialog keep the stored
 * string in step with the in-memory list. The hot header button steps through further pages, and a
 * tap on any keyword row is reported through OnListInteractionListener.
 */
package com.lordefen.pinlequ.view.main.qa.adapter

import android.content.Context
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.TAG
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.utils.ViewHolderHelper
import kotlinx.android.synthetic.main.layout_history_header.view.buttonHeaderRight
import kotlinx.android.synthetic.main.layout_history_header.view.tvTitle
import kotlinx.android.synthetic.main.layout_write_question_tag.view.textView

class QASearchHistoryAdapter(context: Context, private val listener: OnListInteractionListener) : QATagsAdapter() {
    private val sharedPreferences = context.getSharedPreferences(this.TAG, Context.MODE_PRIVATE)
    /**
     * Section markers. The counting and position logic only checks for the header entries, and
     * each header is added and removed together with its item entry.
     */
    private val sectionTypes = arrayListOf<SectionType>()
    private enum class SectionType { HistoryHeader, History, HotHeader, Hot }
    /**
     * Most recent keyword first; addHistory caps it at 10 entries.
     */
    private var history = arrayListOf<String>()
    private var hotList = listOf<String>()
    /**
     * Next hot topic page to request when the hot header button is tapped.
     */
    private var page = 1

    fun refresh() {
        // The sections are rebuilt from scratch; the hot section comes back only after the request
        // below succeeds.
        sectionTypes.clear()
        val historyStore = sharedPreferences.getString(historyStoreKey, "")
        if (!historyStore.isNullOrEmpty()) {
            // The string is written with joinToString, whose default separator is ", ", so each
            // piece is trimmed after splitting on commas, and distinct drops any repeats.
            history = ArrayList(historyStore.split(",").map { it.trim() }.distinct())
        }
        if (history.isNotEmpty()) {
            sectionTypes.add(SectionType.HistoryHeader)
            sectionTypes.add(SectionType.History)
        }
        page = 1
        // The hot section is appended asynchronously after the history section, so history rows
        // appear at once through the notify at the end of this method.
        QAApi.hotTopic(null, page, 10) { result ->
            result.onSuccess {
                hotList = it.list
                // page now holds the next page to fetch: 2, or 1 when the first page is already
                // the last (total_page 1).
                page = if (it.total_page == page) 1 else 2
                if (it.list.isNotEmpty()) {
                    sectionTypes.add(SectionType.HotHeader)
                    sectionTypes.add(SectionType.Hot)
                    notifyDataSetChanged()
                }
            }
        }
        notifyDataSetChanged()
    }

    fun addHistory(keyword: String) {
        // Removing an existing copy moves a repeated keyword to the front instead of duplicating
        // it. With 10 or more entries, the last and oldest one is dropped before the new keyword
        // is inserted.
        history.remove(keyword)
        if (history.size >= 10) {
            history.removeAt(history.size - 1)
        }
        history.add(0, keyword)
        sharedPreferences.edit().apply {
            putString(historyStoreKey, history.joinToString())
            apply()
        }
        // History rows are added here unless their section is already shown.
        if (history.isNotEmpty() && !sectionTypes.contains(SectionType.HistoryHeader)) {
            sectionTypes.add(SectionType.HistoryHeader)
            sectionTypes.add(SectionType.History)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return when (viewType) {
            // Both headers share one layout and both keyword item types share another;
            // getItemViewType below produces the types 1 to 4.
            1, 3 -> {
                ViewHolderHelper.createViewHolder(parent, R.layout.layout_history_header)
            }
            2, 4 -> {
                ViewHolderHelper.createViewHolder(parent, R.layout.layout_write_question_tag)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        holder.itemView.apply {
            when (holder.itemViewType) {
                1 -> {
                    // The host is told the dialog is showing before it opens. The dismiss listener
                    // tells it the dialog closed, which also happens after either button dismisses
                    // it.
                    buttonHeaderRight.setOnSingleClickListener {
                        listener.onShowClearDialog(true)
                        val dialog = MaterialDialog(context)
                        dialog.title(text = "确定要清空历史吗？")
                        dialog.negativeButton(text = "取消") {
                            dialog.dismiss()
                        }
                        dialog.positiveButton(text = "确定") {
                            // Clears memory, the stored string and both history markers, so
                            // counting and view types then start from the hot header.
                            history.clear()
                            sharedPreferences.edit().apply {
                                putString(historyStoreKey, "")
                                apply()
                            }
                            sectionTypes.removeAll(listOf(SectionType.HistoryHeader, SectionType.History))
                            notifyDataSetChanged()
                            dialog.dismiss()
                        }
                        dialog.setOnDismissListener {
                            listener.onShowClearDialog(false)
                        }
                        dialog.show()
                    }
                }
                2 -> {
                    // Offset by one for the history header at position 0.
                    history.getOrNull(position - 1)?.also { text ->
                        textView.text = text
                        textView.setTextColor(context.resources.getColor(R.color.text2))
                        textView.setBackgroundResource(R.drawable.bg_background_r32)
                        setOnSingleClickListener {
                            listener.onClickTag(text)
                        }
                    }
                }
                3 -> {
                    buttonHeaderRight.text = "换一组"
                    buttonHeaderRight.textSize = 12f
                    tvTitle.text = "热门发现"
                    buttonHeaderRight.setOnSingleClickListener {
                        // Loads the page held in page, then advances it, wrapping to 1 after the
                        // last page. With total_page 3, successive taps after refresh load pages
                        // 2, 3, 1, 2.
                        QAApi.hotTopic(null, page, 10) { result ->
                            result.onSuccess {
                                hotList = it.list
                                page = if (it.total_page == page) 1 else page + 1
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
                4 -> {
                    // Rows before the hot items: the history section (header + items) if shown, then the hot header
                    val historyCount = if (sectionTypes.contains(SectionType.HistoryHeader)) history.size + 1 else 0
                    // With 3 history entries, historyCount is 4, the hot header sits at position
                    // 4, and position 5 binds hotList[0].
                    hotList.getOrNull(position - historyCount - 1)?.also { text ->
                        textView.text = text
                        textView.setTextColor(context.resources.getColor(R.color.text2))
                        textView.setBackgroundResource(R.drawable.bg_background_r32)
                        setOnSingleClickListener {
                            listener.onClickTag(text)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each present section contributes its header plus one row per item. For example, 3 history
     * entries and 10 hot topics give 4 + 11 = 15.
     */
    override fun getItemCount(): Int {
        var count = 0
        if (sectionTypes.contains(SectionType.HistoryHeader)) {
            count += history.size + 1
        }
        if (sectionTypes.contains(SectionType.HotHeader)) {
            count += hotList.size + 1
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 0 to history.size form the history section, with the header at 0. Later
        // positions, or all positions when no history is shown, fall to the hot section.
        if (sectionTypes.contains(SectionType.HistoryHeader) && position <= history.size) {
            return if (position == 0) {
                1
            } else {
                2
            }
        } else if (sectionTypes.contains(SectionType.HotHeader)) {
            val historyCount = if (sectionTypes.contains(SectionType.HistoryHeader)) history.size + 1 else 0
            // The hot header directly follows the history section, so its position equals
            // historyCount, which is 0 with no history shown.
            return if (position == historyCount) {
                3
            } else {
                4
            }
        } else {
            return super.getItemViewType(position)
        }
    }

    private companion object {
        private const val historyStoreKey = "historyStoreKey"
    }

    /**
     * Callbacks to the host: a tapped keyword from either section, and whether the clear-history
     * dialog is showing.
     */
    interface OnListInteractionListener {
        fun onClickTag(keyword: String)
        fun onShowClearDialog(isShow: Boolean)
    }
}
