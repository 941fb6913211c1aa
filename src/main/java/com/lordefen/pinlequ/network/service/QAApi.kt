/*
 * Wraps each question-and-answer endpoint in a thin method: it builds the call from
 * RequestUtils.service using the method's arguments and passes it to RequestUtils.request with the
 * caller's completed callback and, in most methods, a context. The object keeps no state of its
 * own, and the methods can be called in any order. The outcome of each request reaches completed
 * as a Kotlin Result. In the paged list methods, the caller chooses only the page number and the
 * page length comes from pageSize. questionAdd is the only method that routes success through the
 * separate completedResponse callback.
 */
package com.lordefen.pinlequ.network.service

import android.app.Activity
import android.content.Context

import com.lordefen.pinlequ.model.AllAnswerModel
import com.lordefen.pinlequ.model.BaseResponse
import com.lordefen.pinlequ.model.CategoryModel
import com.lordefen.pinlequ.model.MyQuestionStatisticModel
import com.lordefen.pinlequ.model.PageListModel
import com.lordefen.pinlequ.model.QuestionDetailModel
import com.lordefen.pinlequ.model.QuestionModel
import com.lordefen.pinlequ.model.QuestionShareModel
import com.lordefen.pinlequ.model.ReplyModel
import com.lordefen.pinlequ.model.StatisticDataModel
import com.lordefen.pinlequ.model.TopicModel
import com.lordefen.pinlequ.model.UserInfoModel
import com.lordefen.pinlequ.model.WaitAnswerModel
import com.lordefen.pinlequ.network.util.RequestUtils

object QAApi {
    //邀请回答
    fun invitation(questionId: String, user_id: Int, context: Context?, completed: (result: Result<Any?>) -> Unit) {
        // The question id goes through as a String while the invitee id stays an Int, in the same
        // order the method receives them; completed gets a Result typed Any? because no payload is
        // read here.
        RequestUtils.request(
            RequestUtils.service.invitation( questionId,user_id),
            completed,
            context
        )
    }

    //邀请回答用户列表
    fun invitationUserList(context: Context?, completed: (result: Result<List<UserInfoModel>?>) -> Unit) {
        RequestUtils.request(
            RequestUtils.service.invitationUserList(),
            completed,
            context
        )
    }

    //用户问答统计
    fun getQuestionStatistic(completed: (result: Result<MyQuestionStatisticModel?>) -> Unit) {
        // Only the call and the callback are passed, leaving out the context argument that most
        // methods here supply.
        RequestUtils.request(
            RequestUtils.service.getQuestionStatistic(),
            completed
        )
    }
    //我关注的问题列表
    fun myFollowQuestionList(context: Context?, completed: (result: Result<MutableList<QuestionModel>?>) -> Unit) {
        RequestUtils.request(
            RequestUtils.service.myFollowQuestionList(),
            completed,
            context
        )
    }

    //关注问题
    fun followQuestion(question_id: Int,  completed: (result: Result<Any?>) -> Unit) {
        RequestUtils.request(
            RequestUtils.service.followQuestion(question_id),
            completed
        )
    }

    //等待回答列表
    fun unReplyList(page: Int, completed: (result: Result<PageListModel<WaitAnswerModel>>) -> Unit) {
        // Every page is requested with the same pageSize, so page 3 asks for the third block of
        // pageSize entries.
        RequestUtils.request(
            RequestUtils.service.unReplyList(   page, pageSize),
            completed
        )
    }

    //已经回答列表
    fun replyList(type: Int, page: Int, completed: (result: Result<PageListModel<AllAnswerModel>>) -> Unit) {
        RequestUtils.request(
            RequestUtils.service.replyList( type,page, pageSize),
            completed
        )
    }

    //问答统计数据
    fun statisticData(context: Context?, completed: (result: Result<StatisticDataModel?>) -> Unit) {
        RequestUtils.request(
            RequestUtils.service.statisticData(),
            completed,
            context
        )
    }

    //话题列表
    fun topicList(type: Int, context: Context?, completed: (result: Result<List<TopicModel>>) -> Unit) {
        RequestUtils.request(
            RequestUtils.service.topicList(type),
            completed,
            context
        )
    }

    //热门标签
    fun hotTopic(context: Context?, page: Int = 1, pageSize: Int = 4, completed: (result: Result<PageListModel<String>>) -> Unit) {
        // Here pageSize is the parameter, which shadows the page length the other list methods
        // use, so a call with the defaults asks for page 1 holding 4 tags.
        RequestUtils.request(
            RequestUtils.service.hotTopic(page, pageSize),
            completed,
            context
        )
    }

    //分类列表
    fun categoryList(context: Context?, completed: (result: Result<List<CategoryModel>>) -> Unit) {
        RequestUtils.request(
            RequestUtils.service.categoryList(),
            completed,
            context
        )
    }

    //删除回复
    fun replyDel(id: Int, activity: Context?, completed: (result: Result<Any?>) -> Unit) {
        // The parameter is named activity but typed Context?, and it is forwarded unchanged as the
        // context argument.
        RequestUtils.request(
            RequestUtils.service.replyDel(id),
            completed,
            activity
        )
    }

    //分享问题
    fun questionShare(id: Int, activity: Activity?, completed: (result: Result<QuestionShareModel>) -> Unit) {
        // An Activity is a Context, so the nullable Activity fills the same context slot that the
        // other methods give a Context.
        RequestUtils.request(
            RequestUtils.service.questionShare(id),
            completed,
            activity
        )
    }

