/*
 * Shows one user's profile, looked up by an id read from the fragment arguments, above a single
 * RecyclerView that switches between a question list and a travel list. The profile is fetched
 * when the fragment is shown again, or on pull-to-refresh until one fetch has succeeded. A
 * successful fetch binds the user model and re-attaches the adapter for the tab stored in `type`.
 * The layout's click handlers arrive through the data-binding callback, which switches tabs,
 * follows the user and passes back clicks to a host-supplied BackListener.
 */
package com.lordefen.pinlequ.view.main.me

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.databinding.FragmentUserInfoBinding
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.view.base.BaseFragment
import com.lordefen.pinlequ.view.main.me.adapter.UserQAFragmentAdapter
import com.lordefen.pinlequ.view.main.me.adapter.UserTravelFragmentAdapter
import com.lordefen.pinlequ.view.weight.OverScrollLayout

class UserInfoFragment: BaseFragment() {

    private lateinit var binding: FragmentUserInfoBinding
    private var tripAdapter: UserTravelFragmentAdapter? = null
    private var qaAdapter: UserQAFragmentAdapter? = null

    private var userId = 0
    private var hasUser = false

    var type = 1

    companion object{
        const val AVATAR_IMAGE_PICKER = 2001
        const val LOGOUT_RESULT_CODE = 2002
        const val JUMP_REPLY = 2003
        const val APP_FINISH_CODE = 2004
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Reads the id under "ID_KEY". A fragment created without arguments throws here.
        userId  = arguments!!.getInt("ID_KEY")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_info, container, false)
        val view = binding.root
        // The question adapter is built up front because `type` starts on the question tab. The
        // travel adapter is only built when that tab is first opened.
        qaAdapter = UserQAFragmentAdapter(userId)

        setupCallback(binding)

        view.findViewById<OverScrollLayout>(R.id.overScrollLayout)
            ?.setScrollListener(object : OverScrollLayout.ScrollListener {
                override fun onScroll(scrolledHeight: Int) {}

                override fun onRefresh() {
                    refresh()
                }
            })

        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            Log.e("ZJY", "onHiddenChanged")
            // Fetches again every time the fragment is shown, so the follow state and the lists
            // match the latest server data.
            updateUserInfo(userId)
        }
    }

    private fun updateUserInfo(userId: Int) {
        UserApi.userSearch(userId){result ->
            result.onSuccess {
                // Set only on success, so `refresh` keeps retrying until the first profile
                // arrives.
                hasUser = true
                binding.userInfo = it
                // This only switches the label to the followed text. Any other value leaves the
                // text the layout already shows.
                if (it.is_follow == 1) {
                    binding.care.text = "已关注"
                }

                // Reloads whichever list tab was last selected, while the view is still there.
                if (view == null) return@onSuccess
                if (type == 1)
                    getQuestionList()
                else
                    getTravelList()
            }
        }
    }

    private fun setupCallback(binding: FragmentUserInfoBinding) {
        binding.callback = object : OnListInteractionListener {

            override fun onClickMyQA(view: View) {
                requireView().findViewById<View>(R.id.barQuestion).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.barTravel).visibility = View.INVISIBLE

                // Stores the chosen tab so that a later profile reload re-attaches the same list.
                type = 1
                getQuestionList()

            }

            override fun onClickMyTravel(view: View) {
                requireView().findViewById<View>(R.id.barTravel).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.barQuestion).visibility = View.INVISIBLE

                type = 2
                getTravelList()
            }

            override fun onClickCare(view: View) {

                val activity = requireActivity()
                if (!UserHelper.checkLogin(activity)) {
                    return
                }


                // Follows only a user who is not yet followed. Clicking when already followed does
                // nothing.
                if (binding.userInfo?.is_follow != 1) {

                    binding.userInfo?.let { userModel ->
                        QAApi.follow(userModel.id, true, context) {
                            it.onSuccess {
                                binding.care.text = "已关注"
                                // Marks the bound model as followed straight away, so a second
                                // click sends no duplicate follow request.
                                binding.userInfo?.is_follow = 1
                            }
                        }
                    }
                }
            }

            override fun onClickBack(view: View) {
                backListener?.onBack()
            }


        }
    }

    fun getQuestionList() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewHome)?.apply {
            adapter = qaAdapter
        }
    }

    fun getTravelList() {
        // Built once and then reused on every later switch to the travel tab, so its contents
        // survive tab changes.
        if (tripAdapter == null) {
            tripAdapter = UserTravelFragmentAdapter(requireActivity(), userId)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewHome).apply {
            adapter = tripAdapter
        }
    }

    var backListener: BackListener? = null
    /**
     * The host registers this to handle back clicks. If nothing is registered, the back click has
     * no effect.
     */
    fun setOnBackListener(onbackListener: BackListener) {
        this.backListener = onbackListener
    }

    fun refresh() {
        if (!hasUser) {
            // Only fires while no profile has loaded; after that, pull-to-refresh sends no
            // request. The fetch runs 500 ms later, and nothing is scheduled if the view is gone.
            view?.postDelayed({ updateUserInfo(userId) }, 500)
        }
    }

    /**
     * Implemented in `setupCallback` and called by the layout through `binding.callback`.
     */
    interface OnListInteractionListener {
        fun onClickMyQA(view: View)
        fun onClickMyTravel(view: View)
        fun onClickCare(view: View)
        fun onClickBack(view: View)
    }

    interface BackListener {
        fun onBack()
    }
}
