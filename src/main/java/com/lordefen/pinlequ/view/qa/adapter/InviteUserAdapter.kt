/*
 * Lists users who can be invited to answer one question; each row links to that user's profile and
 * has an invite button. Callers set users and questionId, then rows are bound from users. A tap on
 * the button sends an invitation for questionId. Only on a successful result does the row disable
 * the button, switch its label and add the user's id to invitedIds, which later binds read back.
 */
package com.lordefen.pinlequ.view.qa.adapter

import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutInviteAnswerItemBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.UserInfoModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.main.me.UserInfoActivity

class InviteUserAdapter : RecyclerViewLoadMoreAdapter() {

    var users: List<UserInfoModel> = listOf()
    var questionId: String = ""

    // Users invited from this screen, so a recycled row shows its own user's state.
    private val invitedIds = hashSetOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return when (viewType) {
            1 -> ViewHolderHelper.createViewHolderBinding(
                parent, R.layout.layout_invite_answer_item
            )

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position inside users gets row type 1, and any other position is left to the base
        // class; onCreateViewHolder and onBindViewHolder follow the same split.
        return if (position in 0 until itemCount) {
            1
        } else {
            super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        if (holder.itemViewType == 1) {
            setup(holder, position)
        }
        // The base class still binds every holder, after an invite row has been filled in.
        super.onBindViewHolder(holder, position)
    }

    private fun setup(holder: ViewHolderHelper, position: Int) {
        val itemView = holder.itemView
        val model: UserInfoModel = users[position]
        itemView.findViewById<LinearLayout>(R.id.layoutUserInfo).setOnSingleClickListener {
            val intent = Intent(it.context, UserInfoActivity::class.java)
            intent.putExtra("ID_KEY", model.id)
            it.context.startActivity(intent)
        }
        // Both the enabled state and the label are set on every bind, from invitedIds, so a reused
        // view does not keep the previous user's state.
        itemView.findViewById<Button>(R.id.buttonInvite).isEnabled = model.id !in invitedIds
        itemView.findViewById<Button>(R.id.buttonInvite).text = if (model.id in invitedIds) "已邀请" else "邀请回答"
        itemView.findViewById<Button>(R.id.buttonInvite).setOnSingleClickListener {
            // questionId is read at tap time, not bind time. A failed result changes nothing, so
            // the button stays enabled for another try.
            QAApi.invitation(questionId, model.id, itemView.context) {
                if (it.isSuccess) {
                    invitedIds.add(model.id)
                    itemView.findViewById<Button>(R.id.buttonInvite).isEnabled = false
                    itemView.findViewById<Button>(R.id.buttonInvite).text = "已邀请"
                }
            }
        }

        (holder.dataBinding as? LayoutInviteAnswerItemBinding)?.user = model
    }

}
