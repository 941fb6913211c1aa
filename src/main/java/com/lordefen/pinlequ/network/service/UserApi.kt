/*
 * Wraps the user-related backend endpoints as callback-style functions. Most methods build a call
 * on RequestUtils.service and pass it, with the caller's completion lambda and sometimes a
 * Context, to RequestUtils.request; the caller receives a Kotlin Result. The QQ profile lookup is
 * the exception: it uses notVerifyService and qqUserRequest. login and getToken place their own
 * lambda between the request and the caller, storing the returned TokenModel in
 * UserHelper.tokenModel before forwarding it, so that field is the only shared state this object
 * writes.
 */
package com.lordefen.pinlequ.network.service

import android.app.Activity
import android.content.Context

import com.lordefen.pinlequ.model.DateScoreModel
import com.lordefen.pinlequ.model.ExpCenterModel
import com.lordefen.pinlequ.model.IntegralSearchModel
import com.lordefen.pinlequ.model.IntegralTaskModel
import com.lordefen.pinlequ.model.MessageModel
import com.lordefen.pinlequ.model.MyLabelModel
import com.lordefen.pinlequ.model.PageListModel
import com.lordefen.pinlequ.model.QQUserInfoModel
import com.lordefen.pinlequ.model.QuestionModel
import com.lordefen.pinlequ.model.ReplyModel
import com.lordefen.pinlequ.model.TokenModel
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.model.UnreadMessageModel
import com.lordefen.pinlequ.model.UserInfoModel
import com.lordefen.pinlequ.model.VerifyCodeModel
import com.lordefen.pinlequ.model.WechatVerifyModel
import com.lordefen.pinlequ.network.util.RequestUtils
import com.lordefen.pinlequ.utils.PLQConstant
import com.lordefen.pinlequ.view.follow.FollowerActivity
import com.lordefen.pinlequ.user.UserHelper

object UserApi {

    /**
     * Maps each editable profile field to the integer code sent as myInfoEdit's type parameter;
     * for example, City is sent as 4.
     */
    enum class InfoType(val typeValue: Int) {
        Avatar(1),Nick(2),Gender(3),City(4),IdCardNo(5)
    }

    /**
     * 设置我的标签
     */
    fun myLabelSet(labels: String, completed: (Result<Any>) -> Unit) {
        RequestUtils.request(RequestUtils.service.myLabelSet(labels), completed, null)
    }

    /**
     * 我的标签列表
     */
    fun myLabelList(completed: (Result<MyLabelModel>) -> Unit) {
        RequestUtils.request(RequestUtils.service.myLabelList(), completed, null)
    }

    /**
     * 获取未读消息状态
     */
    fun messageUnread(completed: (Result<UnreadMessageModel>) -> Unit) {
        RequestUtils.request(RequestUtils.service.messageUnread(), completed, null)
    }

    fun verifyQQId(open_id: String, nick_name: String, icon: String, context: Context?, completed: (Result<WechatVerifyModel>) -> Unit) {
        RequestUtils.request(RequestUtils.service.verifyQQId(
            open_id, nick_name, icon
        ), completed, context)
    }

    fun getQQUserInfo(
        openId: String, access_token: String, context: Context?,
        completed: (Result<QQUserInfoModel>) -> Unit
    ) {
        // Sends the complete graph.qq.com URL through hostUrl together with the QQ openId, access
        // token and the app's QQ app id. It goes through notVerifyService and qqUserRequest
        // instead of the app's own service.
        RequestUtils.qqUserRequest(
            RequestUtils.notVerifyService.getQQUserInfo(
                RequestUtils.hostUrl("https://graph.qq.com/user/get_user_info"),
                openId, access_token, PLQConstant.qqAppid
            ), completed = completed, activity = context
        )
    }

    fun verifyWXId(code: String, context: Context?, completed: (Result<WechatVerifyModel>) -> Unit) {
        RequestUtils.request(RequestUtils.service.verifyWXId(code = code), completed, context)
    }

    /**
     * 消息列表
     */
    fun messageList(msg_type: Int, page: Int, completed: (Result<PageListModel<MessageModel>>) -> Unit) {
        // The arguments are passed to the service in the order page, pageSize, msg_type, which
        // differs from this method's own parameter order.
        RequestUtils.request(RequestUtils.service.messageList(page, pageSize, msg_type), completed)
    }

    /**
     * 我的积分列表
     */
    fun scoreDetail(completed: (Result<List<DateScoreModel>>) -> Unit) {
        RequestUtils.request(RequestUtils.service.scoreDetail(), completed)
    }

