/*
 * Opens the full-screen image viewer when a banner picture is tapped. Before that, it records the
 * row position, holder, picture index and model on the adapter, so later callbacks can find the
 * row. While the viewer is open, the page counter in the adapter's footer follows the picture on
 * screen.
 */
package com.lordefen.pinlequ.view.main.travel.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.stfalcon.imageviewer.listeners.OnImageChangeListener
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

internal class SetupTravelBannerClickListener(private val withView: View, private val travelModel: TravelPhotoModel, private val adapter: TravelFragmentAdapter, private val position: Int, private val holder: ViewHolderHelper): OnBannerListener {
    override fun OnBannerClick(i: Int) {
        // The safe cast gives null instead of throwing when the banner's view at index i is not an
        // ImageView.
        var imageView = withView.findViewById<Banner>(R.id.banner).imageViews[i] as? ImageView

        adapter.lastPosition = position
        adapter.lastHolderHelper = holder
        adapter.showIndex = i
        adapter.selectedModel = travelModel

        adapter.showImages(imageView, travelModel.pics.toTypedArray(), i, onImageChangeListener = object : OnImageChangeListener {
            override fun onImageChange(i: Int) {
                adapter.footerView?.findViewById<TextView>(R.id.tvPage)?.let {
                    // The viewer index is zero-based, so the third of five pictures shows "3/5".
                    it.text = "${i + 1}/${travelModel.pics.size}"
                }
            }
        })
    }
}
