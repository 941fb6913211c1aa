/*
 * Wraps the travel-photo endpoints: each method builds a call from RequestUtils.service and hands
 * it to RequestUtils.request together with the completion callback. getBaiduAdress is the
 * exception: it uses notVerifyService and baiduRequest for a geocoder lookup built from the
 * current GPS position. The TravelType enum maps feed choices to the integer the list endpoint
 * expects.
 */
package com.lordefen.pinlequ.network.service

import android.content.Context

import com.mimevex.xiangkucun.bean.BaiduAddressResponse
import com.mimevex.xiangkucun.utils.GPSUtils
import com.lordefen.pinlequ.model.PageListModel
import com.lordefen.pinlequ.model.ReplyModel
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.network.util.RequestUtils

object TravelApi {
    /**
     * Sends only the id, with no context, and reports through completed with a Result typed Any?.
     */
    fun tripDown(id: Int,  completed: (result: Result<Any?>) -> Unit) {
        RequestUtils.request(
            RequestUtils.service.tripDown(id),
            completed
        )
    }

    //旅图评论列表
    fun tripReplyList(id: Int, page: Int, completed: (result: Result<PageListModel<ReplyModel>>) -> Unit) {
        RequestUtils.request(
            RequestUtils.service.tripReplyList( id,page, pageSize),
            completed
        )
    }

    //旅图搜索
    fun tripSearch(user_id: Int, page: Int, completed: (result: Result<PageListModel<TravelPhotoModel>>) -> Unit) {
        RequestUtils.request(
            RequestUtils.service.tripSearch(user_id, page, pageSize),
            completed
        )
    }

    //旅图评论
    fun tripComment(id: Int, contents: String, user_id: Int, comment_id: Int, context: Context?, completed: (result: Result<Any?>) -> Unit) {
        // The second argument is always 1, and the order differs from the parameters: user_id goes
        // before contents, and comment_id goes last.
        RequestUtils.request(
            RequestUtils.service.tripComment( id,1,user_id,contents,comment_id),
            completed,
            context
        )
    }

    //旅图回复
    fun tripReply(id: Int, contents: String, context: Context?, completed: (result: Result<Any?>) -> Unit) {
        // Like tripComment, this sends a fixed 1 as the second argument between the id and the
        // contents.
        RequestUtils.request(
            RequestUtils.service.tripReply(id, 1, contents),
            completed,
            context
        )
    }

    //发布旅图
    fun tripPublish(addr: String, pics: String,compress_pics:String, contents: String, completed: (result: Result<String?>) -> Unit) {
        // The context argument is explicitly null, so the caller cannot supply one.
        RequestUtils.request(
            RequestUtils.service.tripPublish(addr,pics,compress_pics, contents),
            completed,
            null
        )
    }

    //旅图点赞
    fun tripZan(id: Int, context: Context?, completed: (result: Result<Any>) -> Unit) {
        // The Result here is typed Any, not Any?, unlike the other action methods.
        RequestUtils.request(
            RequestUtils.service.tripZan(id),
            completed,
            context
        )
    }

    //旅图删除
    fun tripDel(id: Int, completed: (result: Result<Any?>) -> Unit) {
        RequestUtils.request(
            RequestUtils.service.tripDel(id),
            completed
        )
    }

    //旅图列表
    fun mobileTripIndex(type: TravelType, page: Int,id: String = "",  context: Context?, completed: (result: Result<PageListModel<TravelPhotoModel>>) -> Unit) {
        // The enum becomes its integer, so Recommend sends 1 and Follow sends 2; id is sent as an
        // empty string unless the caller gives one.
        RequestUtils.request(
            RequestUtils.service.mobileTripIndex(type.typeValue,page, pageSize,id),
            completed,
            context
        )
    }

    fun getBaiduAdress(context: Context?, completed: (result:  Result<BaiduAddressResponse?>) -> Unit) {
        // The location string is built as latitude,longitude, each falling back to 0.0 when
        // GPSUtils has no location, so without a fix the request carries "0.0,0.0"; the GPSUtils
        // instance is looked up separately for each coordinate.
        RequestUtils.baiduRequest(
            RequestUtils.notVerifyService.geocoder("json",  "${GPSUtils.getInstance(ApiConfig.weakContext?.get()!!).location?.latitude?: 0.0},${GPSUtils.getInstance(ApiConfig.weakContext?.get()!!).location?.longitude?: 0.0}", "YOUR_BAIDU_AK"),
            completed,
            context
        )
    }

    /**
     * typeValue is the integer passed to mobileTripIndex for each feed type.
     */
    enum class TravelType(val typeValue: Int) {
        Recommend(1),
        Follow(2)
    }
}
