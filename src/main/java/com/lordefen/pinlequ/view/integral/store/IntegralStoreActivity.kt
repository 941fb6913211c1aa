/*
 * Opens a web page in the shared WebViewActivity screen and adds a header button that leads to an
 * exchange-record page. newInstance packs the URL and an optional title into the launching Intent.
 * onCreate lets the base class build the page first, then restyles the base layout's buttonMore as
 * a text button and wires its click.
 */
package com.lordefen.pinlequ.view.integral.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.mimevex.xiangkucun.utils.extension.toPx
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.view.base.WebViewActivity
import com.lordefen.pinlequ.view.weight.IconFontView
import java.util.Date

class IntegralStoreActivity: WebViewActivity() {
    companion object {
        private var URL_PARAM = "URL_PARAM"
        private var TITLE_PARAM = "TITLE_PARAM"
        fun newInstance(context: Context, url: String, title: String? = null) {
            val intent = Intent(context, IntegralStoreActivity::class.java)
            intent.putExtra(URL_PARAM, url)
            intent.putExtra(TITLE_PARAM, title)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val buttonMore = findViewById<IconFontView>(R.id.buttonMore)
        buttonMore.visibility = View.GONE
        buttonMore.text = "兑换记录"
        buttonMore.setTextSize(14f)
        (buttonMore.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            width = 80.toPx()
            buttonMore.layoutParams = this
        }
        buttonMore.setOnSingleClickListener {
            // The current time in milliseconds makes each click build a different URL, and the
            // button's own text becomes the new page's title.
            WebViewActivity.newInstance(this, ApiConfig.h5BaseUrl + "/score/exchangerecord?token=" + ApiConfig.token + "&time=" + Date().time, buttonMore.text.toString())
        }
    }
}
