/*
 * Shows a paged list of messages of one MessageActivity.MessageType in a RecyclerView, with a
 * load-more footer after the last message. Whenever the base adapter asks for more, the listener
 * set in init requests the current page from UserApi, appends the rows to list and moves the
 * footer to idle, nomore or error. refresh empties the list and rewinds to page 1, so loading
 * starts over. Every data row is bound through setupQuestion, which fills the item binding, bolds
 * quoted notification text, renders voice or rich content, and wires a row click chosen by the
 * message's numeric type.
 */
package com.lordefen.pinlequ.view.message

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ns.yc.yccustomtextlib.edit.view.HyperTextView
import com.ns.yc.yccustomtextlib.utils.HyperLibUtils
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutMessageItemBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.model.MessageModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.network.service.TravelApi
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.utils.MediaPlayerManager
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.qa.AnswerReplyActivity
import com.lordefen.pinlequ.view.qa.QuestionDetailActivity
import com.lordefen.pinlequ.view.travel.TravelReplyActivity

import pl.droidsonroids.gif.GifImageView

/**
 * messageType is fixed per adapter; it picks the server list through typeValue and decides whether
 * notification text gets bolded.
 */
class MessageAdapter(val messageType: MessageActivity.MessageType) : RecyclerViewLoadMoreAdapter() {

    var list = ArrayList<MessageModel>()
    /**
     * page is the next page to request, starting at 1; it only advances when the server reports
     * more pages than the one just loaded.
     */
    var page = 1

    fun refresh() {
        list.clear()
        page = 1
        // Resetting the footer to idle lets the base adapter fire onLoadMore again, which then
        // fetches page 1 into the emptied list.
        state = FooterState.idle
        notifyDataSetChanged()
    }

    init {
        setListener(object : RecyclerViewLoadMoreAdapterListener {
            override fun onLoadMore() {

                UserApi.messageList(messageType.typeValue, page) {
                    // On failure, page and list stay unchanged, so the next load requests the same
                    // page again.
                    it.exceptionOrNull()?.let {
                        state = FooterState.error
                    }
                    it.getOrNull()?.let { pageListModel ->
                        if (pageListModel.total_page > page) {
                            page++
                            state = FooterState.idle
                        } else {
                            state = FooterState.nomore
                        }
                        list.addAll(pageListModel.list)
                        notifyDataSetChanged()
                    }
                }

            }
        })
    }


