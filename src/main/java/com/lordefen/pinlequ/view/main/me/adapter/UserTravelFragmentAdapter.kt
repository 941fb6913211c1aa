/*
 * Shows one user's travel-photo posts as paged cards followed by a single footer row, and supplies
 * the overlay for the full-screen image viewer. The load-more listener fetches the next page for
 * userId, appends it to list and moves page forward while the server reports more pages. Card
 * bindings hand the model, position and holder to banner, page-change and show-all listeners. The
 * viewer reads selectedModel and showIndex whenever it asks for overlayView.
 */
package com.lordefen.pinlequ.view.main.me.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutUserInfoTravelItemBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.network.service.TravelApi
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.base.ShowImagesInterface
import com.lordefen.pinlequ.view.weight.IconFontButton
import com.stfalcon.imageviewer.StfalconImageViewer

/**
 * A user's 旅拍 on the profile page, page by page; pictures open in the image viewer with like and
 * share below them.
 */
class UserTravelFragmentAdapter(val activity: FragmentActivity, userId: Int) :
    RecyclerViewLoadMoreAdapter(), ShowImagesInterface {

    /**
     * Next page to request; it only advances after a successful page that is not the last.
     */
    private var page = 1
    private val list = ArrayList<TravelPhotoModel>()

    var showIndex = 0
    var selectedModel: TravelPhotoModel? = null
    var footerView: View? = null

    override val showActivity: Activity
        get() = activity
    override var viewer: StfalconImageViewer<Any>? = null

    override val overlayView: View?
        get() {
            val model = selectedModel ?: return null
            // A new footer view is inflated on every read and stored in footerView, replacing the
            // previous one.
            val view = LayoutInflater.from(activity).inflate(R.layout.layout_travel_show_footer, null)
            footerView = view
            // The page label is one-based: showIndex 0 with 4 pictures reads "1/4".
            view.findViewById<TextView>(R.id.tvPage).text = "${showIndex + 1}/${model.pics.size}"
            // Follow and comment are hidden here, so only like and share are offered.
            view.findViewById<View>(R.id.buttonFollow).visibility = View.GONE
            view.findViewById<View>(R.id.buttonComment).visibility = View.GONE
            view.findViewById<IconFontButton>(R.id.buttonZan).apply {
                text = model.zanText
                setOnSingleClickListener(OverlayZanClickListener(model, view, this@UserTravelFragmentAdapter))
            }
            view.findViewById<View>(R.id.buttonShare).setOnSingleClickListener(OverlayShareClickListener(model, view, this))
            return view
        }

    init {
        setListener(object : RecyclerViewLoadMoreAdapterListener {
            override fun onLoadMore() {
                TravelApi.tripSearch(userId, page) { result ->
                    if (result.isFailure) {
                        state = FooterState.error
                    }
                    result.getOrNull()?.let {
                        // Example: with total_page 3, loading page 1 moves page to 2 and stays
                        // idle, while loading page 3 sets nomore. A failed request sets error and
                        // adds nothing, because getOrNull returns null.
                        if (it.total_page > page) {
                            page++
                            state = FooterState.idle
                        } else {
                            state = FooterState.nomore
                        }
                        list.addAll(it.list)
                        notifyDataSetChanged()
                    }
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return if (viewType == 1) {
            ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_user_info_travel_item)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Positions below list.size are cards (type 1), and the one extra row is the footer; for
     * example, 6 cards give 7 items with the footer at position 6.
     */
    override fun getItemViewType(position: Int): Int = if (position < list.size) 1 else FOOTER_TAG

    override fun getItemCount(): Int = list.size + 1

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        (holder.dataBinding as? LayoutUserInfoTravelItemBinding)?.let { binding ->
            val model = list[position]
            val view = holder.itemView
            binding.model = model
            binding.banner.setImageLoader(ProductImageLoader())
                .setOnBannerListener(ProductBannerListener(view, model, this, position, holder))
                .isAutoPlay(false)
                .setImages(model.pics)
                .start()
            binding.banner.setOnPageChangeListener(ProductPageChangeListener(view, model))
            // Collapsed text is cut to five lines. The show-all icon appears only when the text is
            // collapsed and longer than 50 characters, so 80 collapsed characters show it.
            binding.tvContent.maxLines = if (model.isShowAll) Int.MAX_VALUE else 5
            binding.iconShowAll.visibility =
                if (!model.isShowAll && model.contentsDisplay.length > 50) View.VISIBLE else View.GONE
            binding.iconShowAll.setOnSingleClickListener(ProductShowAllListener(view, model))
        }
        // The base class is called for every row, footer included; card content is filled only
        // when the binding is the card binding.
        super.onBindViewHolder(holder, position)
    }
}
