/*
 * Shows the user's own profile rows and saves changes to them. It implements AvatarChangeInterface
 * by exposing showActivity, viewer and the adapter's avatar view. A city chosen in the city picker
 * comes back through onActivityResult and is sent to the server.
 */
package com.lordefen.pinlequ.view.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.view.base.AvatarChangeInterface
import com.lordefen.pinlequ.view.base.BaseToolbarActivity
import com.lordefen.pinlequ.view.travel.PublishTravelPhotoActivity
import com.stfalcon.imageviewer.StfalconImageViewer

/**
 * 个人资料: avatar, nickname, gender and city rows; each change is saved on the server.
 */
class MyInfoActivity : BaseToolbarActivity(), AvatarChangeInterface {

    private val adapter = MyInfoAdapter(this)

    override val showActivity: Activity
        get() = this
    override var viewer: StfalconImageViewer<Any>? = null
    override val avatarView: ImageView?
        get() = adapter.avatarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        setTitle("个人资料")
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to onActivityResultHandle first. The city branch needs request
        // code 100, result code CITY_PICKER and a non-null name.
        onActivityResultHandle(requestCode, resultCode, data)
        val city = data?.getStringExtra(PublishTravelPhotoActivity.CITY_NAME_PRAM)
        if (requestCode == 100 && resultCode == PublishTravelPhotoActivity.CITY_PICKER && city != null) {
            UserApi.myInfoEdit(UserApi.InfoType.City, city) {
                if (it.isSuccess) {
                    // On success, the cached user info takes the new city and the rows are redrawn
                    // to show it.
                    UserHelper.myInfo?.city = city
                    showToast("更新成功")
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