    override fun getItemViewType(position: Int): Int {
        val dataItemCount = getItemCount()
        // Example: 3 messages give a count of 4, so positions 0 to 2 get type 1 and position 3,
        // the footer, falls back to the base adapter's type.
        return if (position < 0 || dataItemCount - 1 <= position) {
            super.getItemViewType(position)
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return when (viewType) {
            1 -> {
                // Type 1 rows are inflated with data binding, which setupQuestion reads back
                // through holder.dataBinding.
                ViewHolderHelper.createViewHolderBinding(
                    parent,
                    R.layout.layout_message_item
                )
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    // One extra position for the load-more footer
    override fun getItemCount() = list.size + 1

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                setupQuestion(holder, position)
            }
        }
        // The base adapter's bind runs for every row, after the row-specific setup.
        super.onBindViewHolder(holder, position)
    }


    @SuppressLint("SetTextI18n")
    private fun setupQuestion(holder: ViewHolderHelper, position: Int) {
        val view = holder.itemView
        val message = list[position]
        // The as? cast yields null for a holder with another binding type, so the message
        // assignment is then skipped.
        val dataBinding = holder.dataBinding as? LayoutMessageItemBinding
        dataBinding?.message = message

        if (messageType == MessageActivity.MessageType.Notification) {
            val text = message.body?.contents?.textDisplay
            if (!text.isNullOrEmpty()) {
                // Bold the part between the first and the last single quote
                val builder = SpannableString(text)
                // One scan finds the first quote from the front and the other finds the last quote
                // from the back; -1 means none was found.
                var start = -1
                for (index in 0..text.length - 1) {
                    val c = text[index]
                    if (c == '\'') {
                        start = index;
                        break
                    }
                }
                var end = -1
                for (index in text.length - 1 downTo 0) {
                    val c = text[index]
                    if (c == '\'') {
                        end = index;
                        break
                    }
                }
                // A quote at index 0 counts as not found, so such text stays unbolded. The end
                // index is exclusive: for "a 'bc' d", start is 2 and end is 5, so "'bc" is bold
                // and the closing quote stays regular.
                if (start > 0 && end > 0) {
                    val span = StyleSpan(Typeface.BOLD)
                    builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val textView = view.findViewById<TextView>(R.id.tvContent)
                    // Only in this case is tvContent given the styled text; otherwise its content
                    // comes from the binding.
                    textView.text = builder
                }
            }
        }

        when (message.type) {

            5, 11 -> {
                val contents = message.body?.contents
                val type1 = contents?.type1
                // Types 5 and 11 share this rendering; type1 "2" marks voice content, whose source
                // is text1Display.
                if(type1 == "2"){
                    // The duration label and the play click are only set once fetchDuration calls
                    // back; the duration is shown with a ″ suffix.
                    MediaPlayerManager.fetchDuration(message.body!!.contents.text1Display) { duration ->
                        val tvVoice = view.findViewById<TextView>(R.id.tvVoice)
                        tvVoice.text = "${duration}″"
                        val lo = view.findViewById<LinearLayout>(R.id.layoutVoice)
                        // Playing swaps ivVoice to the animated image, and onCompleted restores
                        // the static icon.
                        lo.setOnSingleClickListener {
                            MediaPlayerManager.play(message.body!!.contents.text1Display, object : MediaPlayerManager.PlayerListener {
                                override fun onCompleted() {
                                    view.findViewById<GifImageView>(R.id.ivVoice).setImageResource(R.mipmap.ic_voice)
                                }
                            })
                            view.findViewById<GifImageView>(R.id.ivVoice).setImageResource(R.mipmap.gif_voice)
                        }
                    }
                }else{
                    // Clearing first stops a recycled row from keeping the previous message's
                    // pieces.
                    view.findViewById<HyperTextView>(R.id.textViewContent).clearAllLayout()
                    // Both break-tag forms become newlines before the text is split around img
                    // tags.
                    val text = message.body?.contents?.text1Display?.replace("<br>","\n")?.replace("<br/>","\n") ?: ""

                    val textList = HyperLibUtils.cutStringByImgTag(text)
                    for (item in textList) {
                        // Pieces that are only a newline, or are empty, are dropped. A piece with
                        // both "<img" and "src=" becomes an image from its src, and every other
                        // piece becomes text. Each is appended at lastIndex, so the original order
                        // is kept.
                        if (item == "\n"){
                            continue
                        } else  if (item != "") {
                            if (item.contains("<img") && item.contains("src=")) {
                                val imagePath: String = HyperLibUtils.getImgSrc(item)
                                view.findViewById<HyperTextView>(R.id.textViewContent).addImageViewAtIndex(view.findViewById<HyperTextView>(R.id.textViewContent).lastIndex,imagePath)
                            } else {
                                view.findViewById<HyperTextView>(R.id.textViewContent).addTextViewAtIndex(view.findViewById<HyperTextView>(R.id.textViewContent).lastIndex,item)
                            }
                        }
                    }
                }
                view.setOnSingleClickListener {
                    // Type 11 rows still get a listener, but it does nothing; only type 5 opens
                    // the question, with jump_id defaulting to 0.
                    if (message.type != 5) {
                        return@setOnSingleClickListener
                    }
                    QuestionDetailActivity.newInstance(view.context, message.body?.contents?.jump_id ?: 0)
                }
            }
            6 -> {
                val contents = message.body?.contents
                // Here the voice check reads contents.type as a number and uses textDisplay,
                // filling tvVoice1 and layoutVoice1 while still animating ivVoice.
                if(contents?.type == 2){
                    MediaPlayerManager.fetchDuration(message.body!!.contents.textDisplay) { duration ->
                        val tvVoice1 = view.findViewById<TextView>(R.id.tvVoice1)
                        tvVoice1.text = "${duration}″"
                        val lo = view.findViewById<LinearLayout>(R.id.layoutVoice1)
                        lo.setOnSingleClickListener {
                            MediaPlayerManager.play(message.body!!.contents.textDisplay, object : MediaPlayerManager.PlayerListener {
                                override fun onCompleted() {
                                    view.findViewById<GifImageView>(R.id.ivVoice).setImageResource(R.mipmap.ic_voice)
                                }
                            })
                            view.findViewById<GifImageView>(R.id.ivVoice).setImageResource(R.mipmap.gif_voice)
                        }
                    }
                }
                view.setOnSingleClickListener {
                    // The reply is fetched on each click, with jump_id or -1. Only a successful
                    // result opens AnswerReplyActivity; a failure does nothing here.
                    QAApi.getReplyById(message.body?.contents?.jump_id ?: -1, view.context) {
                        it.onSuccess { reply ->
                            AnswerReplyActivity.newInstance(view.context, reply)
                        }
                    }
                }
            }

            // Type 13 gets no content setup, only the same reply lookup on click.
            13 -> {
                view.setOnSingleClickListener {
                    QAApi.getReplyById(message.body?.contents?.jump_id ?: -1, view.context) {
                        it.onSuccess { reply ->
                            AnswerReplyActivity.newInstance(view.context, reply)
                        }
                    }
                }
            }

            20 -> {
                view.setOnSingleClickListener {
                    QuestionDetailActivity.newInstance(view.context, message.body?.contents?.jump_id ?: 0)
                }
            }

            9, 10 -> {
                view.setOnSingleClickListener {
                    // Looks up page 1 of recommended trips filtered by jump_id as text, or by an
                    // empty string when it is missing, and opens the first trip. An empty page
                    // shows a toast instead.
                    TravelApi.mobileTripIndex(TravelApi.TravelType.Recommend, 1, message.body?.contents?.jump_id?.toString() ?: "", view.context) {
                        it.onSuccess { pageListModel ->
                            val first = pageListModel.list.firstOrNull()
                            if (first == null) {
                                view.context.showToast("获取不到旅拍")
                            } else {
                                TravelReplyActivity.newInstance(view.context, first)
                            }
                        }
                    }
                }
            }
            // A recycled row drops the click of the message it showed before.
            else -> view.setOnClickListener(null)
        }

    }

    interface OnListInteractionListener {
        fun onChangeProductType()
    }


    private fun setupHeader(view: View) {
    }

}
