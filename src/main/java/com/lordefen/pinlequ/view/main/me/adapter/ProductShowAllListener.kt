/*
 * Expands an entry's text on tap. It sets the show-all flag on the model, hides the show-all icon
 * and lifts the line limit on the content.
 */
package com.lordefen.pinlequ.view.main.me.adapter

import android.view.View
import android.widget.TextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.view.weight.IconFontView

class ProductShowAllListener( private val view: View, private val model: TravelPhotoModel) : (View)->Unit {
    override fun invoke(it: View) {
        model.isShowAll = true
        view.findViewById<IconFontView>(R.id.iconShowAll).visibility = View.GONE
        // Setting Int.MAX_VALUE removes the line cap entirely.
        view.findViewById<TextView>(R.id.tvContent).maxLines = Int.MAX_VALUE
    }

}
