/*
 * Opens UserInfoActivity for the reply's author, passing user_id under the extra key ID_KEY, from
 * the context of the clicked view.
 */
package com.lordefen.pinlequ.view.qa

import android.content.Intent
import android.view.View
import com.lordefen.pinlequ.model.ReplyModel
import com.lordefen.pinlequ.view.main.me.UserInfoActivity

/**
 * 头像点击监听器，打开用户信息页
 */
internal class UserAvatarClickListener(
    private val replyModel: ReplyModel,
) : (View) -> Unit {
    override fun invoke(it: View) {
        val intent = Intent(it.context, UserInfoActivity::class.java)
        intent.putExtra("ID_KEY", replyModel.user_id)
        it.context.startActivity(intent)
    }
}
