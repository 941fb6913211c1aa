/*
 * Shows a paged list of unanswered questions followed by one footer row, both drawn through the
 * load-more base adapter. When the base asks for more, onLoadMore fetches the current page,
 * appends its items to questions and moves the footer state to idle, nomore or error. refresh
 * empties the list and resets paging to page 1. Each question row renders its marks as a mix of
 * text and image views, opens the question's detail screen on click, and shows its comma-separated
 * category tags through a tags adapter kept per question id.
 */
package com.lordefen.pinlequ.view.qa.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ns.yc.yccustomtextlib.utils.HyperLibUtils
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutWaitAnswerItemBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.WaitAnswerModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.main.qa.adapter.QATagsAdapter
import com.lordefen.pinlequ.view.qa.QuestionDetailActivity

class WaitAnswerAdapter : RecyclerViewLoadMoreAdapter() {
    val questions = ArrayList<WaitAnswerModel>()
    /**
     * Next page number to request; it only advances after a successful load that reports more
     * pages.
     */
    var page = 1
    /**
     * One tags adapter per question id string, reused whenever that question's row is bound again.
     */
    private val tagsAdapterMap: HashMap<String, QATagsAdapter> = HashMap()

    init {
        setListener(object : RecyclerViewLoadMoreAdapterListener {
            override fun onLoadMore() {
                // On failure only the footer state changes; questions and page stay as they were.
                QAApi.unReplyList(page) { result ->
                    if (result.isFailure) {
                        state = FooterState.error
                    }
                    if (result.isSuccess) {
                        result.getOrThrow().let {
                            // With total_page 3, a load of page 1 moves page to 2 and the footer
                            // to idle; the load of page 3 sets nomore without changing page.
                            if (it.total_page > page) {
                                page++
                                state = FooterState.idle
                            } else {
                                state = FooterState.nomore
                            }
                            questions.addAll(it.list)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }

    fun refresh() {
        // Skipped while a load is in flight, so a pending result never lands in a list that was
        // just cleared and reset to page 1.
        if (state == FooterState.loading) {
            return
        }
        questions.clear()
        page = 1
        state = FooterState.idle
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        when (viewType) {
            1 -> return ViewHolderHelper.createViewHolderBinding(
                parent,
                R.layout.layout_wait_answer_item
            )
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val count = itemCount
        // The last position is the footer and goes to the base type; with 3 questions the count is
        // 4, so positions 0 to 2 are question rows (type 1) and 3 is the footer.
        if (position < 0 || count - 1 <= position) {
            return super.getItemViewType(position)
        }
        return 1
    }

    override fun getItemCount(): Int {
        return questions.size + 1
    }


    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        // Question positions equal indices into questions because the footer is always last; super
        // is still called for every holder.
        if (holder.getItemViewType() == 1) {
            setupQuestion(holder, position)
        }
        super.onBindViewHolder(holder, position)
    }

    private fun setupQuestion(holder: ViewHolderHelper, position: Int) {
        val itemView = holder.itemView
        val model: WaitAnswerModel = questions.get(position)
        val binding: ViewDataBinding? = holder.dataBinding
        if (binding is LayoutWaitAnswerItemBinding) {
            binding.question = model
            binding.iconShowAll.visibility = View.GONE

            // Holders are recycled, so views from the previous question must be removed before
            // this one's pieces are added.
            binding.textViewContent.clearAllLayout()
            // Both break-tag forms become newlines; null marks become an empty string.
            var des: String = model.marks?.replace("<br>","\n")?.replace("<br/>","\n") ?: ""
            val texts = HyperLibUtils.cutStringByImgTag(des)
            texts.forEach {
                // Segments that are bare newlines or empty add no view.
                if (it == "\n" || it.isEmpty()) {
                    return@forEach
                }
                // A segment holding an img tag with a src becomes an image view; every other
                // segment becomes a text view, each appended at the end.
                if (it.contains("<img") && it.contains("src=")) {
                    val url = HyperLibUtils.getImgSrc(it)
                    binding.textViewContent.addImageViewAtIndex(binding.textViewContent.lastIndex, url)
                    return@forEach
                }
                binding.textViewContent.addTextViewAtIndex(binding.textViewContent.lastIndex, it)

            }
        }
        itemView.setOnSingleClickListener { QuestionDetailActivity.newInstance(itemView.context, model.id) }
        val recyclerViewTags = itemView.findViewById<RecyclerView>(R.id.recyclerViewTags)
        recyclerViewTags.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        if (tagsAdapterMap[model.id.toString()] == null) {
            tagsAdapterMap[model.id.toString()] = QATagsAdapter()
        }
        val category = model.category
        // A null or empty category gives an empty tag list; "a,b" gives the two tags "a" and "b".
        if (category.isNullOrEmpty()) {
            tagsAdapterMap[model.id.toString()]?.tags = emptyList()
        } else {
            val tags = category.split(",")
            tagsAdapterMap[model.id.toString()]?.tags = tags
        }
        itemView.findViewById<RecyclerView>(R.id.recyclerViewTags).adapter =
            tagsAdapterMap[model.id.toString()]

    }




}
