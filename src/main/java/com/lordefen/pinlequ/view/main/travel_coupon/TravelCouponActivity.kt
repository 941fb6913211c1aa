/*
 * Shows the travel coupon screen under the base toolbar. It sets the layout and a fixed title,
 * then makes the layout's buttonMore visible without attaching a click handler.
 */
package com.lordefen.pinlequ.view.main.travel_coupon

import android.os.Bundle
import android.view.View
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.view.base.BaseToolbarActivity
import com.lordefen.pinlequ.view.weight.IconFontView

class TravelCouponActivity: BaseToolbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_travel_coupon)

        setTitle("周四基金秒杀")

        val buttonMore = findViewById<IconFontView>(R.id.buttonMore)
        buttonMore.visibility = View.VISIBLE
    }
}
