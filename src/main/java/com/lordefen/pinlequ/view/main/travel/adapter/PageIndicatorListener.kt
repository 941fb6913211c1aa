/*
 * Keeps a page counter label in step with a ViewPager showing a travel photo's pictures.
 */
package com.lordefen.pinlequ.view.main.travel.adapter

import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.model.TravelPhotoModel

class PageIndicatorListener(private val view: View, private val model: TravelPhotoModel) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Positions are zero-based, so the first of 3 pictures reads 1/3; the label is looked up
        // again on every scroll callback.
        view.findViewById<TextView>(R.id.tvPage).text = "${position + 1}/${model.pics.size}"
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
    }
}