    //新增回复
    fun replyAdd(questionId: Int, type: Int, contents: String, context: Context?, completed: (result: Result<String?>) -> Unit) {
        // The payload is a nullable String, so completed must handle success with a null value.
        RequestUtils.request(
            RequestUtils.service.replyAdd( questionId,type,contents),
            completed,
            context
        )
    }

    //回复踩
    fun replyCai(reply_id: Int, context: Context?, completed: (result: Result<Any?>) -> Unit) {
        RequestUtils.request(
            RequestUtils.service.replyCai(reply_id),
            completed,
            context
        )
    }

    //回复赞
    fun replyZan(reply_id: Int, context: Context?, completed: (result: Result<Any?>) -> Unit) {
        RequestUtils.request(
            RequestUtils.service.replyZan(reply_id),
            completed,
            context
        )
    }

    //关注用户
    fun follow(follow_user_id: Int, is_follow: Boolean, context: Context?, completed: (result: Result<Any?>) -> Unit) {
        // The Boolean becomes the integer flag the service takes: true sends 1 and false sends 2.
        RequestUtils.request(
            RequestUtils.service.follow(follow_user_id, if(is_follow) 1 else 2),
            completed,
            context
        )
    }
    //添加评论
    fun commentAdd(reply_id: Int, type: Int, contents: String, context: Context?, completed: (result: Result<Any?>) -> Unit) {
        RequestUtils.request(
            RequestUtils.service.commentAdd(reply_id, type,contents),
            completed,
            context
        )
    }

    //添加评论回复
    fun comment1Add(comment_id:Int, user_id: Int, contents: String, id: Int, context: Context?, completed: (result: Result<Any?>) -> Unit) {
        // The four values go to the service in the same order the method receives them: comment
        // id, user id, contents, then id.
        RequestUtils.request(
            RequestUtils.service.comment1Add(comment_id,user_id, contents,id),
            completed,
            context
        )
    }

    //发布问题
    fun questionAdd(contents: String, marks: String, category: String, official_solution: Int, context: Context?, completed: (result: Result<BaseResponse<String>>) -> Unit) {
        // The result type is BaseResponse<String>, so success is delivered through the separate
        // completedResponse parameter and wrapped in Result.success. The first callback reacts only to
        // failure, so completed runs once per outcome and is never called twice.
        RequestUtils.request(
            RequestUtils.service.questionAdd(contents,marks, category,official_solution),
            {
                // 只在出错时把失败结果转交给 completed
                it.onFailure {
                    completed(Result.failure(it))
                }
            },
            context,
            completedResponse = {
                completed(Result.success(it))
            }
        )
    }

    //删除问题
    fun questionDel(id: Int, context: Context?, completed: (result: Result<Any?>) -> Unit) {
        RequestUtils.request(
            RequestUtils.service.questionDel(id),
            completed,
            context
        )
    }

    //评论列表
    fun comnentList(id: Int, page: Int, completed: (result: Result<PageListModel<ReplyModel>?>) -> Unit) {
        // Comments for the item with this id come back one pageSize-long page at a time, and the
        // page may be null inside a successful Result.
        RequestUtils.request(
            RequestUtils.service.comnentList(id, page, pageSize),
            completed
        )
    }

    //问题搜索
    fun questionSeach(user_id: Int, page: Int, completed: (result: Result<PageListModel<QuestionModel>?>) -> Unit) {
        // Searches by user_id rather than by text, paged with the shared pageSize.
        RequestUtils.request(
            RequestUtils.service.questionSeach( user_id, page, pageSize),
            completed
        )
    }
    //问题回复列表
    fun questionReplyList(id: Int, page: Int, reply_id: Int = 0, completed: (result: Result<PageListModel<ReplyModel>>) -> Unit) {
        // Only a positive reply_id is sent as its decimal text, for example 25 becomes "25"; the
        // default 0, or any negative value, is sent as an empty string.
        RequestUtils.request(
            RequestUtils.service.questionReplyList( id,page, pageSize,if(reply_id > 0) reply_id.toString() else ""),
            completed
        )
    }

    /**
     * Fetches a single reply by its id and delivers a non-null ReplyModel type inside the Result;
     * the nullable context is only passed along.
     */
    fun getReplyById(id: Int, activity: Context?, completed: (result: Result<ReplyModel>) -> Unit) {
        RequestUtils.request(
            RequestUtils.service.getReplyById(id),
            completed,
            activity
        )
    }

    //问题详情
    fun questionDetail(id: Int, activity: Activity?, completed: (result: Result<QuestionDetailModel>) -> Unit) {
        // Unlike getReplyById, this method takes an Activity? rather than a Context? for the
        // context argument.
        RequestUtils.request(
            RequestUtils.service.questionDetail(id),
            completed,
            activity
        )
    }

    //问题列表
    fun getQuestion(contents: String, page: Int,id: String = "", category: String = "", completed: (result: Result<PageListModel<QuestionModel>>) -> Unit) {
        // The search text, page, shared pageSize, id and category go to the service in that order,
        // and id and category are sent as empty strings when the caller leaves them out.
        RequestUtils.request(RequestUtils.service.getQuestion(contents,page,pageSize, id,category), completed)
    }
}
