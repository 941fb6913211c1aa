/*
 * Shows a list of users for either the following or the followers screen, built on a load-more
 * base adapter. setType swaps the mode and the backing list, and every count, type and bind method
 * reads that mode, since following mode puts a header row at position 0 and shifts each user down
 * by one. An empty list shrinks to one placeholder row with a refresh button. A tap on a row's
 * follow button calls QAApi.follow, and on success the adapter updates the list or the row in
 * place and tells the Listener.
 */
package com.lordefen.pinlequ.view.follow

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.extension.loadAvatar
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.UserInfoModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.main.me.UserInfoActivity
import com.lordefen.pinlequ.view.weight.IconFontView

class FollowAdapter(private val listener: Listener): RecyclerViewLoadMoreAdapter() {

    /**
     * Host callbacks: onRefresh comes from the placeholder's button, and onCancelFollowing or
     * onAddFollowing comes after a successful follow call.
     */
    interface Listener{
        fun onRefresh()
        fun onCancelFollowing()
        fun onAddFollowing()
    }

    private var type = FollowerActivity.FollowType.Following
    private var list: ArrayList<UserInfoModel> = ArrayList()

    fun setType(type: FollowerActivity.FollowType, list: List<UserInfoModel>){
        this.type = type
        // The list is copied, so the removal in the click handler changes only this adapter's list
        // and not the caller's.
        this.list = ArrayList(list)
        // Both the row count and the view types depend on the mode and the list, so a full redraw
        // is needed rather than a ranged notify.
        notifyDataSetChanged()
    }