    /**
     * 积分查询
     */
    fun scoreSearch(date: String, completed: (Result<IntegralSearchModel>) -> Unit) {
        RequestUtils.request(RequestUtils.service.scoreSeach(date), completed)
    }

    /**
     * 积分规则
     */
    fun scoreNote(context: Context?, completed: (Result<List<IntegralTaskModel>>) -> Unit) {
        RequestUtils.request(RequestUtils.service.scoreNote(), completed, context)
    }

    /**
     * 我的行程列表
     */
    fun myTrips(page: Int, completed: (Result<PageListModel<TravelPhotoModel>>) -> Unit) {
        // Asks for up to 100 trips per page, a fixed size, for whatever page number the caller
        // passes.
        RequestUtils.request(RequestUtils.service.myTrips(page, 100), completed)
    }

    /**
     * 我的评论列表
     */
    fun myReplyList(completed: (Result<List<ReplyModel>>) -> Unit) {
        RequestUtils.request(RequestUtils.service.myReplyList(), completed)
    }

    /**
     * 我的问答列表
     */
    fun myQuestionList(completed: (Result<MutableList<QuestionModel>>) -> Unit) {
        RequestUtils.request(RequestUtils.service.myQuestionList(), completed)
    }

    /**
     * 我的关注粉丝
     */
    fun getFollow(
        type: FollowerActivity.FollowType,
        context: Context?,
        completed: (Result<List<UserInfoModel>>) -> Unit
    ) {
        // Only FollowType.Following requests the concerns list. Every other FollowType value falls
        // through to the follower list.
        if (type == FollowerActivity.FollowType.Following)
            RequestUtils.request(RequestUtils.service.myConcernsList(), completed, context)
        else
            RequestUtils.request(RequestUtils.service.myFollowerList(), completed, context)
    }

    fun myInfoEdit(type: InfoType, value: String, context: Context? = null, completed: (Result<Any>) -> Unit) {
        // Sends the enum's numeric typeValue rather than its name, so InfoType.Nick goes out as 2
        // along with the raw value string.
        RequestUtils.request(RequestUtils.service.myInfoEdit(type = type.typeValue, value = value), completed, context)
    }

    /**
     * 经验中心
     */
    fun expCenter(context: Context?, completed: (Result<ExpCenterModel>) -> Unit) {
        RequestUtils.request(RequestUtils.service.expCenter(), completed, context)
    }

    /**
     * 我的信息
     */
    fun myInfo(completed: (Result<UserInfoModel>) -> Unit) {
        RequestUtils.request(RequestUtils.service.myInfo(), completed)
    }

    /**
     * 查找用户
     */
    fun userSearch(user_id: Int, completed: (Result<UserInfoModel>) -> Unit) {
        RequestUtils.request(RequestUtils.service.userSearch(user_id), completed)
    }

    /**
     * 登录
     */
    fun login(mobile: String, invite_code: String, open_id: String?, activity: Activity?, completed: (Result<TokenModel>) -> Unit) {
        // A null open_id is replaced with an empty string, so the service call always receives a
        // non-null String.
        RequestUtils.request(
            RequestUtils.service.login(mobile, invite_code, open_id
                ?: ""), { result ->
                if (result.isFailure) {
                    // Re-wraps the original exception for the caller. The !! holds because a
                    // Result that reports isFailure always carries an exception.
                    completed(Result.failure(result.exceptionOrNull()!!))
                }
                if (result.isSuccess) {
                    // The token is stored in UserHelper.tokenModel before completed runs, so the
                    // callback already sees the updated global token. The cast assumes the success
                    // value is a TokenModel.
                    val model = result.getOrNull() as TokenModel
                    UserHelper.tokenModel = model
                    completed(Result.success(model))
                }
            }, activity
        )
    }

    /**
     * 获取登录验证码
     */
    fun getCode(mobile: String, activity: Activity?, completed: (Result<VerifyCodeModel>) -> Unit) {
        RequestUtils.request(RequestUtils.service.getCode(mobile), completed, activity)
    }

    /**
     * 获取 token
     */
    fun getToken(context: Context? = null, completed: (Result<TokenModel>) -> Unit) {
        // Uses the same wrapping as login. A successful response replaces UserHelper.tokenModel
        // before the caller is notified, and a failure is forwarded without touching the stored
        // token.
        RequestUtils.request(RequestUtils.service.getToken(), { result ->
            if (result.isFailure) {
                completed(Result.failure(result.exceptionOrNull()!!))
            }
            if (result.isSuccess) {
                val model = result.getOrNull() as TokenModel
                UserHelper.tokenModel = model
                completed(Result.success(model))
            }
        }, context)
    }
}
