/*
 * Shows a paged list of questions in a RecyclerView, with one trailing footer row left to the base
 * load-more adapter. The load-more callback fetches the next page for the current contents and
 * category, appends it to questions and moves the footer state on; refresh empties the list and
 * resets paging. Each question row is bound by setupQuestion in one of two layouts, chosen by
 * category. Tapping a row opens the question's detail and records its position and holder.
 * refreshLastPosition later uses those to re-fetch that one question and patch both the model and
 * the row if it is still on screen.
 */
package com.lordefen.pinlequ.view.main.qa.adapter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ns.yc.yccustomtextlib.utils.HyperLibUtils
import com.lordefen.pinlequ.BaseApplication
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutQaItemBinding
import com.lordefen.pinlequ.databinding.LayoutQaItemFollowBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.QuestionModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.utils.MediaPlayerManager
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.main.me.UserInfoActivity
import com.lordefen.pinlequ.view.qa.QuestionDetailActivity
import pl.droidsonroids.gif.GifImageView

/**
 * Positions 0 to questions.size - 1 are question rows and the last position is the footer.
 * category is passed to every QAApi.getQuestion call and also picks the row layout.
 */
open class QAFragmentAdapter(
    val category: String = "",
    private val listener: OnListInteractionListener
) : RecyclerViewLoadMoreAdapter() {

    /**
     * Called only when canToTop actually flips, not on every bind; see the thresholds at the start
     * of setupQuestion.
     */
    interface OnListInteractionListener {
        fun onChangeCanToTop(canToTop: Boolean)
    }

    // 查找控件
    var lastHolderHelper: ViewHolderHelper? = null

    // 提问列表
    val questions = arrayListOf<QuestionModel>()

    // 加载数据使用，第几页
    var page = 1

    // 加载数据使用，内容
    var contents = ""

    // 详情页面返回，刷新问题记录更新位置
    var lastPosition: Int = -1

    init {
        setListener(object : RecyclerViewLoadMoreAdapterListener {
            override fun onLoadMore() {
                // Requests page number `page` with the current contents filter. page only advances
                // after a successful response, so each page is asked for again until it arrives.
                QAApi.getQuestion(contents, page, category = category) { result ->
                    if (result.isFailure) {
                        // On failure the list and page are left as they were, so the next
                        // load-more asks for the same page again.
                        state = FooterState.error
                    }
                    if (result.isSuccess) {
                        val model = result.getOrThrow()

                        // More pages remain only while total_page exceeds the page just loaded.
                        // For example, with total_page 3, loading page 2 moves page to 3 and keeps
                        // the footer idle. Loading page 3 then gives 3 > 3 false, so the footer
                        // becomes nomore and page stays at 3.
                        if (model.total_page > page) {
                            page++
                            state = FooterState.idle
                        } else {
                            state = FooterState.nomore
                        }

                        // The last page is appended too; only the footer state differs.
                        questions.addAll(model.list)

                        // A full redraw, since the footer's position moves down by the number of
                        // new items.
                        notifyDataSetChanged()
                    }
                }
            }
        })
    }

    // 是否可以返回到顶部
    private var canToTop = false

    /**
     * Resets paging without fetching anything itself; it only empties the list and sets the footer
     * back to idle.
     */
    open fun refresh() {
        // Skipped while a load is pending, because that pending response would otherwise be
        // appended to the emptied list as if it were page 1.
        if (state == FooterState.loading) {
            return
        }

        questions.clear()
        page = 1
        state = FooterState.idle
        notifyDataSetChanged()
    }

    /**
     * Type 1 inflates the plain question row and type 2 the followed-question row. Type 0 and any
     * other type are created by the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return when (viewType) {
            0 -> super.onCreateViewHolder(parent, viewType)
            1 -> ViewHolderHelper.createViewHolderBinding(
                parent,
                R.layout.layout_qa_item,
            )
            2 -> ViewHolderHelper.createViewHolderBinding(
                parent,
                R.layout.layout_qa_item_follow,
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Every position except the last is a question row. For example, with 3 questions itemCount is
     * 4, so positions 0 to 2 are rows and position 3 goes to the base adapter. With no questions
     * the range 0..-1 is empty, so position 0 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            in 0..itemCount - 2 -> if (category == "关注") 2 else 1
            else -> super.getItemViewType(position)
        }
    }

    /**
     * The extra 1 is the footer, present even when the list is empty.
     */
    override fun getItemCount(): Int {
        return questions.size + 1
    }

    /**
     * Re-fetches the question last opened from the list, by its id. It copies five fields onto the
     * existing model object, so the list keeps the same instance and any identity check against it
     * still holds.
     */
    fun refreshLastPosition() {
        // With lastPosition at -1, or past the end after a refresh, getOrNull returns null and no
        // request is made.
        val model = questions.getOrNull(lastPosition)
        if (model != null) {
            QAApi.getQuestion("", 1, model.id.toString(), category) { result ->
                if (!result.isSuccess) {
                    return@getQuestion
                }

                // An empty result list leaves the model and the row unchanged.
                val temp = result.getOrThrow().list.firstOrNull() ?: return@getQuestion

                model.total_zans = temp.total_zans
                model.contents = temp.contents
                model.created = temp.created
                model.replys = temp.replys
                model.total_reply = temp.total_reply

                // The holder is redrawn only while it still shows this question.
                val viewHolder = lastHolderHelper?.takeIf { questions.getOrNull(it.adapterPosition) === model } ?: return@getQuestion
                val view = viewHolder.itemView
                when (val binding = viewHolder.dataBinding) {
                    is LayoutQaItemBinding -> {
                        binding.question = model
                        // The content view is cleared before rebuilding it; otherwise the new
                        // segments would be added after the old ones.
                        binding.textViewContent.clearAllLayout()

                        // 把<br>和<br/>换成换行
                        val contentText = (model.replys?.contentsDisplay ?: "")
                            .replace("<br>", "\n")
                            .replace("<br/>", "\n")

                        // 找到回复中的图片标签链接
                        val texts =
                            HyperLibUtils.cutStringByImgTag(contentText)

                        // Bare newlines and empty segments are skipped. Segments holding an img
                        // tag with a src become images and all others become text. Each one is
                        // inserted at lastIndex, so the segments stay in their original order.
                        for (str in texts) {
                            if (str == "\n") {
                                continue
                            }
                            if (str.isEmpty()) {
                                continue
                            }

                            if (str.contains("<img") && str.contains("src=")) {
                                val url: String = HyperLibUtils.getImgSrc(str)
                                binding.textViewContent.addImageViewAtIndex(
                                    binding.textViewContent.lastIndex,
                                    url
                                )
                            } else {
                                binding.textViewContent.addTextViewAtIndex(
                                    binding.textViewContent.lastIndex,
                                    str
                                )
                            }
                        }
                    }

                    is LayoutQaItemFollowBinding -> {
                        binding.question = model
                        // Reply content and like colour are rebuilt as setupQuestion builds them.
                        setupQuestion(viewHolder, viewHolder.adapterPosition)
                    }
                }

                // Rebound here so that the profile opened from this row uses the refreshed reply's
                // user_id.
                val qaUserInfo: LinearLayout = view.findViewById(R.id.qaUserInfo)
                qaUserInfo.setOnSingleClickListener {
                    val intent = Intent(view.context, UserInfoActivity::class.java)
                    intent.putExtra("ID_KEY", model.replys?.user_id)
                    view.context.startActivity(intent)
                }

                // Voice replies are rewired here as in setupQuestion, because a question row's
                // holder was not rebound after the fields changed.
                if (model.replys?.type == 2) {
                    model.replys?.let { replys ->
                        MediaPlayerManager.fetchDuration(replys.contentsDisplay) { duration ->
                            if (questions.getOrNull(viewHolder.adapterPosition) !== model) return@fetchDuration
                            view.findViewById<TextView>(R.id.tvVoice).text = "${duration}″"

                            // 语音点击事件
                            view.findViewById<LinearLayout>(R.id.layoutVoice).setOnSingleClickListener {
                                // 开始播放语音
                                MediaPlayerManager.play(replys.contentsDisplay, object :
                                    MediaPlayerManager.PlayerListener {
                                    override fun onCompleted() {
                                        view.findViewById<GifImageView>(R.id.ivVoice).setImageResource(R.mipmap.ic_voice)
                                    }
                                })

                                // 显示播放动画
                                view.findViewById<GifImageView>(R.id.ivVoice).setImageResource(R.mipmap.gif_voice)
                            }
                        }
                    }
                }
            }
        }

        // Cleared straight after the request is sent, not in the callback, which works from the
        // captured model instead.
        lastPosition = -1
    }

    /**
     * Only question rows are set up here; every type, footer included, then goes through the base
     * binding.
     */
    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        // 放置类型
        when (holder.itemViewType) {
            1, 2 -> setupQuestion(holder, position)
        }

        super.onBindViewHolder(holder, position)
    }

    private fun setupQuestion(holder: ViewHolderHelper, position: Int) {
        // The thresholds leave a gap: the flag turns on only when a position above 5 is bound, and
        // off only below 5. For example, binding position 6 reports true once, binding position 5
        // changes nothing, and binding position 4 later reports false.
        if (!canToTop && position > 5) {
            canToTop = true
            listener.onChangeCanToTop(true)
        } else if (canToTop && position < 5) {
            canToTop = false
            listener.onChangeCanToTop(false)
        }

        val view = holder.itemView
        // position must be a question row, because questions[position] throws for the footer
        // index.
        val model = questions[position]

        // 放置数据
        when (val binding = holder.dataBinding) {
            is LayoutQaItemBinding -> {
                // The plain layout only rebuilds the reply content; likes, tags and voice are
                // handled further down.
                binding.question = model
                binding.textViewContent.clearAllLayout()

                // 把<br>和<br/>换成换行
                val contentText = (model.replys?.contentsDisplay ?: "")
                    .replace("<br>", "\n")
                    .replace("<br/>", "\n")

                // 找到回复中的图片标签链接
                val texts = HyperLibUtils.cutStringByImgTag(contentText)
                for (str in texts) {
                    if (str == "\n") {
                        continue
                    }
                    if (str.isEmpty()) {
                        continue
                    }

                    if (str.contains("<img") && str.contains("src=")) {
                        val url: String = HyperLibUtils.getImgSrc(str)
                        binding.textViewContent.addImageViewAtIndex(
                            binding.textViewContent.lastIndex,
                            url
                        )
                    } else {
                        binding.textViewContent.addTextViewAtIndex(
                            binding.textViewContent.lastIndex,
                            str
                        )
                    }
                }
            }

            is LayoutQaItemFollowBinding -> {
                binding.question = model
                // The like colour is reset on every bind, so a recycled row does not keep the
                // previous question's colour.
                if (model.replys?.is_zan == 1) {
                    binding.tvZan.setTextColor(view.resources.getColor(R.color.red6))
                } else {
                    binding.tvZan.setTextColor(view.resources.getColor(R.color.text4))
                }

                binding.layoutZan.setOnSingleClickListener {
                    // A reply already liked is not sent again.
                    if (model.replys?.is_zan == 1) {
                        return@setOnSingleClickListener
                    }

                    val zan = BaseApplication.context.resources.getString(R.string.ic_zan)
                    model.replys?.is_zan = 1
                    // The count is updated before the request, so the tap shows at once. For
                    // example, 4 becomes 5 on tap and goes back to 4 if the request fails.
                    model.replys?.zans = (model.replys?.zans ?: 0) + 1
                    binding.tvZan.text = "$zan ${model.replys?.zans}"
                    binding.tvZan.setTextColor(view.resources.getColor(R.color.red6))

                    // 点赞失败时恢复原状态
                    QAApi.replyZan(model.replys?.id ?: 0, null) { result ->
                        if (result.isFailure) {
                            // Both the flag and the count are reverted, and the model is rebound
                            // so the layout shows them again.
                            model.replys?.is_zan = 0
                            model.replys?.zans = (model.replys?.zans ?: 0) - 1
                            binding.question = model
                            binding.tvZan.text = "$zan ${model.replys?.zans}"
                            binding.tvZan.setTextColor(view.resources.getColor(R.color.text4))
                        }
                    }
                }

                // The follow layout always hides the show-all icon.
                binding.iconShowAll.visibility = View.GONE

                binding.textViewContent.clearAllLayout()

                // 把<br>和<br/>换成换行
                val contentText = (model.replys?.contentsDisplay ?: "")
                    .replace("<br>", "\n")
                    .replace("<br/>", "\n")

                // 找到回复中的图片标签链接
                val texts = HyperLibUtils.cutStringByImgTag(contentText)

                for (str in texts) {
                    if (str == "\n") {
                        continue
                    }
                    if (str.isEmpty()) {
                        continue
                    }

                    if (str.contains("<img") && str.contains("src=")) {
                        val url: String = HyperLibUtils.getImgSrc(str)
                        binding.textViewContent.addImageViewAtIndex(
                            binding.textViewContent.lastIndex,
                            url
                        )
                    } else {
                        binding.textViewContent.addTextViewAtIndex(
                            binding.textViewContent.lastIndex,
                            str
                        )
                    }
                }
            }
        }

        // 点击事件
        view.setOnSingleClickListener {
            // 保存点击的位置
            QuestionDetailActivity.newInstance(view.context, model.id)
            // The bind-time position and holder are kept for refreshLastPosition. It uses them to
            // find the model and checks that the holder still shows that model before redrawing
            // it.
            lastPosition = position
            lastHolderHelper = holder
        }

        val qaUserInfo: LinearLayout = view.findViewById(R.id.qaUserInfo)
        qaUserInfo.setOnSingleClickListener {
            val intent = Intent(view.context, UserInfoActivity::class.java)
            intent.putExtra("ID_KEY", model.replys?.user_id)
            view.context.startActivity(intent)
        }


        // Tags scroll horizontally inside each row.
        val recyclerViewTags: RecyclerView = view.findViewById(R.id.recyclerViewTags)
        recyclerViewTags.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        // One QATagsAdapter is kept per question id and reused on later binds; refresh does not
        // clear this map.
        if (tagsAdapterMap[model.id.toString()] == null) {
            tagsAdapterMap[model.id.toString()] = QATagsAdapter()
        }
        // category is a comma-separated string, so "a,b" gives the tags ["a", "b"]. A null or
        // empty value gives no tags.
        if (model.category != null && model.category.isNotEmpty()) {
            tagsAdapterMap[model.id.toString()]?.tags = model.category.split(",")
        } else {
            tagsAdapterMap[model.id.toString()]?.tags = listOf()
        }
        recyclerViewTags.adapter = tagsAdapterMap[model.id.toString()]

        // Type 2 replies are voice. The tap handler is only installed after the duration has been
        // fetched, while the row still shows this question, and the icon animates until playback
        // completes. A recycled row drops the previous reply's length and handler first.
        view.findViewById<TextView>(R.id.tvVoice).text = ""
        // Clears the previous handler before the type check, so a non-voice reply never keeps a
        // handler from an earlier voice reply.
        view.findViewById<LinearLayout>(R.id.layoutVoice).setOnClickListener(null)
        if (model.replys?.type == 2) {
            model.replys?.let { replys ->
                MediaPlayerManager.fetchDuration(replys.contentsDisplay) { duration ->
                    if (questions.getOrNull(holder.adapterPosition) !== model) return@fetchDuration
                    view.findViewById<TextView>(R.id.tvVoice).text = "${duration}″"

                    // 语音点击事件
                    view.findViewById<LinearLayout>(R.id.layoutVoice).setOnSingleClickListener {
                        // 开始播放语音
                        MediaPlayerManager.play(replys.contentsDisplay, object :
                            MediaPlayerManager.PlayerListener {
                            // Puts the static icon back once playback ends; the animated icon is
                            // set right after play is called.
                            override fun onCompleted() {
                                view.findViewById<GifImageView>(R.id.ivVoice).setImageResource(R.mipmap.ic_voice)
                            }
                        })

                        // 显示播放动画
                        view.findViewById<GifImageView>(R.id.ivVoice).setImageResource(R.mipmap.gif_voice)
                    }
                }
            }
        }
    }

    /**
     * Keyed by the question id as a string, so rows showing the same question share one tags
     * adapter.
     */
    private val tagsAdapterMap: HashMap<String, QATagsAdapter> = hashMapOf()

}