    // View types: 1 = user item, 2 = empty placeholder, 3 = title header
    override fun onCreateViewHolder(parent: ViewGroup, 
viewType: Int): ViewHolderHelper{
        return when(viewType){
            1 -> {
                ViewHolderHelper.createViewHolder(parent, R.layout.layout_follower_item)
            }
            2 -> {
                ViewHolderHelper.createViewHolder(parent, R.layout.layout_empty)
            }
            3 -> {
                ViewHolderHelper.createViewHolder(parent, R.layout.layout_follower_title)
            }
            else -> {
                // Any other view type is left to RecyclerViewLoadMoreAdapter to build.
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An empty list gives the placeholder type whatever the position, which matches
        // getItemCount returning 1.
        if(list.size == 0){
            return 2
        }
        // Example with 3 users: in following mode itemCount is 4, position 0 is the header (3) and
        // positions 1 to 3 are users; in followers mode itemCount is 3 and positions 0 to 2 are
        // all users. Only positions past itemCount-1 reach the base class.
        return when(position){
            0 -> {
                if (type == FollowerActivity.FollowType.Following){
                    3
                }else{
                    1
                }
            }
            in 1..(itemCount-1) -> {
                1
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun getItemCount(): Int {
        if(list.size == 0){
            return 1
        }
        // One extra row is counted for the header, in following mode only.
        return list.size+if(type == FollowerActivity.FollowType.Following) 1 else 0
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        when(holder.itemViewType){
            2 -> {
                val view = holder.itemView
                view.findViewById<TextView>(R.id.tvEmptyTitle).visibility = View.GONE
                view.findViewById<TextView>(R.id.tvEmptySubtitle).text = if(type == FollowerActivity.FollowType.Following) "你还没有关注其他人哦~" else "你还没有粉丝哦~"
                view.findViewById<Button>(R.id.buttonRefresh).setOnSingleClickListener {
                    listener.onRefresh()
                }
            }
            1 -> {
                val view = holder.itemView

                // The header offset is removed, so in following mode position 1 maps to list[0],
                // while in followers mode position 0 maps to list[0].
                val index = position-(if(type == FollowerActivity.FollowType.Following) 1 else 0)

                val model = list[index]
                view.findViewById<RCImageView>(R.id.ivAvatar).loadAvatar(model.wx_icon)
                view.findViewById<TextView>(R.id.tvName).text = model.nickname
                view.findViewById<IconFontView>(R.id.iconGender).text = view.context.resources.getString(model.sexType.icon)
                view.findViewById<IconFontView>(R.id.iconGender).setTextColor(view.context.resources.getColor(model.sexType.color))
                // In following mode the button always shows the followed style, whatever is_follow
                // holds. In followers mode the style follows is_follow.
                if(type == FollowerActivity.FollowType.Following){
                    view.findViewById<Button>(R.id.buttonFollow).setBackgroundResource(R.drawable.bg_gray2_r32)
                    view.findViewById<Button>(R.id.buttonFollow).setTextColor(view.findViewById<Button>(R.id.buttonFollow).context.resources.getColor(R.color.white))
                    view.findViewById<Button>(R.id.buttonFollow).text = "已关注"
                }else{
                    if(model.is_follow == 1){
                        view.findViewById<Button>(R.id.buttonFollow).setBackgroundResource(R.drawable.bg_gray2_r32)
                        view.findViewById<Button>(R.id.buttonFollow).setTextColor(view.findViewById<Button>(R.id.buttonFollow).context.resources.getColor(R.color.white))
                        view.findViewById<Button>(R.id.buttonFollow).text = "已关注"
                    }else{
                        view.findViewById<Button>(R.id.buttonFollow).text = "+关注"
                        view.findViewById<Button>(R.id.buttonFollow).setBackgroundResource(R.drawable.btn_red_stroke_selector)
                        view.findViewById<Button>(R.id.buttonFollow).setTextColor(view.findViewById<Button>(R.id.buttonFollow).context.resources.getColor(R.color.red6))
                    }
                }

                view.findViewById<Button>(R.id.buttonFollow).setOnSingleClickListener {
                    // The second argument is true when the user is currently followed. The
                    // callback acts only when the result reports success.
                    QAApi.follow(model.id, model.is_follow == 1, it.context){
                        if(it.isSuccess){
                            if(type == FollowerActivity.FollowType.Following){
                                // The user is dropped from the list and everything is redrawn. If
                                // this was the last user, the next layout shows the placeholder
                                // row.
                                list.remove(model)
                                notifyDataSetChanged()
                                listener.onCancelFollowing()
                            }else{
                                if(model.is_follow == 1){
                                    listener.onCancelFollowing()
                                    // The model is changed in place, so a later rebind shows the
                                    // new state. The button is also restyled directly here without
                                    // any notify call.
                                    model.is_follow = 0
                                    view.findViewById<Button>(R.id.buttonFollow).text = "+关注"
                                    view.findViewById<Button>(R.id.buttonFollow).setBackgroundResource(R.drawable.btn_red_stroke_selector)
                                    view.findViewById<Button>(R.id.buttonFollow).setTextColor(view.findViewById<Button>(R.id.buttonFollow).context.resources.getColor(R.color.red6))
                                }else{
                                    listener.onAddFollowing()
                                    model.is_follow = 1
                                    view.findViewById<Button>(R.id.buttonFollow).setBackgroundResource(R.drawable.bg_gray2_r32)
                                    view.findViewById<Button>(R.id.buttonFollow).setTextColor(view.findViewById<Button>(R.id.buttonFollow).context.resources.getColor(R.color.white))
                                    view.findViewById<Button>(R.id.buttonFollow).text = "已关注"
                                }
                            }
                        }
                    }
                }
                view.findViewById<LinearLayout>(R.id.followUserInfo).setOnSingleClickListener {
                    val intent = Intent(it.context,UserInfoActivity::class.java)
                    // Only the user's id is passed, under "ID_KEY", and UserInfoActivity is
                    // expected to load the rest.
                    intent.putExtra("ID_KEY", model.id)
                    it.context.startActivity(intent)
                }
            }
        }
        // The base adapter's bind runs after this, for every view type, including the placeholder
        // and the header.
        super.onBindViewHolder(holder, position)
    }
}
