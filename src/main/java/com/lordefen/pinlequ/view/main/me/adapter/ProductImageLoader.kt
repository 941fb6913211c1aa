/*
 * Lets the banner load each picture through the app's ImageView load extension. Paths that are not
 * strings, and null image views, are skipped.
 */
package com.lordefen.pinlequ.view.main.me.adapter

import android.content.Context
import android.widget.ImageView
import com.lordefen.pinlequ.extension.load
import com.youth.banner.loader.ImageLoader

class ProductImageLoader : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        (path as? String)?.let {
            imageView?.load(it)
        }
    }

}
