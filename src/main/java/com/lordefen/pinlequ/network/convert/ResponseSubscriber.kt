/*
 * Base RxJava observer for HTTP calls that subscribers extend with onNext. Subscribing shows the
 * loading dialog for the page context, an error shows its message as a toast through ApiConfig's
 * weak context, and an error or completion hides the dialog and drops the context.
 */
package com.lordefen.pinlequ.network.convert

import android.content.Context

import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.utils.LoadingDialogHelper

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

//HTTP请求默认启动页面进度提示和失败提示，要求传入页面的context参数，用于提示加载，使用初始化参数context等于null，则不显示加载提示
abstract class ResponseSubscriber<T>(private var context: Context? = null) : Observer<T> {

    override fun onSubscribe(d: Disposable) {
        LoadingDialogHelper.showLoading(context)
    }

    override fun onError(e: Throwable) {
        //统一提示错误消息
        ApiConfig.weakContext?.get()?.let {
            it.showToast(e.message)
        }
        if (context != null) {
            LoadingDialogHelper.hideLoading()
        }

        // After the context is cleared, any later terminal call skips hideLoading, and this
        // observer no longer holds the page.
        context = null
    }

    override fun onComplete() {
        if (context != null) {
            LoadingDialogHelper.hideLoading()
        }
        context = null
    }
}
