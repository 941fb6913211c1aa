/*
 * Builds the home screen: it sizes the header image to the status bar plus a fixed height, wires
 * single-click entries to the city, search and message screens, and attaches a HomeAdapter to the
 * list. Loading runs through refreshData, both at view creation and on pull-to-refresh. It
 * requests home data for the adapter's current listType and resets the adapter on success.
 */
package com.lordefen.pinlequ.view.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mimevex.xiangkucun.utils.extension.toPx
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.startNewActivity
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.statusBarHeight
import com.lordefen.pinlequ.model.HomeModel
import com.lordefen.pinlequ.network.service.PinLeQuApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.view.main.city.CityActivity
import com.lordefen.pinlequ.view.main.home.adapter.HomeAdapter
import com.lordefen.pinlequ.view.message.MessageActivity
import com.lordefen.pinlequ.view.search.SearchActivity
import com.lordefen.pinlequ.view.weight.IconFontView

/**
 * 首页
 */
class HomeFragment : Fragment() {

    /**
     * Held as a field so refreshData can read its listType and reset the same instance the
     * RecyclerView shows.
     */
    private val homeAdapter = HomeAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = inflater.inflate(R.layout.fragment_home, container, false)

        // 请求StatusBar高度 + 256dp作为首页高度
        val topViewHeight = rootView.context.statusBarHeight() + 256.toPx()
        // The params are read, edited and set back so the view takes the new height; for example,
        // a 72 px status bar plus 256 dp at density 3 (768 px) gives 840 px.
        val layoutParams = rootView.findViewById<ImageView>(R.id.ivHeaderBG).layoutParams
        layoutParams.height = topViewHeight
        rootView.findViewById<ImageView>(R.id.ivHeaderBG).layoutParams = layoutParams

        // 选择城市
        rootView.findViewById<LinearLayout>(R.id.layoutCity).setOnSingleClickListener {
            rootView.context.startNewActivity(CityActivity::class.java)
        }
        // 搜索
        rootView.findViewById<LinearLayout>(R.id.layoutSearchBar).setOnSingleClickListener {
            rootView.context.startNewActivity(SearchActivity::class.java)
        }
        // 消息
        rootView.findViewById<IconFontView>(R.id.iconMessage).setOnSingleClickListener {
            // checkLogin decides whether the message screen opens; when it returns false, nothing
            // is started.
            if (!UserHelper.checkLogin(rootView.context))
                return@setOnSingleClickListener

            rootView.context.startNewActivity(MessageActivity::class.java)
        }

        // Adapter
        rootView.findViewById<RecyclerView>(R.id.recyclerViewHome).adapter = homeAdapter

        // 下拉刷新
        rootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            refreshData()
        }
        // 请求数据
        rootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        refreshData()

        return rootView
    }

    /**
     * 重置数据
     */
    private fun refreshData() {
        // The result arrives in the callback, and only a successful result changes the adapter.
        PinLeQuApi.homeRequest(homeAdapter.listType) { model ->
            // 请求正常
            if (model.isSuccess) {
                homeAdapter.resetTypes(model.getOrNull() as HomeModel)
            }
            // Success or failure, the spinner stops, so the list can be pulled again. view is null
            // once the fragment's view is gone, so the spinner update is skipped then.
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
                false
        }
    }

}
