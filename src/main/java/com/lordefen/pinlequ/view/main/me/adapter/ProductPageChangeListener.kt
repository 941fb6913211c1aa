/*
 * Keeps an entry's page label in step with its ViewPager. It writes the current page, counted from
 * one, over the number of pictures.
 */
package com.lordefen.pinlequ.view.main.me.adapter

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.model.TravelPhotoModel

class ProductPageChangeListener(private val view: View, private val model: TravelPhotoModel) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // This runs on each scroll callback. Position 0 with 4 pictures shows 1/4.
        view.findViewById<TextView>(R.id.tvPage).text = "${position + 1}/${model.pics.size}"
    }
}
