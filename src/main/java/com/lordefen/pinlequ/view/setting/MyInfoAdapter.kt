/*
 * Shows a fixed list of profile rows (avatar, nickname, gender, city) in a RecyclerView, reading
 * each value from the shared UserHelper.myInfo profile. Tapping a row opens an editor: an image
 * preview, a text input dialog, a bottom-sheet choice list or a city picker activity. The nickname
 * and gender editors send the change through UserApi.myInfoEdit. When that succeeds, they write
 * the new value into UserHelper.myInfo and call notifyDataSetChanged, which rebinds every row from
 * the updated profile. The city row only launches the picker with request code 100 and reads no
 * result itself.
 */
package com.lordefen.pinlequ.view.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItems
import com.mimevex.xiangkucun.utils.extension.toPx
import com.gcssloop.widget.RCImageView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.extension.loadAvatar
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.city.CitySelectActivity
import kotlinx.android.synthetic.main.layout_list_avatar_item.view.ivAvatar
import kotlinx.android.synthetic.main.layout_list_item.view.*

class MyInfoAdapter(val activity: MyInfoActivity) : RecyclerViewLoadMoreAdapter() {

    // The array order fixes the row positions, so positions 0 to 3 map to Avatar, NickName, Gender
    // and City; getItemCount and getItemViewType both index into it.
    private var types = arrayOf(RowType.Avatar, RowType.NickName, RowType.Gender, RowType.City)
    // Stays null until the avatar row is first bound, then holds the image view from the latest
    // bind of that row.
    var avatarView: ImageView? = null

    // Only the avatar type gets its own layout; every other type shares the generic item layout
    // that has tvText and tvRightText.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return if (viewType == RowType.Avatar.viewType) {
            ViewHolderHelper.createViewHolder(parent, R.layout.layout_list_avatar_item)
        } else {
            ViewHolderHelper.createViewHolder(parent, R.layout.layout_list_item)
        }
    }

    // Converts a position to its enum view type, e.g. position 2 gives Gender, which returns 3.
    override fun getItemViewType(position: Int): Int {
        val type = types[position]
        return type.viewType
    }

    override fun getItemCount(): Int = types.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        holder.itemView.apply {
            val type = types[position]
            when (type) {
                RowType.Avatar -> {
                    this@MyInfoAdapter.avatarView = this.findViewById<RCImageView>(R.id.ivAvatar)
                    // An empty string is passed when no profile is loaded.
                    ivAvatar.loadAvatar(UserHelper.myInfo?.wx_icon ?: "")
                    setOnSingleClickListener {
                        // The preview starts from ivAvatar and shows one image, the current icon,
                        // at index 0.
                        activity.showImages(ivAvatar, arrayOf<Any>(UserHelper.myInfo?.wx_icon ?: ""), 0)
                    }
                }
                RowType.NickName -> {
                    tvText.text = "昵称"
                    tvRightText.text = UserHelper.myInfo?.nickname
                    setOnSingleClickListener {
                        // Input is capped at 10 characters and prefilled with the current
                        // nickname; the lambda runs when the positive button is pressed.
                        MaterialDialog(activity).input(maxLength = 10, prefill = UserHelper.myInfo?.nickname) { dialog, text ->
                            if (text.isEmpty()) {
                                activity.showToast("请填写昵称")
                                // Because noAutoDismiss is set, returning here leaves the dialog
                                // open so the user can type a name.
                                return@input
                            } else {
                                UserApi.myInfoEdit(UserApi.InfoType.Nick, "$text") {
                                    if (it.isSuccess) {
                                        UserHelper.myInfo?.wx_nickname = text.toString()
                                        activity.showToast("更新成功")
                                        // Rebinding all rows makes every label re-read
                                        // UserHelper.myInfo.
                                        notifyDataSetChanged()
                                        dialog.dismiss()
                                    }
                                }
                            }
                        }.apply {
                            title(text = "请输入昵称")
                            positiveButton(text = "确定")
                            negativeButton(text = "取消") {
                                dismiss()
                            }
                            // With auto-dismiss off, the positive button no longer closes the
                            // dialog; it closes only on a successful update or on cancel.
                            noAutoDismiss()
                            show()
                        }
                    }
                }
                RowType.Gender -> {
                    tvText.text = "性别"
                    tvRightText.text = UserHelper.myInfo?.sexType?.display
                    setOnSingleClickListener {
                        MaterialDialog(context, BottomSheet()).apply {
                            // The peek height of 240 is converted to pixels with toPx before it is
                            // applied.
                            setPeekHeight(240.toPx())
                            title(text = "请选择性别")
                            listItems(items = listOf("男", "女")) { dialog, index, item ->
                                // Gender is sent as the 1-based position in the list
                                val currentIndex = index + 1
                                // For example, picking the second item (index 1) sends "2" and, on
                                // success, stores "2" in sex.
                                UserApi.myInfoEdit(UserApi.InfoType.Gender, "$currentIndex") {
                                    if (it.isSuccess) {
                                        UserHelper.myInfo?.sex = "$currentIndex"
                                        activity.showToast("更新成功")
                                        notifyDataSetChanged()
                                        dialog.dismiss()
                                    }
                                }
                                // This closes the sheet as soon as the request is sent, without
                                // waiting for the callback.
                                dialog.dismiss()
                            }
                            negativeButton(text = "取消")
                            show()
                        }
                    }
                }
                RowType.City -> {
                    tvText.text = "地区"
                    tvRightText.text = UserHelper.myInfo?.city
                    setOnSingleClickListener {
                        activity.startActivityForResult(
                            Intent(activity, CitySelectActivity::class.java),
                            100
                        )
                    }
                }
                RowType.Auth -> {
                    tvText.text = "实名认证"
                    tvRightText.text = UserHelper.myInfo?.city
                }
            }
            // The safe call covers a bound layout that has no viewLine view, where the synthetic
            // lookup yields null.
            viewLine?.visibility = View.VISIBLE
        }
    }

    // Each constant carries a distinct integer that serves as its RecyclerView view type.
    enum class RowType(val viewType: Int) {
        Avatar(1), NickName(2), Gender(3), City(4), Auth(5)
    }

}
