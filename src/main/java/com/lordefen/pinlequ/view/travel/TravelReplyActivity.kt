/*
 * Shows the comments on one travel photo and lets the user post either a top-level comment or a
 * reply to an existing comment. The photo model arrives as an intent extra and feeds the adapter.
 * The adapter reports reply taps, which set replyModel and comment1Model, so the next send goes to
 * tripComment instead of tripReply. After a successful send, the keyboard is hidden, the field is
 * cleared and the list is refreshed. The input bar's bottom margin follows the soft keyboard
 * height.
 */
package com.lordefen.pinlequ.view.travel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showSoftKeyboard
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.listener.SoftKeyBoardListener
import com.lordefen.pinlequ.model.Comment1Model
import com.lordefen.pinlequ.model.ReplyModel
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.network.service.TravelApi
import com.lordefen.pinlequ.view.base.BaseToolbarActivity
import com.lordefen.pinlequ.view.main.travel.adapter.TravelReplyAdapter
import com.lordefen.pinlequ.view.qa.ReplyAdapter

import kotlinx.android.synthetic.main.activity_travel_reply.*

/**
 * 旅拍评论
 *
 * 一级评论和回复
 */
class TravelReplyActivity : BaseToolbarActivity() {

    companion object {

        private const val MODEL_KEY = "MODEL_KEY"

        /**
         * Passes the photo model as a serializable extra; the NEW_TASK flag allows starting from a
         * context that is not an activity.
         */
        fun newInstance(context: Context, travelPhotoModel: TravelPhotoModel) {
            val intent = Intent(context, TravelReplyActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(MODEL_KEY, travelPhotoModel)
            context.startActivity(intent)
        }
    }

    private lateinit var adapter: TravelReplyAdapter
    private var replyModel: ReplyModel? = null
    private var comment1Model: Comment1Model? = null     //针对一级评论进行回复后，记录一级评论model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_travel_reply)

        title = "旅拍评论"

        // A missing extra or one of another type becomes null through the safe cast, and the
        // screen then closes below.
        val travelPhotoModel = intent?.extras?.getSerializable(MODEL_KEY) as? TravelPhotoModel

        if (travelPhotoModel == null) {
            this.showToast("travelPhotoModel 错误")
            this.finish()
            return
        }

        // Reply taps store the tapped reply and its first-level parent, and these two fields
        // decide the send path; the trailing lambda receives a comment count used to retitle the
        // screen.
        adapter = TravelReplyAdapter(travelPhotoModel, object : ReplyAdapter.OnListInteractionListener {
            override fun onReplyClick(view: View, model: ReplyModel, parentModel: Comment1Model?) {
                replyModel = model
                comment1Model = parentModel
                etReply.setText("")
                // The hint names the first-level commenter when a parent exists, otherwise the
                // author of the tapped reply.
                etReply.hint = "回复 ${parentModel?.wx_nickname ?: model.nickname}"
                etReply.showSoftKeyboard()
            }
        }) {
            title = "旅拍${it}条评论"
        }

        // The title starts from the model's total until the adapter reports a new count.
        title = "旅拍${travelPhotoModel.total_reply}条评论"

        recyclerView.adapter = adapter

        etReply.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Routing the keyboard's send action through the button reuses its empty-text
                // check and single-click guard.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    buttonSend.performClick()
                    return true
                }
                return false
            }
        })

        buttonSend.setOnSingleClickListener {

            val text = etReply.text.toString().trim()
            if (text.isEmpty()) {
                this.showToast("请填写内容")
                return@setOnSingleClickListener
            }

            // With no reply selected, the text is posted as a top-level comment on the photo.
            if (replyModel == null) {
                TravelApi.tripReply(travelPhotoModel.id, text, this) {

                    if (it.isSuccess) {

                        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS);

                        etReply.setText("")
                        adapter.refresh()
                    }
                }
            } else {

                val targetId = replyModel?.id ?: 0
                // The parent's user wins: replying to a reply by user 9 under a comment by user 7
                // sends 7, while replying to a first-level comment by user 9 with no parent sends
                // 9.
                val targetUserId = comment1Model?.user_id ?: replyModel?.user_id ?: 0  //有一级评论时取其用户id，否则取被回复评论的用户id
                val parentId = comment1Model?.id ?: 0
                TravelApi.tripComment(targetId, text, targetUserId, parentId, this) {

                    if (it.isSuccess) {

                        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS);

                        // Clearing replyModel sends the next post down the top-level path;
                        // comment1Model stays set but is only read while replyModel is non-null.
                        replyModel = null

                        etReply.setText("")
                        etReply.hint = "回复旅拍"
                        adapter.refresh()
                    }
                }
            }
        }

        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                // A bottom margin equal to the keyboard height keeps the input bar visible above
                // the keyboard.
                val params = layoutInput.layoutParams as? ViewGroup.MarginLayoutParams
                params?.setMargins(0, 0, 0, height)
                layoutInput.layoutParams = params
            }

            override fun keyBoardHide(height: Int) {
                // The margin returns to zero once the keyboard hides.
                val params = layoutInput.layoutParams as? ViewGroup.MarginLayoutParams
                if (params != null) {
                    params.setMargins(0, 0, 0, 0)
                    layoutInput.layoutParams = params
                }
            }
        })
    }
}
