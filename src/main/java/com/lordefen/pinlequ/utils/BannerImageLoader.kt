/*
 * Implements the banner library's ImageLoaderInterface for View items, the hooks through which a
 * banner creates and fills its page views.
 */
package com.lordefen.pinlequ.utils

import android.content.Context
import android.view.View
import com.youth.banner.loader.ImageLoaderInterface

class BannerImageLoader : ImageLoaderInterface<View> {
    override fun displayImage(context: Context, path: Any?, imageView: View?) {
        TODO("Not yet implemented")
    }

    override fun createImageView(context: Context): View {
        TODO("Not yet implemented")
    }
}
