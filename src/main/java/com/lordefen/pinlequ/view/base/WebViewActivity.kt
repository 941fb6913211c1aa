/*
 * Shows a web page on a toolbar screen: newInstance puts a URL and an optional title into the
 * Intent, and onCreate reads them back, loads the URL and sets a callback on the web view. The
 * callback toggles a loading indicator, prefers the caller's title over the page's, and reloads
 * the booking page after alerts. Back presses walk page history before leaving.
 */
package com.lordefen.pinlequ.view.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JsResult
import android.webkit.WebView

import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.view.weight.XKCWebView

import kotlinx.android.synthetic.main.activity_webview.*

open class WebViewActivity : BaseToolbarActivity() {
    private var defaultTitle: String? = null
    companion object {
        private val URL_PARAM = "URL_PARAM"
        private val TITLE_PARAM = "TITLE_PARAM"
        fun newInstance(context: Context, url: String, title: String? = null){
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtra(URL_PARAM, url)
                putExtra(TITLE_PARAM, title)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        // A missing URL extra becomes an empty string, so loadUrl never gets null.
        val launchUrl = intent.getStringExtra(URL_PARAM) ?: ""
        defaultTitle = intent.getStringExtra(TITLE_PARAM)

        defaultTitle?.run { title = this }

        webView.loadUrl(launchUrl)
        webView.callback = object : XKCWebView.XKCWebViewCallback{
            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                // At 100 the indicator hides; any lower value shows it again only if hidden, as
                // when a new navigation starts after a finished load.
                if (newProgress == 100) {
                    ivLoading.visibility = View.GONE
                } else {
                    if (ivLoading.visibility == View.GONE)
                        ivLoading.visibility = View.VISIBLE
                }
            }

            // Reload the booking page shortly after it raises an alert
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?) {
                if(launchUrl.contains("wechat/Book/book") && view != null) {
                    view.postDelayed(object : Runnable{
                        override fun run() {
                            view.loadUrl(launchUrl)
                        }
                    }, 1000)
                }
            }

            override fun onReceivedTitle(view: WebView?, receivedTitle: String?) {
                // A caller-supplied title always wins; receivedTitle is used only when newInstance
                // was given a null title.
                title = defaultTitle ?: receivedTitle
            }
        }
    }

    override fun backAction() {
        // Back first steps through the web view's history and leaves the screen only when there is
        // none.
        if(webView.canGoBack()){
            webView.goBack()
        } else {
            super.backAction()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.settings.javaScriptEnabled = false
    }
}
