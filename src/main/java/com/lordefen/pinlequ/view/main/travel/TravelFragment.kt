/*
 * Hosts the travel feed, which has two tabs, recommend and follow. Each tab has its own
 * TravelFragmentAdapter, and the single RecyclerView switches between them. lastType records the
 * visible tab: tab clicks check it to ignore taps on the tab already shown, and pull-to-refresh
 * uses it to reload only that tab. The publish button needs a login and opens the publish screen,
 * unless an upload is still running. onResume and the public refresh act on both adapters.
 */
package com.lordefen.pinlequ.view.main.travel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.network.service.TravelApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.utils.PublishContentHelper
import com.lordefen.pinlequ.view.main.travel.adapter.TravelFragmentAdapter
import com.lordefen.pinlequ.view.travel.PublishTravelPhotoActivity

class TravelFragment : Fragment() {
    private var recommendAdapter: TravelFragmentAdapter? = null
    private var followAdapter: TravelFragmentAdapter? = null
    /**
     * Starts as Recommend to match the adapter attached in onCreateView. Each tab handler updates
     * it before swapping adapters, so the two stay in step.
     */
    private var lastType = TravelApi.TravelType.Recommend

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_travel, container, false)
        // activity!! throws if the fragment is not attached to an activity when its view is
        // created.
        recommendAdapter = TravelFragmentAdapter(activity!!, TravelApi.TravelType.Recommend)
        followAdapter = TravelFragmentAdapter(activity!!, TravelApi.TravelType.Follow)
        // Both adapters outlive tab switches, so switching back reattaches the same adapter
        // instead of building a new one.
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = recommendAdapter
        view.findViewById<LinearLayout>(R.id.layoutPublishTravel).setOnSingleClickListener {
            val context = view.context
            if (!UserHelper.checkLogin(context)) {
                return@setOnSingleClickListener
            }
            if (!PublishContentHelper.inPublish) {
                // The activity, not this fragment, launches the screen with request code 100, so
                // any result goes to the activity's onActivityResult.
                activity?.startActivityForResult(
                    Intent(
                        context,
                        PublishTravelPhotoActivity::class.java
                    ), 100
                )
            } else {
                // Because of noAutoDismiss, the dialog closes only when the negative button's
                // callback calls dismiss.
                MaterialDialog(context).title(text = "正在上传旅拍，请稍后再发。").negativeButton(text = "知道了") {
                    it.dismiss()
                }.noAutoDismiss().show()
            }
        }
        // Attaches recommendAdapter, shows the recommend bar, and sets the recommend text to the
        // text2 color and the follow text to text3. The follow handler below does the mirror of
        // this.
        view.findViewById<FrameLayout>(R.id.layoutRecommend).setOnSingleClickListener {
            if (lastType == TravelApi.TravelType.Recommend) {
                return@setOnSingleClickListener
            }
            lastType = TravelApi.TravelType.Recommend
            view.findViewById<RecyclerView>(R.id.recyclerView).adapter = recommendAdapter
            view.findViewById<View>(R.id.barFollow).isVisible = false
            view.findViewById<View>(R.id.barRecommend).isVisible = true
            view.findViewById<TextView>(R.id.tvFollow).setTextColor(view.context.resources.getColor(R.color.text3))
            view.findViewById<TextView>(R.id.tvRecommend).setTextColor(view.context.resources.getColor(R.color.text2))
        }
        view.findViewById<FrameLayout>(R.id.layoutFollow).setOnSingleClickListener {
            if (lastType == TravelApi.TravelType.Follow) {
                return@setOnSingleClickListener
            }
            lastType = TravelApi.TravelType.Follow
            view.findViewById<RecyclerView>(R.id.recyclerView).adapter = followAdapter
            view.findViewById<View>(R.id.barRecommend).isVisible = false
            view.findViewById<View>(R.id.barFollow).isVisible = true
            view.findViewById<TextView>(R.id.tvRecommend).setTextColor(view.context.resources.getColor(R.color.text3))
            view.findViewById<TextView>(R.id.tvFollow).setTextColor(view.context.resources.getColor(R.color.text2))
        }
        // After a 200 ms delay, stops the spinner and refreshes only the adapter for the tab that
        // is current at that moment. The other list is left as it is.
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { 
            view.handler.postDelayed({
                view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                if (lastType == TravelApi.TravelType.Recommend) {
                    recommendAdapter?.refresh()
                } else {
                    followAdapter?.refresh()
                }
            }, 200)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Both adapters get refreshLastPosition, including the one whose tab is hidden.
        recommendAdapter?.refreshLastPosition()
        followAdapter?.refreshLastPosition()
    }

    // 显示刷新动画，延迟后刷新两个列表
    fun refresh() {
        // When no view exists, the safe calls turn this into a no-op. The delayed block reads view
        // again, since it may be gone by then.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = true
        view?.handler?.postDelayed({
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
                false
            recommendAdapter?.refresh()
            followAdapter?.refresh()
        }, 300)
    }
}
