/*
 * Declares the server API as a Retrofit service interface. Calling a method builds a POST request
 * to a fixed path and returns an RxJava Observable that emits the parsed BaseResponse wrapper,
 * typed per endpoint. Retrofit generates the implementation from the annotations. With the RxJava
 * adapter, the request is only sent when a caller subscribes, so callers handle threading and
 * errors on that Observable. Paged list calls send page and page_size form fields, defaulting to 1
 * and 10, and receive a PageListModel of the item type.
 */
package com.lordefen.pinlequ.network.interface_

import com.lordefen.pinlequ.model.AllAnswerModel
import com.lordefen.pinlequ.model.BaseResponse
import com.lordefen.pinlequ.model.CategoryModel
import com.lordefen.pinlequ.model.CommentModel
import com.lordefen.pinlequ.model.DateScoreModel
import com.lordefen.pinlequ.model.ExpCenterModel
import com.lordefen.pinlequ.model.GroupMemberModel
import com.lordefen.pinlequ.model.IntegralSearchModel
import com.lordefen.pinlequ.model.IntegralTaskModel
import com.lordefen.pinlequ.model.MessageModel
import com.lordefen.pinlequ.model.MyLabelModel
import com.lordefen.pinlequ.model.MyQuestionStatisticModel
import com.lordefen.pinlequ.model.PageListModel
import com.lordefen.pinlequ.model.ProductModel
import com.lordefen.pinlequ.model.QuestionDetailModel
import com.lordefen.pinlequ.model.QuestionModel
import com.lordefen.pinlequ.model.QuestionShareModel
import com.lordefen.pinlequ.model.ReplyModel
import com.lordefen.pinlequ.model.SecKillModel
import com.lordefen.pinlequ.model.StatisticDataModel
import com.lordefen.pinlequ.model.TokenModel
import com.lordefen.pinlequ.model.TopicModel
import com.lordefen.pinlequ.model.TravelPhotoModel
import com.lordefen.pinlequ.model.UnreadMessageModel
import com.lordefen.pinlequ.model.UserInfoModel
import com.lordefen.pinlequ.model.VerifyCodeModel
import com.lordefen.pinlequ.model.WaitAnswerModel
import com.lordefen.pinlequ.model.WechatVerifyModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface IPinLeQuApi {
    //发送验证码
    @FormUrlEncoded
    @POST("/Pinglequ/MobileIndex/GetCode")
    fun getCode(@Field("mobile") mobile:String):Observable<BaseResponse<VerifyCodeModel>>

    //注册登录
    @FormUrlEncoded
    @POST("/Pinglequ/MobileIndex/Login")
    fun login(@Field("mobile")mobile:String,@Field("invite_code")invite_code:String,@Field("open_id")open_id:String?=null):Observable<BaseResponse<TokenModel?>>

    //微信登录获取open_id
    @FormUrlEncoded
    @POST("/Pinglequ/MobileIndex/VerifyWXId")
    fun verifyWXId(@Field("code")code:String?=null):Observable<BaseResponse<WechatVerifyModel>>

    //QQ登录获取open_id
    @FormUrlEncoded
    @POST("/Pinglequ/MobileIndex/VerifyQQId")
    fun verifyQQId(@Field("open_id")open_id:String?=null,
                   @Field("nick_name")nick_name:String?=null,
                   @Field("icon")icon:String?=null):Observable<BaseResponse<WechatVerifyModel>>

    //积分任务列表
    @POST("/Pinglequ/MobileMine/ScoreNote")
    fun scoreNote():Observable<BaseResponse<MutableList<IntegralTaskModel>>>
    //拼个趣积分明细
    @POST("/Pinglequ/MobileMine/ScoreDetail")
    fun scoreDetail():Observable<BaseResponse<MutableList<DateScoreModel>>>
    //搜索日期明细
    @FormUrlEncoded
    @POST("/Pinglequ/MobileMine/ScoreSeach")
    fun scoreSeach(@Field("date")date:String):Observable<BaseResponse<IntegralSearchModel>>

    //获取token
    @POST("Pinglequ/MobileIndex/GetToken")
    fun getToken():Observable<BaseResponse<TokenModel?>>
    //产品、订单模块(活动)
    @FormUrlEncoded
    @POST("/Pinglequ/MobileIndex/ActivityList")
    fun homeProducts(@Field("status")status:Int,@Field("page")page:Int=1,@Field("page_size")page_size:Int=10,@Field("title")title:String?=null):Observable<BaseResponse<List<ProductModel>>>
    //秒杀专区
    @POST("/Pinglequ/MobileIndex/Seckill")
    fun seckill():Observable<BaseResponse<List<SecKillModel>>>
    //每日砍价
    @POST("/Pinglequ/MobileIndex/BargainPrice")
    fun bargainPrice():Observable<BaseResponse<List<ProductModel>>>
    //活动详情
    @FormUrlEncoded
    @POST("/Pinglequ/MobileIndex/ActivityDetail")
    fun activityDetail(@Field("id")id:String):Observable<BaseResponse<ProductModel>>
    //活动点评
    @FormUrlEncoded
    @POST("/Pinglequ/MobileIndex/ActivityEvaluate")
    fun activityEvaluate(@Field("id")id:Int,@Field("page")page:Int=1,@Field("page_size")page_size:Int=10):Observable<BaseResponse<PageListModel<CommentModel>>>
    //获取当前团的团成员
    @FormUrlEncoded
    @POST("/Pinglequ/MobileIndex/ActivityGroupList")
    fun activityGroupList(@Field("id")id:String):Observable<BaseResponse<MutableList<GroupMemberModel>>>

    //个人信息
    @POST("/Pinglequ/MobileMine/MyInfo")
    fun myInfo():Observable<BaseResponse<UserInfoModel>>
    //编辑个人信息
    @FormUrlEncoded
    @POST("/Pinglequ/MobileMine/MyInfoEdit")
    fun myInfoEdit(@Field("type")type:Int,@Field("value") value:String):Observable<BaseResponse<Any>>
    //标签列表
    @POST("/Pinglequ/MobileMine/MyLabelList")
    fun myLabelList():Observable<BaseResponse<MyLabelModel>>
    //设置标签
    @FormUrlEncoded
    @POST("/Pinglequ/MobileMine/MyLabelSet")
    fun myLabelSet(@Field("labels")labels:String):Observable<BaseResponse<Any>>
    //我的经验
    @POST("/Pinglequ/MobileMine/ExpCenter")
    fun expCenter():Observable<BaseResponse<ExpCenterModel>>
    //我的回答列表
    @POST("/Pinglequ/MobileMine/MyReplyList")
    fun myReplyList():Observable<BaseResponse<MutableList<ReplyModel>>>
    //邀请用户列表
    @POST("/Pinglequ/MobileQuestion/InvitationUserList")
    fun invitationUserList():Observable<BaseResponse<MutableList<UserInfoModel>?>>
    //我的提问列表
    @POST("/Pinglequ/MobileMine/MyQuestionList")
    fun myQuestionList():Observable<BaseResponse<MutableList<QuestionModel>>>
    //我的关注列表
    @POST("/Pinglequ/MobileMine/MyConcernsList")
    fun myConcernsList():Observable<BaseResponse<MutableList<UserInfoModel>>>
    //我的粉丝
    @POST("/Pinglequ/MobileMine/MyFollowerList")
    fun myFollowerList():Observable<BaseResponse<MutableList<UserInfoModel>>>
    //关注的问题列表
    @POST("/Pinglequ/MobileMine/MyFollowQuestionList")
    fun myFollowQuestionList():Observable<BaseResponse<MutableList<QuestionModel>?>>
    //查询个人信息
    @FormUrlEncoded
    @POST("/Pinglequ/MobileMine/UserSearch")
    fun userSearch(@Field("user_id") user_id:Int):Observable<BaseResponse<UserInfoModel>>
    //搜索问题
    @FormUrlEncoded
    @POST("/Pinglequ/MobileMine/QuestionSeach")
    fun questionSeach(@Field("user_id") user_id:Int,@Field("page") page:Int=1,@Field("page_size") page_size:Int=10):Observable<BaseResponse<PageListModel<QuestionModel>>>
    //搜索旅游
    @FormUrlEncoded
    @POST("/Pinglequ/MobileMine/TripSearch")
    fun tripSearch(@Field("user_id") user_id:Int,@Field("page") page:Int=1,@Field("page_size") page_size:Int=10):Observable<BaseResponse<PageListModel<TravelPhotoModel>>>
    //我的统计
    @POST("/Pinglequ/MobileQuestion/GetQuestionStatistic")
    fun getQuestionStatistic():Observable<BaseResponse<MyQuestionStatisticModel?>>

    //拼个趣问答首页列表
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/Index")
    fun getQuestion(@Field("contents")contents:String?=null,@Field("page")page:Int=1,@Field("page_size")page_size:Int=10,@Field("id")id:String?=null ,@Field("category")category:String?=null):Observable<BaseResponse<PageListModel<QuestionModel>>>
    //获取单个回答信息
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/GetReplyById")
    fun getReplyById(@Field("reply_id") reply_id:Int):Observable<BaseResponse<ReplyModel>>
    //提问回答列表
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/QuestionReplyList")
    fun questionReplyList(@Field("id")id:Int,@Field("page")page:Int=1,@Field("page_size")page_size:Int=10,@Field("reply_id")reply_id:String?=null):Observable<BaseResponse<PageListModel<ReplyModel>>>
    //提问详情
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/QuestionDetail")
    fun questionDetail(@Field("id")id:Int):Observable<BaseResponse<QuestionDetailModel>>
    //话题搜索
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/TopicList")
    fun topicList(@Field("type") type:Int):Observable<BaseResponse<MutableList<TopicModel>>>
    //问题分类列表
    @POST("/Pinglequ/MobileQuestion/CategoryList")
    fun categoryList():Observable<BaseResponse<MutableList<CategoryModel>>>
    //分享问题
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/QuestionShare")
    fun questionShare(@Field("id") id:Int):Observable<BaseResponse<QuestionShareModel>>
    //拼个趣热门话题列表
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/HotTopic")
    fun hotTopic(@Field("page") page:Int=1,@Field("page_size") page_size:Int=10):Observable<BaseResponse<PageListModel<String>>>
    //回答添加点评
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/CommentAdd")
    fun commentAdd(@Field("reply_id")reply_id:Int,@Field("type") type:Int,@Field("contents") contents:String):Observable<BaseResponse<Any?>>
    //踩
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/ReplyCai")
    fun replyCai(@Field("reply_id")reply_id:Int):Observable<BaseResponse<Any?>>
    //点赞
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/ReplyZan")
    fun replyZan(@Field("reply_id")reply_id:Int):Observable<BaseResponse<Any?>>
    //添加评论
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/Comment1Add")
    fun comment1Add(@Field("comment_id") reply_id:Int,@Field("user_id") user_id:Int,@Field("contents") contents:String,@Field("id") id:Int):Observable<BaseResponse<Any?>>
    //评论列表
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/ComnentList")
    fun comnentList(@Field("id")id:Int,@Field("page")page:Int=1,@Field("page_size")page_size:Int=10):Observable<BaseResponse<PageListModel<ReplyModel>?>>
    //删除回答
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/ReplyDel")
    fun replyDel(@Field("id")id:Int):Observable<BaseResponse<Any?>>
    //关注问题
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/FollowQuestion")
    fun followQuestion(@Field("question_id")question_id:Int):Observable<BaseResponse<Any?>>
    //关注人
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/Follow")
    fun follow(@Field("follow_user_id")follow_user_id:Int,@Field("is_follow") is_follow:Int):Observable<BaseResponse<Any?>>
    //删除提问
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/QuestionDel")
    fun questionDel(@Field("id")id:Int):Observable<BaseResponse<Any?>>
    //邀请回答
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/Invitation")
    fun invitation(@Field("question_id")question_id:String,@Field("user_id")user_id:Int):Observable<BaseResponse<Any?>>
    //提问
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/QuestionAdd")
    fun questionAdd(@Field("contents")contents:String,@Field("marks")marks:String,@Field("category")category:String,@Field("official_solution") official_solution:Int=0):Observable<BaseResponse<String>>
    //回答
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/ReplyAdd")
    fun replyAdd(@Field("question_id")question_id:Int,@Field("type") type:Int,@Field("contents") contents:String):Observable<BaseResponse<String?>>

    //旅游首页列表
    @FormUrlEncoded
    @POST("/Pinglequ/MobileTrip/Index")
    fun mobileTripIndex(@Field("type")type: Int, @Field("page")page: Int = 1, @Field("page_size")page_size: Int = 10,@Field("id")id:String?=null): Observable<BaseResponse<PageListModel<TravelPhotoModel>>>
    //我的旅游
    @FormUrlEncoded
    @POST("/Pinglequ/MobileMine/MyTrips")
    fun myTrips(@Field("page")page: Int = 1, @Field("page_size")page_size: Int = 10): Observable<BaseResponse<PageListModel<TravelPhotoModel>>>
    //回答首页列表
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/ReplyList")
    fun replyList(@Field("type")type: Int, @Field("page")page: Int = 1, @Field("page_size")page_size: Int = 10): Observable<BaseResponse<PageListModel<AllAnswerModel>>>
    //旅游回复列表
    @FormUrlEncoded
    @POST("/Pinglequ/MobileTrip/TripReplyList")
    fun tripReplyList(@Field("trip_id")trip_id: Int, @Field("page")page: Int = 1, @Field("page_size")page_size: Int = 10): Observable<BaseResponse<PageListModel<ReplyModel>>>
    //统计数量
    @POST("/Pinglequ/MobileQuestion/StatisticData")
    fun statisticData(): Observable<BaseResponse<StatisticDataModel?>>
    //消息列表
    @FormUrlEncoded
    @POST("/Pinglequ/MobileMine/MessageList1")
    fun messageList(@Field("page")page: Int = 1, @Field("page_size")page_size: Int = 10, @Field("msg_type")msg_type: Int = 1): Observable<BaseResponse<PageListModel<MessageModel>>>
    //未读消息
    @POST("/Pinglequ/MobileMine/MessageUnread")
    fun messageUnread(): Observable<BaseResponse<UnreadMessageModel>>
    //旅游点赞
    @FormUrlEncoded
    @POST("/Pinglequ/MobileTrip/TripZan")
    fun tripZan(@Field("id") id: Int): Observable<BaseResponse<Any>>
    //发布旅游
    @FormUrlEncoded
    @POST("/Pinglequ/MobileTrip/TripPublish")
    fun tripPublish(@Field("addr") addr: String, @Field("pics") pics: String, @Field("compress_pics") compress_pics: String, @Field("contents") contents: String): Observable<BaseResponse<String?>>
    //未回答
    @FormUrlEncoded
    @POST("/Pinglequ/MobileQuestion/UnReplyList")
    fun unReplyList(@Field("page")page: Int,@Field("page_size")page_size: Int): Observable<BaseResponse<PageListModel<WaitAnswerModel>>>
    //删除旅游
    @FormUrlEncoded
    @POST("/Pinglequ/MobileTrip/Del")
    fun tripDel(@Field("id") id: Int): Observable<BaseResponse<Any?>>
    //下架旅游
    @FormUrlEncoded
    @POST("/Pinglequ/MobileTrip/TripDown")
    fun tripDown(@Field("id") id: Int): Observable<BaseResponse<Any?>>
    //旅游评论
    @FormUrlEncoded
    @POST("/Pinglequ/MobileTrip/TripComment")
    fun tripComment(@Field("id") id: Int, @Field("type") type: Int, @Field("user_id") user_id: Int, @Field("contents") contents: String, @Field("comment_id") comment_id: Int): Observable<BaseResponse<Any?>>
    //回复评论
    @FormUrlEncoded
    @POST("/Pinglequ/MobileTrip/TripReply")
    fun tripReply(@Field("id") id: Int, @Field("type") type: Int, @Field("contents") contents: String): Observable<BaseResponse<Any?>>
}
