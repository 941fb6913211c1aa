/*
 * Holds process-wide app settings and the shared query parameters sent with API requests.
 * init(context) must run first: it keeps a weak reference to the context, restores city and token
 * from a SharedPreferences file named after this object's class, reads the version and the Android
 * id, and fills requestParams. The setters for androidNo, language and city copy the new value
 * into requestParams. The token and city setters also save it to that preferences file, which only
 * happens once weakContext is set.
 */
package com.lordefen.pinlequ.network.data

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.provider.Settings

import com.lordefen.pinlequ.R

import java.lang.ref.WeakReference
import java.util.Locale

object ApiConfig {
    private val TAG = ApiConfig::class.java.simpleName

    //请求后台的H5
    var h5BaseUrl: String = ""

    var isInit = false
        private set
    //弱应用上下文
    var weakContext: WeakReference<Context>? = null
        private set
    //终端号
    var androidNo = ""
        set(value) {
            field = value
            requestParams["device_no"] = field
        }
    //版本号
    var version = ""
        private set

    //语言，默认zh
    var language = "zh"
        set(value) {
            field = value
            requestParams["language"] = value
        }

    //默认简体中文
    var locale: Locale = Locale.SIMPLIFIED_CHINESE

    //存储token
    var token = ""
        set(value) {
            field = value
            // Before init, weakContext is null, so the token is kept only in memory.
            weakContext?.get()?.getSharedPreferences(TAG, Context.MODE_PRIVATE)?.edit()?.apply {
                putString("tokenKey", value)
                apply()
            }
        }

    //默认重庆
    var city = "重庆"
        set(value) {
            field = value
            requestParams["city"] = value
            weakContext?.get()?.getSharedPreferences(TAG, Context.MODE_PRIVATE)?.edit()?.apply {
                putString("city", value)
                apply()
            }
        }

    var requestParams = HashMap<String, String>()

    fun init(context: Context) {

        weakContext = WeakReference(context)

        context.getSharedPreferences(TAG, Context.MODE_PRIVATE)?.apply {
            // These assignments go through the setters, so city also lands in requestParams and
            // both values are written back to preferences, because weakContext is already set.
            city = getString("city", "重庆") ?: "重庆"
            token = getString("tokenKey", "") ?: ""
        }

        version = getVersionName()
        // Build.SERIAL reads "unknown" from Android 8 on; the Android id is this device's own.
        androidNo = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        requestParams["v"] = version
        requestParams["device_no"] = androidNo
        requestParams["key"] = "YOUR_APP_KEY"
        requestParams["city"] = city
        isInit = true
    }

    fun isNetworkAvailable(): Boolean {
        weakContext?.get()?.let {
            // activeNetworkInfo is null when there is no default network, and without a live
            // context the result is false.
            val connectivityManager = it.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable
        }

        return false
    }

    private fun getVersionName(): String {
        weakContext?.get()?.let {
            try {
                val packageInfo = it.packageManager.getPackageInfo(it.packageName, 0)
                // For example, versionName "1.2" with versionCode 5 gives "1.2_5", and if the
                // package lookup fails the app name is used instead.
                return packageInfo.versionName + "_" + packageInfo.versionCode

            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                return it.getString(R.string.app_name)
            }
        }
        return "no version name"
    }
}
