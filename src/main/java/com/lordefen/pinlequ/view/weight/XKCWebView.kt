/*
 * Keeps page navigation, JavaScript alerts and image saving inside the app. Each constructor runs
 * setup, which installs a chrome client that forwards title, progress and alert events to the
 * optional callback. It also installs a view client that hands every link to a new
 * WebViewActivity, and a long-press handler for images. Saving starts from the long-press dialog,
 * or from onPermissionsGranted once the host reports the storage grant. savePic then runs saveFile
 * on a background coroutine and reports the result on the main thread.
 */
package com.lordefen.pinlequ.view.weight

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.utils.DialogHelper
import com.lordefen.pinlequ.utils.FileUtil
import com.lordefen.pinlequ.view.base.WebViewActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import pub.devrel.easypermissions.EasyPermissions

class XKCWebView : WebView {

    /**
     * Receives forwarded chrome events; while null, those events are only handled locally.
     */
    var callback: XKCWebViewCallback? = null

    /**
     * Every constructor calls setup, so clients, settings and the long-press listener are in place
     * however the view is created.
     */
    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setup()
    }


    private fun setup() {
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                callback?.onReceivedTitle(view, title)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                callback?.onProgressChanged(view, newProgress)
            }

            /**
             * 监听js端弹出
             */
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                // The callback is told first. The dialog then shows the message as its title, and
                // cancel is called at once, so the page's script resumes without waiting for the
                // user. Returning true stops the WebView's own alert dialog.
                callback?.onJsAlert(view, url, message, result)
                MaterialDialog(context).apply {
                    title(text = message)
                    positiveButton(text = "确定")
                    show()
                }
                result?.cancel()
                return true
            }
        }
        webViewClient = object : WebViewClient() {
            // Returning true keeps this view on its current page; the target opens in a new
            // WebViewActivity instead, with a missing URL passed as an empty string.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (view != null) {
                    view.context?.run {
                        WebViewActivity.newInstance(this, request?.url?.toString() ?: "")
                    }
                }
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (view != null) {
                    view.context?.run {
                        WebViewActivity.newInstance(this, url ?: "")
                    }
                }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }
        }
        // Mixed content mode exists only from API 21, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0以上开启混合模式加载
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        //支持JS
        settings.javaScriptEnabled = true
        //默认无法使用本地存储，所以需要开启本地存储权限
        settings.domStorageEnabled = true
        //不允许file页面的js访问其他本地文件
        settings.allowFileAccessFromFileURLs = false

        setOnLongClickListener {
            // Only image hits, plain or inside a link, get the save dialog and consume the press;
            // other hits return false so default handling proceeds.
            if (hitTestResult.type == HitTestResult.IMAGE_TYPE ||
                    hitTestResult.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                MaterialDialog(context).apply {
                    title(text = "提示")
                    message(text = "要保存图片到本地吗？")
                    positiveButton(text = "保存") {
                        // With the permission already held, saving starts now; otherwise the grant
                        // must come back through onPermissionsGranted.
                        if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            this@XKCWebView.savePic()
                        } else {
                            // The host Activity is either the context itself or the base of one
                            // ContextWrapper layer; if neither is an Activity, no request is made.
                            val activity = this.context as? Activity ?: ((this.context as? ContextWrapper)?.baseContext) as? Activity
                            activity?.run {
                                EasyPermissions.requestPermissions(this, getString(R.string.rationale_write_external_storage), 100,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            }
                        }
                    }
                    negativeButton(text = "取消")
                    show()
                }
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }
    }

    internal fun savePic() {
        // The loading dialog is shown before the URL check, so every path below hides it: a null
        // extra hides it at once, and both saveFile outcomes hide it on the main thread.
        DialogHelper.showLoading(context)
        hitTestResult.extra?.run {
            // saveFile blocks on the download, so it runs off the main thread; the toast and
            // dialog changes switch back to Main.
            GlobalScope.launch {
                saveFile(this@run)?.run {
                    GlobalScope.launch(Dispatchers.Main) {
                        context.showToast("保存成功")
                        DialogHelper.hideLoading()
                    }
                } ?: GlobalScope.launch(Dispatchers.Main) {
                    context.showToast("保存失败")
                    DialogHelper.hideLoading()
                }
            }
        } ?: DialogHelper.hideLoading()
    }

    internal fun saveFile(url: String): String? {
        try {
            val fileUtil = FileUtil.getInstance(context)
            // get() waits for Glide to fetch the image into its cache and returns that cached
            // file; SIZE_ORIGINAL requests no resizing.
            val source = Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit(SIZE_ORIGINAL, SIZE_ORIGINAL)
                    .get()
            // The extension follows the downloaded content, not the URL.
            val toFile = fileUtil.getPhotoFile(if (fileUtil.isGifFile(source)) ".gif" else ".jpg")
            val fromPath = source.absolutePath
            val toPath = toFile.absolutePath
            val length = fileUtil.copyFile(fromPath, toPath)
            // copyFile signals failure with a negative length, which becomes a null result and the
            // failure toast.
            if (length < 0) {
                return null
            } else {//刷新相册
                // Telling the media scanner about the new file makes it show up in the gallery.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                context.sendBroadcast(intent.apply {
                    data = Uri.fromFile(toFile)
                })
                Log.e("XKCWebView", "from: $fromPath, to: $toPath")
            }
            return toFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 处理html 排版问题
     *
     * @param html : html内容
     */
    fun loadHtml(html: String) {
        // Every img tag gets max-width 100% and auto height. The regexes match only one space
        // after the colon: "width: 640px" becomes "width: 100%", while "width:640px" is left
        // unchanged.
        var newStr = html.replace("<img", "<img style=\"max-width:100%;height:auto\"")
        newStr = newStr.replace("width: \\d+px".toRegex(), "width: 100%")
        newStr = newStr.replace("height: \\d+px".toRegex(), "height: auto")
        loadDataWithBaseURL(null, newStr, "text/html", "UTF-8", null)
    }

    //动态申请存储权限回调成功
    fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // The request code is not checked; any grant list containing write storage retries the
        // save using the current hit test result.
        if (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            savePic()
        }
    }


    /**
     * Each method has an empty default body, so implementers override only the events they need.
     */
    public interface XKCWebViewCallback {
        fun onReceivedTitle(view: WebView?, title: String?) {}

        fun onProgressChanged(view: WebView?, newProgress: Int) {}

        fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?) {}
    }
}
