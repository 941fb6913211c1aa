/*
 * Adapts the banner library's image loader to the project's load extension.
 */
package com.lordefen.pinlequ.view.main.travel.adapter

import android.content.Context
import android.widget.ImageView

import com.lordefen.pinlequ.extension.load
import com.youth.banner.loader.ImageLoader

class TravelBannerImageLoader : ImageLoader() {

    /**
     * Only string paths are loaded; other path types or a null image view are skipped.
     */
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        (path as? String)?.let { imageView?.load(it) }
    }
}
