/*
 * Wraps the app's product and home-screen requests, each reporting its outcome through a Result
 * callback. The helpers for products, product details, group members and comments each build one
 * service call and hand it to RequestUtils.request. homeRequest instead chains three calls on an
 * IO thread, keeps the first two answers in local variables, and combines all three into a
 * HomeModel on the main thread. The shared pageSize fixes how many items every paged request asks
 * for.
 */
package com.lordefen.pinlequ.network.service

import android.content.Intent
import com.lordefen.pinlequ.exception.APIException
import com.lordefen.pinlequ.model.BaseResponse
import com.lordefen.pinlequ.model.CommentModel
import com.lordefen.pinlequ.model.GroupMemberModel
import com.lordefen.pinlequ.model.HomeModel
import com.lordefen.pinlequ.model.PageListModel
import com.lordefen.pinlequ.model.ProductModel
import com.lordefen.pinlequ.model.SecKillModel
import com.lordefen.pinlequ.network.convert.ResponseSubscriber
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.network.util.RequestUtils
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.view.main.MainActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeoutException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.apache.http.conn.ConnectTimeoutException

/**
 * Page size for all paged calls here: the first home product page, getProducts and getComments.
 */
const val pageSize = 10

object PinLeQuApi {

    /**
     * typeValue is the integer passed as the status argument of homeProducts, so Now sends 1 and
     * History sends 2.
     */
    enum class ProductStatus(val typeValue: Int) {
        Now(1), History(2)
    }

    // Loads seckill, bargain prices and the first product page in sequence, then reports them together.
    fun homeRequest(
        status: ProductStatus,
        completed: (Result<HomeModel>) -> Unit,
    ) {
        // The same service instance serves all three chained calls.
        val service = RequestUtils.service
        // These are written inside the flatMap steps and read in onNext. The chain is sequential,
        // so both are set before onNext runs. The assigned data replaces the empty default.
        var killModel: List<SecKillModel> = emptyList()
        var bargainPrices: List<ProductModel> = emptyList()
        // Each flatMap starts its call only after the previous call emits, so a failure at any
        // step skips the later calls and goes straight to onError.
        service.seckill()
            .subscribeOn(Schedulers.io())
            .flatMap(object :
                Function<BaseResponse<List<SecKillModel>>, Observable<BaseResponse<List<ProductModel>>>> {
                override fun apply(t: BaseResponse<List<SecKillModel>>): Observable<BaseResponse<List<ProductModel>>> {
                    killModel = t.data
                    return service.bargainPrice()
                }
            })
            .subscribeOn(Schedulers.io())
            .flatMap(object :
                Function<BaseResponse<List<ProductModel>>, Observable<BaseResponse<List<ProductModel>>>> {
                override fun apply(t: BaseResponse<List<ProductModel>>): Observable<BaseResponse<List<ProductModel>>> {
                    bargainPrices = t.data
                    // The home screen always loads page 1 with empty keywords; getProducts loads
                    // later pages or a search.
                    return service.homeProducts(status.typeValue, 1, pageSize, "")
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseSubscriber<BaseResponse<List<ProductModel>>>(null) {
                override fun onNext(t: BaseResponse<List<ProductModel>>) {
                    completed.invoke(
                        Result.success(
                            HomeModel(
                                killModel,
                                bargainPrices,
                                t.data
                            )
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    // All three timeout types become APIException code -1 with one shared message,
                    // and UnknownHostException gets its own message. Any other error passes
                    // through unchanged.
                    var error = e
                    if (e is TimeoutException) {
                        error = APIException(-1, "网络不稳定")
                    } else if (e is ConnectTimeoutException) {
                        error = APIException(-1, "网络不稳定")
                    } else if (e is SocketTimeoutException) {
                        error = APIException(-1, "网络不稳定")
                    } else if (e is UnknownHostException) {
                        error = APIException(-1, "啊哦，我可能遇到了一点问题")
                    } else if (e is APIException) {
                        // An APIException is never replaced here; only a login broadcast may be
                        // sent. Code 2 sends it only while the user is logged in, code 4 sends it
                        // every time, and other codes send nothing.
                        when (e.code) {
                            2 -> {
                                if (UserHelper.isLogin) {
                                    ApiConfig.weakContext?.get()
                                        ?.sendBroadcast(Intent(MainActivity.needLoginBroadCastTAG))
                                }
                            }
                            4 -> {
                                ApiConfig.weakContext?.get()
                                    ?.sendBroadcast(Intent(MainActivity.needLoginBroadCastTAG))
                            }
                            else -> {}
                        }
                    }
                    // The caller receives the mapped error before the base subscriber handles it.
                    completed.invoke(Result.failure(error))
                    super.onError(error)
                }
            })
    }

    fun getProducts(
        status: ProductStatus,
        page: Int,
        keywords: String = "",
        completed: (Result<List<ProductModel>>) -> Unit,
    ) {
        // With page 2, keywords "shoes" and pageSize 10, this asks homeProducts for items 11 to 20
        // of that status and search term.
        RequestUtils.request(RequestUtils.service.homeProducts(status.typeValue, page, pageSize, keywords), completed)
    }

    fun getProductDetail(
        id: String,
        completed: (Result<ProductModel>) -> Unit
    ) {
        RequestUtils.request(RequestUtils.service.activityDetail(id), completed)
    }

    fun getGroupMembers(
            id: String,
            completed: (Result<List<GroupMemberModel>>) -> Unit
    ) {
        RequestUtils.request(RequestUtils.service.activityGroupList(id), completed)
    }

    fun getComments(
            id: Int,
            page: Int,
            completed: (Result<PageListModel<CommentModel>>) -> Unit
    ) {
        // Comments use the same pageSize and take the page number as given.
        RequestUtils.request(RequestUtils.service.activityEvaluate(id, page, pageSize), completed)
    }
}
