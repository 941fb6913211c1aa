/*
 * Handles a tap on one image in an entry's banner. It records the index and the entry on the
 * adapter, then opens the adapter's image viewer at that index, starting from the tapped image
 * view. While the viewer pages, the page label in the adapter's footer shows the current index
 * plus one over the picture count.
 */
package com.lordefen.pinlequ.view.main.me.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.stfalcon.imageviewer.listeners.OnImageChangeListener
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

internal class ProductBannerListener(private val view: View, private val model: TravelPhotoModel, private val adapter: UserTravelFragmentAdapter, private val position: Int, private val holder: ViewHolderHelper) : OnBannerListener {
    override fun OnBannerClick(i: Int) {

        val banner = view.findViewById<Banner>(R.id.banner)
        // A view at this index that is not an ImageView gives null here.
        val targetView = banner.imageViews[i] as? ImageView

        adapter.showIndex = i
        adapter.selectedModel = model
        adapter.showImages(targetView, model.pics.toTypedArray(), i, onImageChangeListener = object : OnImageChangeListener {
            override fun onImageChange(i: Int) {
                adapter.footerView?.findViewById<TextView?>(R.id.tvPage)?.let {
                    // The index counts from zero, so index 2 of 5 pictures reads 3/5.
                    it.text = "${i + 1}/${model.pics.size}"
                }
            }

        })
    }

}
