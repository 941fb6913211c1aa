/*
 * Shows the user's profile page and sends each menu tap to its screen. FragmentMeBinding fills the
 * profile fields from its myInfo variable and takes the tap handlers from its callback variable,
 * both set here. updateUserInfo runs when the view is created, on every resume and whenever the
 * fragment is unhidden. Each run first shows the info cached in UserHelper, then replaces it with
 * a fresh UserApi response. Avatar viewing and result handling come from AvatarChangeInterface,
 * for which this class supplies the viewer, the avatar view and the activity.
 */
package com.lordefen.pinlequ.view.main.me

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.databinding.FragmentMeBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.startNewActivity
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.view.base.AvatarChangeInterface
import com.lordefen.pinlequ.view.follow.FollowerActivity
import com.lordefen.pinlequ.view.fund.MyFundActivity
import com.lordefen.pinlequ.view.integral.IntegralActivity
import com.lordefen.pinlequ.view.order.OrderActivity
import com.lordefen.pinlequ.view.qa.MyQAActivity
import com.lordefen.pinlequ.view.setting.SettingActivity
import com.lordefen.pinlequ.view.travel.MyTravelPhotoActivity
import com.lordefen.pinlequ.view.withdrawal.WithdrawalActivity
import com.lordefen.pinlequ.view.withdrawal.detail.WithdrawalDetailActivity
import com.stfalcon.imageviewer.StfalconImageViewer

class MeFragment : Fragment(), AvatarChangeInterface {

    interface OnListInteractionListener {
        fun onClickSetting(view: View)
        fun onClickFollow(view: View)
        fun onClickZan(view: View)
        fun onClickIntegral(view: View)
        fun onClickOrder(view: View, index: Int)
        fun onClickMyQA(view: View)
        fun onClickMyTravel(view: View)
        fun onClickFav(view: View)
        fun onClickFund(view: View)
        fun onClickWithdrawal(view: View)
        fun onClickWithdrawalDetail(view: View)
        fun onClickTask(view: View)
    }

    companion object {
        const val AVATAR_IMAGE_PICKER = 2001
        const val LOGOUT_RESULT_CODE = 2002
        const val JUMP_REPLY = 2003
        const val APP_FINISH_CODE = 2004
    }

    private lateinit var binding:FragmentMeBinding

    override var viewer: StfalconImageViewer<Any>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_me,
            container,
            false
        )

        val view = binding.root
        setupCallback(binding)

        updateUserInfo()

        return view
    }

    /**
     * Fragments switched with show/hide transactions get no onResume when they become visible
     * again, so the profile is reloaded here whenever hidden turns false.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateUserInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        updateUserInfo()
    }

    /**
     * When logged out, this resets the avatar, clears the bound info, shows the not-logged-in
     * label and returns without a request. When logged in, it binds the cached UserHelper.myInfo
     * at once and then asks UserApi for fresh data. Only a successful response overwrites the
     * cache and rebinds, so a failed request leaves the cached values on screen.
     */
    private fun updateUserInfo() {

        if (!UserHelper.isLogin) {
            binding.ivAvatar.setImageResource(R.mipmap.ic_avatar)
            binding.myInfo = null
            // Fragment.view is still null while onCreateView runs, so on the first call this write
            // is skipped; it takes effect from the later onResume or onHiddenChanged calls.
            view?.findViewById<TextView>(R.id.tvName)?.text = "未登录"
            return
        }

        binding.myInfo = UserHelper.myInfo
        UserApi.myInfo {
            if (it.isSuccess) {
                // A successful result must carry a value; the !! throws if it is null.
                val info = it.getOrNull()!!
                UserHelper.myInfo = info
                binding.myInfo = UserHelper.myInfo
                view?.findViewById<TextView>(R.id.tvName)?.text = info.nickname
            }
        }
    }

    private fun setupCallback(binding:FragmentMeBinding) {
        binding.tvName.setOnSingleClickListener {
            // Only the login check runs here; its Boolean result is not used.
            UserHelper.checkLogin(context!!)
        }

        binding.ivAvatar.setOnSingleClickListener {
            if (!UserHelper.checkLogin(context!!)) {
                return@setOnSingleClickListener
            }
            // With no cached info or icon, the viewer gets an empty string, and the default avatar
            // drawable is passed as the placeholder.
            val imageUrl = UserHelper.myInfo?.wx_icon ?: ""
            val placeholder = resources.getDrawable(R.mipmap.ic_avatar)
            showImages(binding.ivAvatar, arrayOf<Any>(imageUrl), placeholder = placeholder)
        }

        // Handlers called from the layout. Follow, zan, integral, order, QA and travel return
        // early when checkLogin fails; settings, fav, fund, withdrawal, withdrawal detail and task
        // open without a check.
        binding.callback = object : OnListInteractionListener {
            override fun onClickSetting(view: View) {
                val intent = Intent(context, SettingActivity::class.java)
                // This is started on the host activity, so the result goes to the activity's
                // onActivityResult rather than this fragment's.
                activity?.startActivityForResult(intent, LOGOUT_RESULT_CODE)
            }

            override fun onClickFollow(view: View) {
                if (!UserHelper.checkLogin(context!!)) {
                    return
                }
                view.context.startNewActivity(FollowerActivity::class.java)
            }

            override fun onClickZan(view: View) {
                if (!UserHelper.checkLogin(context!!)) {
                    return
                }
                ZanDetailDialog.Builder(context!!)
                    .create()
                    .show()
            }

            override fun onClickIntegral(view: View) {
                if (!UserHelper.checkLogin(context!!)) {
                    return
                }
                val intent = Intent(context, IntegralActivity::class.java)
                // Request code 100 also goes through the activity; onClickTask opens the same
                // screen in the same way.
                activity?.startActivityForResult(intent, 100)
            }

            override fun onClickOrder(view: View, index: Int) {
                if (!UserHelper.checkLogin(context!!)) {
                    return
                }
                OrderActivity.newInstance(view.context, index)
            }

            override fun onClickMyQA(view: View) {
                if (!UserHelper.checkLogin(context!!)) {
                    return
                }
                view.context.startNewActivity(MyQAActivity::class.java)
            }

            override fun onClickMyTravel(view: View) {
                if (!UserHelper.checkLogin(context!!)) {
                    return
                }
                view.context.startNewActivity(MyTravelPhotoActivity::class.java)
            }

            override fun onClickFav(view: View) {
                view.context.startNewActivity(MyFollowQuestionActivity::class.java)
            }

            override fun onClickFund(view: View) {
                view.context.startNewActivity(MyFundActivity::class.java)
            }

            override fun onClickWithdrawal(view: View) {
                view.context.startNewActivity(WithdrawalActivity::class.java)
            }

            override fun onClickWithdrawalDetail(view: View) {
                view.context.startNewActivity(WithdrawalDetailActivity::class.java)
            }

            override fun onClickTask(view: View) {
                val intent = Intent(context, IntegralActivity::class.java)
                activity?.startActivityForResult(intent, 100)
            }
        }
    }

    /**
     * Results started from this fragment go to onActivityResultHandle from AvatarChangeInterface
     * after the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onActivityResultHandle(requestCode, resultCode, data)
    }


    /**
     * Looked up on each read, so it is null before the view exists or after it is destroyed.
     */
    override val avatarView: ImageView? get() = view?.findViewById(R.id.ivAvatar)

    /**
     * Throws when read while the fragment is not attached to an activity.
     */
    override val showActivity: Activity get() = activity!!
}
