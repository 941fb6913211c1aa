/*
 * Holds one type of travel-photo feed as paged cards plus a footer row, and acts as the image
 * viewer's source for them. Paging is driven by TravelLoadMoreListener over page and list, and
 * refresh resets both. Card buttons get small listener objects given the view, model, adapter,
 * position and holder. lastPosition names the card that refreshLastPosition reloads, and the
 * viewer reads selectedModel and showIndex whenever it needs overlayView.
 */
package com.lordefen.pinlequ.view.main.travel.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutTravelItemBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.network.service.TravelApi
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.base.ShowImagesInterface
import com.lordefen.pinlequ.view.weight.IconFontButton
import com.stfalcon.imageviewer.StfalconImageViewer

/**
 * 旅拍 list of one type (Recommend or Follow), page by page; a card's pictures open in the image
 * viewer with like, follow, comment and share below them.
 */
open class TravelFragmentAdapter(val activity: Activity, val type: TravelApi.TravelType) :
    RecyclerViewLoadMoreAdapter(), ShowImagesInterface {

    /**
     * Next page for the load listener; refresh puts it back to 1.
     */
    var page = 1
    val list: MutableList<TravelPhotoModel> = arrayListOf()

    // The row a detail screen, share or viewer was opened from, refreshed on return.
    var lastPosition = -1
    var lastHolderHelper: ViewHolderHelper? = null

    // The picture and card the viewer shows.
    var showIndex = 0
    var selectedModel: TravelPhotoModel? = null
    var footerView: View? = null

    override val showActivity: Activity
        get() = activity
    override var viewer: StfalconImageViewer<Any>? = null

    /**
     * Actions of the selected card below the viewer.
     */
    override val overlayView: View?
        get() {
            val model = selectedModel ?: return null
            // Each read inflates a new footer and stores it in footerView, replacing the previous
            // one.
            val view = LayoutInflater.from(showActivity).inflate(R.layout.layout_travel_show_footer, null)
            footerView = view
            // The page label is one-based: showIndex 2 with 5 pictures reads "3/5".
            view.findViewById<android.widget.TextView>(R.id.tvPage).text = "${showIndex + 1}/${model.pics.size}"
            view.findViewById<IconFontButton>(R.id.buttonZan).apply {
                text = model.zanText
                // A card already liked (is_zan 1) cannot be liked again, and the follow button is
                // hidden once is_follow is 1.
                isEnabled = model.is_zan != 1
                setOnSingleClickListener(OverlayZanClickListener(model, view, this@TravelFragmentAdapter))
            }
            view.findViewById<View>(R.id.buttonFollow).apply {
                visibility = if (model.is_follow == 1) View.GONE else View.VISIBLE
                setOnSingleClickListener(OverlayFollowClickListener(model, view, this@TravelFragmentAdapter))
            }
            view.findViewById<View>(R.id.buttonComment).setOnSingleClickListener(OverlayReplyClickListener(model, view, this))
            view.findViewById<View>(R.id.buttonShare).setOnSingleClickListener(OverlayShareClickListener(model, view, this))
            return view
        }

    init {
        setListener(TravelLoadMoreListener(this))
    }

    fun refresh() {
        // Skipped while a page is loading, so a late page is not appended to the cleared list.
        if (state == FooterState.loading) return
        list.clear()
        page = 1
        // The list is empty and the state idle, so only the footer row remains until page 1
        // arrives.
        state = FooterState.idle
        notifyDataSetChanged()
    }

    /**
     * Reloads the card last acted on and repaints its row.
     */
    fun refreshLastPosition() {
        // A lastPosition of -1, or a row no longer in the list, finds nothing, so no request is
        // made.
        val model = list.getOrNull(lastPosition) ?: return
        // Asks for page 1 with this card's id as a string; RefreshLastPositionLambda receives the
        // answer along with the model and this adapter.
        TravelApi.mobileTripIndex(type, 1, model.id.toString(), null, RefreshLastPositionLambda(model, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return if (viewType == 1) {
            ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_travel_item)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Positions below list.size are cards (type 1), and the single extra row is the footer; for
     * example, 10 cards give 11 items with the footer at position 10.
     */
    override fun getItemViewType(position: Int): Int = if (position < list.size) 1 else FOOTER_TAG

    override fun getItemCount(): Int = list.size + 1

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        // Only card rows are filled here, but the base class still gets every row, footer
        // included.
        if (holder.itemViewType == 1) {
            setupTravel(holder, position)
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * Open so that subclasses can bind cards differently; it returns early if the holder has no
     * card binding.
     */
    open fun setupTravel(holder: ViewHolderHelper, position: Int) {
        val binding = holder.dataBinding as? LayoutTravelItemBinding ?: return
        val model = list[position]
        val view = holder.itemView
        binding.model = model
        binding.banner.setImageLoader(TravelBannerImageLoader())
            .setOnBannerListener(SetupTravelBannerClickListener(view, model, this, position, holder))
            .isAutoPlay(false)
            .setImages(model.pics)
            .start()
        binding.banner.setOnPageChangeListener(PageIndicatorListener(view, model))
        binding.buttonFollow.apply {
            // A followed author gets a gray filled button with white text; otherwise the button is
            // a red outline with red text.
            if (model.is_follow == 1) {
                setBackgroundResource(R.drawable.bg_gray2_r32)
                setTextColor(resources.getColor(R.color.white))
            } else {
                setBackgroundResource(R.drawable.btn_red_stroke_selector)
                setTextColor(resources.getColor(R.color.red6))
            }
            setOnSingleClickListener(SetupTravelFollowClick(view, model, this@TravelFragmentAdapter, position, holder))
        }
        binding.buttonZan.apply {
            // A liked card disables the like button and turns it into a filled red gradient.
            isEnabled = model.is_zan != 1
            if (model.is_zan == 1) {
                setBackgroundResource(R.drawable.bg_red1_gradient_r32)
                setTextColor(resources.getColor(R.color.white))
            } else {
                setBackgroundResource(R.drawable.btn_red_stroke_selector)
                setTextColor(resources.getColor(R.color.red6))
            }
            setOnSingleClickListener(ZanClickAction(view, model, binding))
        }
        binding.buttonComment.setOnSingleClickListener(SetupTravelReplyClick(model, this, position, holder))
        binding.buttonShare.setOnSingleClickListener(SetupTravelShareClick(view, model, this, position, holder))
        binding.userInfo.setOnSingleClickListener(OpenUserInfoAction(view, model))
        // Collapsed text shows five lines. The show-all icon appears only when the text is
        // collapsed and longer than 50 characters, so 51 collapsed characters show it and 50 do
        // not.
        binding.tvContent.maxLines = if (model.isShowAll) Int.MAX_VALUE else 5
        binding.iconShowAll.visibility =
            if (!model.isShowAll && model.contentsDisplay.length > 50) View.VISIBLE else View.GONE
        binding.iconShowAll.setOnSingleClickListener(SetupTravelShowAllClick(view, model))
    }
}
