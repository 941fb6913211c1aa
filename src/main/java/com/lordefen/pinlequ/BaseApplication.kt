/*
 * Runs once at process start to set up app-wide services. It first publishes the application and
 * its context through companion properties, so any class can reach them without a Context
 * argument. It then initializes crash reporting, WeChat registration, push, upgrade checks, the
 * request layer, utilities and stored drafts. Last, it installs the image loader that the
 * rich-text editor uses for its HyperImageView images.
 */
package com.lordefen.pinlequ

import android.app.Application
import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.linsh.utilseverywhere.Utils
import com.ns.yc.yccustomtextlib.edit.inter.ImageLoader
import com.ns.yc.yccustomtextlib.edit.manager.HyperManager
import com.ns.yc.yccustomtextlib.edit.view.HyperImageView
import com.lordefen.pinlequ.extension.load
import com.lordefen.pinlequ.network.util.RequestUtils
import com.lordefen.pinlequ.utils.DraftManager
import com.lordefen.pinlequ.utils.PLQConstant
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class BaseApplication : Application() {

    companion object {
        lateinit var instance: BaseApplication
            private set
        lateinit var context: Context
            private set
    }

    override fun onCreate() {
        super.onCreate()
        // Both lateinit properties throw if read before this point, so they are assigned before
        // any other initializer runs.
        context = applicationContext
        instance = this

        //异常记录
        Bugly.init(applicationContext, "BUGLY_APP_ID", false)

        // 向微信注册APP
        val api = WXAPIFactory.createWXAPI(applicationContext, PLQConstant.wechatAppid, true)
        api.registerApp(PLQConstant.wechatAppid)

        JPushInterface.init(this)
        JPushInterface.setDebugMode(true)

        //设置初始化延时
        Beta.initDelay = 3 * 1000
        //设置检查更新
        Beta.autoInit = true
        Beta.autoCheckUpgrade = true

        RequestUtils.init(applicationContext)
        Utils.init(this)

        DraftManager.load(this)

        //desc 设置富文本图片加载器
        HyperManager.getInstance()
                .setImageLoader(object : ImageLoader {
                    override fun loadImage(url: String?, imageView: HyperImageView, index: Int) {
                        // The requested url is recorded on the view's tag before loading starts,
                        // and a null url is passed through unchanged.
                        imageView.tag = url
                        imageView.load(url)
                    }
                })
    }
}
