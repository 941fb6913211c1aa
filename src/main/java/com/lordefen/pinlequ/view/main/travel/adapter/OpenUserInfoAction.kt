/*
 * Opens the profile screen for a photo's author when invoked as a click handler.
 */
package com.lordefen.pinlequ.view.main.travel.adapter

import android.content.Intent
import android.view.View

import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.view.main.me.UserInfoActivity

class OpenUserInfoAction(private val view: View, private val model: TravelPhotoModel) : (View) -> Unit {

    /**
     * The clicked view argument is unused; the constructor's view supplies the context and starts
     * the activity.
     */
    override fun invoke(it: View) {
        val intent = Intent(view.context, UserInfoActivity::class.java)
        intent.putExtra("ID_KEY", model.user_id)
        view.context.startActivity(intent)
    }
}
