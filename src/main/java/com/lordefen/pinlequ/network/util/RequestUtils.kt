/*
 * Builds and holds the Retrofit services the app talks through, and wraps their Rx calls so
 * results reach the caller as kotlin.Result on the main thread. The object's init block creates
 * service and notVerifyService the first time the object is touched. init(context) must then run:
 * it sets up ApiConfig, reads the stored demo flag and rebuilds service through config, which
 * changeIsDemo also calls after flipping and saving the flag. hostUrl lets the host setting
 * override every base URL. request, baiduRequest and qqUserRequest subscribe on the io scheduler,
 * observe on the main thread, and turn timeout and unknown-host exceptions into APIException with
 * code -1 before completing.
 */
package com.lordefen.pinlequ.network.util

import android.content.Context
import android.content.Intent

import com.mimevex.xiangkucun.bean.BaiduAddressResponse
import com.mimevex.xiangkucun.network.IBaiduApi
import com.linsh.utilseverywhere.ToastUtils
import com.lordefen.pinlequ.BuildConfig
import com.lordefen.pinlequ.exception.APIException
import com.lordefen.pinlequ.extension.TAG
import com.lordefen.pinlequ.model.BaseResponse
import com.lordefen.pinlequ.model.QQUserInfoModel
import com.lordefen.pinlequ.network.convert.RequestInterceptor
import com.lordefen.pinlequ.network.convert.ResponseConvertFactory
import com.lordefen.pinlequ.network.convert.ResponseSubscriber
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.network.interface_.IPinLeQuApi
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.view.main.MainActivity

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.apache.http.conn.ConnectTimeoutException

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RequestUtils {

    /**
     * Replaced wholesale by each config call, so code holding an older reference keeps using the
     * previous host.
     */
    lateinit var service: IPinLeQuApi
        private set
    /**
     * Built once against the fixed Baidu host (or the host setting). config never rebuilds it, so
     * the demo toggle does not affect it.
     */
    lateinit var notVerifyService: IBaiduApi
        private set

    /**
     * Bare host name with no scheme or slash, set only by config; it stays empty until
     * init(context) runs.
     */
    var apiHost = ""
        private set

    private const val IS_DEMO_KEY = "IS_DEMO_KEY"

    /**
     * Mirrors the IS_DEMO_KEY preference: true selects the staging host and false the live host.
     */
    var isDemo = false
        private set


    /**
     * Must run before any request, because cehckEnable and the other wrappers fail with
     * APIException while ApiConfig is not initialised. The demo flag is read from the preferences
     * file named TAG with default false, so a fresh install uses live.service.example.
     */
    fun init(context: Context) {
        ApiConfig.init(context)
        context.getSharedPreferences(TAG, Context.MODE_PRIVATE)?.let { isDemo = it.getBoolean(IS_DEMO_KEY, false) }
        config(apiHost = if (isDemo) "staging.service.example" else  "live.service.example")
    }

    /**
     * Stores both values on ApiConfig only; service is not rebuilt.
     */
    fun setLanguage(language:String, locale: Locale) {
        ApiConfig.language = language
        ApiConfig.locale = locale

    }

    /**
     * The flag is saved through ApiConfig.weakContext. If that context is gone, the in-memory flag
     * still flips and service is still rebuilt, but the stored value stays as before, and
     * init(context) restores that stored value on the next start.
     */
    fun changeIsDemo() {
        isDemo = !isDemo
        ApiConfig.weakContext?.get()?.getSharedPreferences(TAG, Context.MODE_PRIVATE)?.edit()?.apply {
            putBoolean(IS_DEMO_KEY, isDemo)
            apply()
        }
        config(apiHost = if (isDemo) "staging.service.example" else  "live.service.example")
    }

    /**
     * Runs on first access to the object, before init(context) can be called. So service starts
     * out on the staging base URL while apiHost is reset to empty, and only config later gives
     * apiHost a value.
     */
    init {
        val converterFactory: ResponseConvertFactory = ResponseConvertFactory.create()
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
        // Full bodies are logged in debug builds only.
        httpLoggingInterceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // newBuilder derives from the shared ApiClientFactory client, so the result shares its
        // connection pool and dispatcher while adding its own interceptors and timeouts of 10 s
        // connect, 10 s read and 20 s write.
        val httpBuilder: OkHttpClient.Builder = ApiClientFactory.okHttpClient.newBuilder()
        httpBuilder.addInterceptor(RequestInterceptor())
        httpBuilder.addNetworkInterceptor(httpLoggingInterceptor)
        httpBuilder.connectTimeout(10, TimeUnit.SECONDS)
        httpBuilder.readTimeout(10, TimeUnit.SECONDS)
        httpBuilder.writeTimeout(20, TimeUnit.SECONDS)
        val client = httpBuilder.build()
        val builder = Retrofit.Builder()
        builder.addConverterFactory(converterFactory)
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        builder.client(client)
        builder.baseUrl(hostUrl("https://staging.service.example/"))
        service = builder.build().create(IPinLeQuApi::class.java)


        // Plain Gson rather than ResponseConvertFactory, so bodies map straight onto IBaiduApi's
        // return types without the handling the main service's converter applies.
        val notVerifyConverterFactory = GsonConverterFactory.create()
        val notVerifyHttpLoggingInterceptor = HttpLoggingInterceptor()
        notVerifyHttpLoggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
        notVerifyHttpLoggingInterceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        val notVerifyHttpBuilder = ApiClientFactory.okHttpClient.newBuilder()
        notVerifyHttpBuilder.addInterceptor(RequestInterceptor())
        notVerifyHttpBuilder.addNetworkInterceptor(notVerifyHttpLoggingInterceptor)
        notVerifyHttpBuilder.connectTimeout(10, TimeUnit.SECONDS)
        notVerifyHttpBuilder.readTimeout(10, TimeUnit.SECONDS)
        notVerifyHttpBuilder.writeTimeout(20, TimeUnit.SECONDS)
        val notVerifyClient = notVerifyHttpBuilder.build()
        val notVerifyBuilder = Retrofit.Builder()
        notVerifyBuilder.addConverterFactory(notVerifyConverterFactory)
        notVerifyBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        notVerifyBuilder.client(notVerifyClient)
        notVerifyBuilder.baseUrl(hostUrl("https://api.map.baidu.com/"))
        notVerifyService = notVerifyBuilder.build().create(IBaiduApi::class.java)

        apiHost = ""
    }

    /**
     * The host setting: system property pinlequ.host, scheme included (e.g. "http://127.0.0.1:8080").
     * When set, it replaces the scheme and host of every outside URL (hostUrl); null keeps the app's own.
     */
    val hostSetting: String? get() = System.getProperty("pinlequ.host")

    fun hostUrl(url: String): String =
        hostSetting?.let { url.replaceFirst(Regex("^https?://[^/]+"), it.trimEnd('/')) } ?: url

    /**
     * Builds a new client and Retrofit instance on each call instead of changing the old one,
     * since a Retrofit base URL is fixed once the instance is built.
     */
    private fun config(apiHost: String) {
        this.apiHost = apiHost
        val converterFactory: ResponseConvertFactory = ResponseConvertFactory.create()
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
        httpLoggingInterceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        val httpBuilder: OkHttpClient.Builder = ApiClientFactory.okHttpClient.newBuilder()
        httpBuilder.addInterceptor(RequestInterceptor())
        httpBuilder.addNetworkInterceptor(httpLoggingInterceptor)
        httpBuilder.connectTimeout(10, TimeUnit.SECONDS)
        httpBuilder.readTimeout(10, TimeUnit.SECONDS)
        httpBuilder.writeTimeout(20, TimeUnit.SECONDS)
        val client = httpBuilder.build()
        val builder = Retrofit.Builder()
        builder.addConverterFactory(converterFactory)
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        builder.client(client)
        builder.baseUrl(hostUrl("https://$apiHost/"))
        service = builder.build().create(IPinLeQuApi::class.java)

        ApiConfig.h5BaseUrl = hostUrl("https://$apiHost/pinlequmini/#")
    }

    /**
     * On success, completes with t.data and then, if given, hands completedResponse the whole
     * BaseResponse; context is passed through to ResponseSubscriber.
     */
    fun <T> request (
        observable: Observable<BaseResponse<T>>,
        completed: (kotlin.Result<T>) -> Unit,
        context: Context? = null,
        completedResponse: ((BaseResponse<T>) -> Unit)? = null,
    ) {
        // When the check fails, completed has already received the failure and nothing is
        // subscribed.
        if (!cehckEnable(completed)) return
        observable
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseSubscriber<BaseResponse<T>>(context) {
                override fun onNext(t: BaseResponse<T>) {
                    completed(kotlin.Result.success(t.data))
                    completedResponse?.invoke(t)
                }

                override fun onError(e: Throwable) {
                    var error = e
                    // All three timeout types end up as the same code -1 message, and
                    // UnknownHostException as a second one; any other exception reaches the caller
                    // unchanged.
                    if (e is TimeoutException) {
                        error = APIException(-1, "网络不稳定")
                    } else if (e is ConnectTimeoutException) {
                        error = APIException(-1, "网络不稳定")
                    } else if (e is SocketTimeoutException) {
                        error = APIException(-1, "网络不稳定")

                    } else if (e is UnknownHostException) {
                        error = APIException(-1, "啊哦，我可能遇到了一点问题")
                    }
                    else if (e is APIException) {
                        // Codes other than 4 and 2 pass through with no side effect; code 4 only
                        // broadcasts MainActivity.needLoginBroadCastTAG.
                        when (e.code) {
                            4 -> {
                                ApiConfig.weakContext?.get()?.sendBroadcast(Intent(MainActivity.needLoginBroadCastTAG))
                            }
                            2 -> {
                                // refresh the token, then ask a logged-in user to log in again
                                UserApi.getToken {
                                    if (it.isSuccess) {
                                        it.getOrNull()?.apply {
                                            ApiConfig.token = this.token
                                        }
                                    }
                                }
                                // Checked right after getToken is called, not inside its callback,
                                // so the broadcast neither waits for nor depends on the token
                                // result.
                                if (UserHelper.isLogin) {
                                    ApiConfig.weakContext?.get()?.sendBroadcast(Intent(MainActivity.needLoginBroadCastTAG))
                                }
                            }
                        }
                    }
                    // The base handler sees the error before completed does; baiduRequest and
                    // qqUserRequest use the reverse order.
                    super.onError(error)
                    completed(kotlin.Result.failure(error))
                }
            })
    }

    /**
     * Unlike request, this checks only ApiConfig.isInit and skips the network check and its toast;
     * here each timeout type gets its own message.
     */
    fun baiduRequest(
        observable: Observable<BaiduAddressResponse>,
        completed: (kotlin.Result<BaiduAddressResponse>) -> Unit,
        activity: Context? = null
    ) {
        if (!ApiConfig.isInit) {
            completed(kotlin.Result.failure(APIException(-1, "未配置 context")))
            return
        }
        observable
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseSubscriber<BaiduAddressResponse>(activity) {
                override fun onNext(t: BaiduAddressResponse) {
                    // Only the exact status string "OK" counts as success. Any other status fails
                    // with that status in the message, still on the onNext path rather than
                    // onError.
                    if (t.status == "OK") {
                        completed(kotlin.Result.success(t))
                    } else {
                        completed(kotlin.Result.failure(APIException(-1, "获取地址错误: ${t.status}")))
                    }
                }

                override fun onError(e: Throwable) {
                    var error = e
                    if (e is TimeoutException) {
                        error = APIException(-1, "网络不稳定")
                    } else if (e is ConnectTimeoutException) {
                        error = APIException(-1, "连接超时")
                    } else if (e is SocketTimeoutException) {
                        error = APIException(-1, "请求超时")
                    }
                    else if (e is UnknownHostException) {
                        error = APIException(-1, "网络已断开")
                    }
                    completed(kotlin.Result.failure(error))
                    super.onError(error)
                }
            })
    }


    /**
     * Same flow as baiduRequest, with ret == 0 as success and the response's own msg as the
     * failure message.
     */
    fun qqUserRequest(
        observable: Observable<QQUserInfoModel>,
        completed: (kotlin.Result<QQUserInfoModel>) -> Unit,
        activity: Context? = null
    ) {
        if (!ApiConfig.isInit) {
            completed(kotlin.Result.failure(APIException(-1, "未配置 context")))
            return
        }
        observable
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseSubscriber<QQUserInfoModel>(activity) {
                override fun onNext(t: QQUserInfoModel) {
                    if (t.ret == 0) {
                        completed(kotlin.Result.success(t))
                    } else {
                        completed(kotlin.Result.failure(APIException(-1, t.msg)))
                    }
                }

                override fun onError(e: Throwable) {
                    var error = e
                    if (e is TimeoutException) {
                        error = APIException(-1, "网络不稳定")
                    } else if (e is ConnectTimeoutException) {
                        error = APIException(-1, "连接超时")
                    } else if (e is SocketTimeoutException) {
                        error = APIException(-1, "请求超时")
                    }
                    else if (e is UnknownHostException) {
                        error = APIException(-1, "网络已断开")
                    }
                    completed(kotlin.Result.failure(error))
                    super.onError(error)
                }
            })
    }

    /**
     * Returns true only when ApiConfig is initialised and a network is available. Each false case
     * first completes with an APIException of code -1, and only the offline case also shows a
     * toast.
     */
    private fun <T> cehckEnable(
        completed: (kotlin.Result<T>) -> Unit
    ): Boolean {
        if (!ApiConfig.isInit) {
            completed(kotlin.Result.failure(APIException(-1, "未配置 context")))
            return false
        }
        if (!ApiConfig.isNetworkAvailable()) {
            ToastUtils.show("网络连接断开，请检查网络设置")
            completed(kotlin.Result.failure(APIException(-1, "网络连接断开，请检查网络设置")))
            return false
        }
        return true
    }
}
