/*
 * Shows the replies to one question in a list that loads more pages from QAApi.questionReplyList
 * and appends them to list. Positions below list.size bind reply rows of view type 1, and the
 * single extra position is left to the base adapter's footer. Callers set id before loading, and
 * refresh empties list and resets page so loading starts over. Reply rows support an optimistic
 * like and render text mixed with images.
 */
package com.lordefen.pinlequ.view.topic

import android.content.Intent
import android.view.ViewGroup

import com.ns.yc.yccustomtextlib.utils.HyperLibUtils
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutTopicItemBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.ReplyModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.main.me.UserInfoActivity
import kotlinx.android.synthetic.main.layout_topic_item.view.*

class TopicAdapter : RecyclerViewLoadMoreAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return when(viewType) {
            1 -> ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_topic_item)
            else->super.onCreateViewHolder(parent, viewType)
        }
    }

    // View type 1 is a reply item; any other position is handled by the load-more footer
    override fun getItemViewType(position: Int): Int {
        if (position in 0 until list.size) {
            return 1
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        when(holder.itemViewType) {
            1 -> setup(holder, position)
            else -> super.onBindViewHolder(holder, position)
        }

    }
    private fun setup(holder: ViewHolderHelper, position: Int) {
        val view = holder.itemView
        // If the holder carries no LayoutTopicItemBinding, the row is left unbound.
        val binding = holder.dataBinding as? LayoutTopicItemBinding
        if (null !==binding) {
            val model = list[position]
            binding.reply = model
            // A reply already liked keeps the button disabled, so it cannot be liked twice.
            view.layoutZan.isEnabled = model.is_zan!=1
            view.layoutZan.setOnSingleClickListener {
                // The liked state is applied on every result and then undone on failure, so a
                // failed like on a count of 5 shows 6 briefly and returns to 5 with the button
                // enabled again.
                QAApi.replyZan(model.id, null) {

                    model.is_zan = 1
                    model.zans++
                    view.tvZan.text = model.zanDisplay
                    view.layoutZan.isEnabled = false
                    view.tvZan.setTextColor(view.resources.getColor(R.color.red6))

                    if (it.isFailure) {
                        view.layoutZan.isEnabled = true
                        model.is_zan = 0
                        model.zans--
                        view.tvZan.text = model.zanDisplay
                        view.tvZan.setTextColor(view.resources.getColor(R.color.text4))
                    }

                }
            }
            // The color is set on every bind because a recycled row may still show the color of
            // another reply.
            if (model.is_zan == 1) {
                view.tvZan.setTextColor(view.resources.getColor(R.color.red6))
            } else {
                view.tvZan.setTextColor(view.resources.getColor(R.color.text4))
            }

            view.qa_user_info.setOnSingleClickListener {
                val intent = Intent(view.context,UserInfoActivity::class.java)
                intent.putExtra("ID_KEY",model.user_id)
                view.context.startActivity(intent)
            }
            // Old segments from a recycled row must be cleared before new ones are added.
            view.textViewContent.clearAllLayout()
            // Both break tags become newlines before splitting, and segments that are empty or
            // only a newline are skipped below.
            val content = model.contentsDisplay.replace("<br>","\n").replace("<br/>","\n")
            val textList = HyperLibUtils.cutStringByImgTag(content)
            for (text in  textList) {
                if (text=="\n") continue
                if (text.isEmpty()) continue
                // A segment is treated as an image only if it contains both "<img" and "src=".
                if (text.contains("<img")&&text.contains("src=")) {
                    val url = HyperLibUtils.getImgSrc(text)
                    view.textViewContent.addImageViewAtIndex(view.textViewContent.lastIndex, url)
                }
                else
                    view.textViewContent.addTextViewAtIndex(view.textViewContent.lastIndex, text)
            }
        }
    }
    override fun getItemCount(): Int {
        // The extra item is the load-more footer.
        return list.size+1
    }

    // The next page to request, starting at 1.
    var page = 1

    var id = -1

    val list = ArrayList<ReplyModel>()


    init {
        setNoMoreText("期待你的回答哟~")
        setListener(object : RecyclerViewLoadMoreAdapterListener {
            override fun onLoadMore() {
                QAApi.questionReplyList(id, page) {
                    it.onSuccess {
                        // With total_page 3 and page 1, page becomes 2 and the footer goes idle;
                        // once page reaches 3, the footer shows the no-more state.
                        if (it.total_page>page) {
                            page++
                            state = FooterState.idle
                        } else {
                            state = FooterState.nomore
                        }
                        list.addAll(it.list)
                        notifyDataSetChanged()
                    }
                    it.onFailure {
                        // On failure, page and list stay unchanged, so the next load requests the
                        // same page.
                        state = FooterState.error
                    }
                }
            }
        })
    }

    fun refresh() {
        // Refresh is ignored while a load is running, so that response is not appended to a
        // freshly cleared list.
        if (state==FooterState.loading) return
        list.clear()
        page = 1
        state = FooterState.idle
        notifyDataSetChanged()
    }


}
