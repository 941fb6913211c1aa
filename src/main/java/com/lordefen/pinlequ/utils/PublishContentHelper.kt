/*
 * Publishes travel posts, questions and answers by uploading media through AWSHelper and then
 * calling TravelApi or QAApi, reporting progress as a status broadcast on
 * BaseActivity.publishTravelBroadCastTAG. Each entry point sets inPublish and broadcasts status 0
 * first. Every callback that ends the flow clears inPublish, shows a toast and broadcasts 1 or 2
 * on success or -1 on failure. Question and answer bodies come from fetchHtml, which converts the
 * HyperEditData parts one at a time, uploading images and escaping text, and joins the HTML in
 * order. Successful publishes also broadcast MainActivity.publishTravelSuccessBroadCastTAG and
 * reset the matching draft.
 */
package com.lordefen.pinlequ.utils

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import com.ns.yc.yccustomtextlib.edit.model.HyperEditData
import com.lordefen.pinlequ.extension.getUsePath
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.network.service.TravelApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.view.base.BaseActivity
import com.lordefen.pinlequ.view.main.MainActivity
import java.io.File

object PublishContentHelper {

    /**
     * Single shared flag, set true at the start of each publish and reset to false in every
     * success and failure callback below.
     */
    var inPublish = false

    /**
     * Uploads all selected photos as one batch, then publishes the travel post with the URL the
     * upload returns; status 1 follows success, and -1 follows an upload or API failure.
     */
    fun publish(activity: Activity, contents: String, photos: List<LocalMedia>, cityName: String) {
        val awsHelper = AWSHelper(activity)
        inPublish = true
        activity.sendBroadcast(Intent(BaseActivity.publishTravelBroadCastTAG).apply {
            putExtra(BaseActivity.publishTravelStatusParams, 0)
        })
        // Falls back to -1 when no user info is loaded; the question image upload uses 0 in the
        // same case.
        val userId = UserHelper.myInfo?.id ?: -1
        awsHelper.upload(userId, photos.map { it.getUsePath() }, object : AWSHelper.UploadCallback {

            override fun success(url: String) {
                // The single URL from the batch upload is passed in both URL positions of
                // tripPublish.
                TravelApi.tripPublish(cityName, url, url, contents) {
                    it.onSuccess {
                        activity.showToast(it)
                        inPublish = false
                        activity.sendBroadcast(Intent(BaseActivity.publishTravelBroadCastTAG).apply {
                            putExtra(BaseActivity.publishTravelStatusParams, 1)
                        })
                        activity.sendBroadcast(Intent(MainActivity.publishTravelSuccessBroadCastTAG))
                        // Overwrites the stored travel draft with empty text, photos and city, so
                        // the posted content is not restored later.
                        DraftManager.saveTravel(activity, "", emptyList(), "")
                    }
                    it.onFailure {
                        inPublish = false
                        activity.showToast(it.message)
                        activity.sendBroadcast(Intent(BaseActivity.publishTravelBroadCastTAG).apply {
                            putExtra(BaseActivity.publishTravelStatusParams, -1)
                        })
                    }
                }
            }

            override fun fail(msg: String) {
                inPublish = false
                activity.showToast(msg)
                activity.sendBroadcast(Intent(BaseActivity.publishTravelBroadCastTAG).apply {
                    putExtra(BaseActivity.publishTravelStatusParams, -1)
                })
            }
        })
    }

    /**
     * An empty mask skips uploading and posts the question with an empty mask string; otherwise
     * all parts are converted to HTML first.
     */
    fun publishQuestion(activity: Activity, category: String, contents: String, mask: List<HyperEditData>, isOfficialSolution: Boolean) {
        inPublish = true
        activity.sendBroadcast(Intent(BaseActivity.publishTravelBroadCastTAG).apply {
            putExtra(BaseActivity.publishTravelStatusParams, 0)
        })
        if (mask.isEmpty()) {
            // With a String fourth argument this resolves to the private overload, whose parameter
            // order is contents and then category.
            publishQuestion(activity, contents, category, "", isOfficialSolution)
        } else {
            val awsHelper = AWSHelper(activity)
            fetchHtml(0, "", mask, awsHelper, {
                publishQuestion(activity, contents, category, it, isOfficialSolution)
            }, {
                inPublish = false
                activity.showToast(it)
                activity.sendBroadcast(Intent(BaseActivity.publishTravelBroadCastTAG).apply {
                    putExtra(BaseActivity.publishTravelStatusParams, -1)
                })
            })
        }
    }

    private fun publishQuestion(activity: Activity, contents: String, category: String, mask: String, isOfficialSolution: Boolean) {
        // The type argument is 2 for an official solution and 1 otherwise.
        QAApi.questionAdd(contents, mask, category, if (isOfficialSolution) 2 else 1, null) {
            it.onSuccess {
                activity.showToast(it.data as String)
                val gson = Gson()
                // The new question's id is read from error_msg, parsed as a JSON object, and sent
                // with status 2 so listeners receive the id of the created question.
                val data = gson.fromJson(it.error_msg, JsonObject::class.java)
                inPublish = false
                activity.sendBroadcast(Intent(BaseActivity.publishTravelBroadCastTAG).apply {
                    putExtra(BaseActivity.publishTravelStatusParams, 2)
                    putExtra(BaseActivity.publishQuestionIdParams, data["question_id"].toString())
                })
                activity.sendBroadcast(Intent(MainActivity.publishTravelSuccessBroadCastTAG))
                DraftManager.clearQuestion(activity)
            }
            it.onFailure {
                inPublish = false
                activity.showToast(it.message)
                activity.sendBroadcast(Intent(BaseActivity.publishTravelBroadCastTAG).apply {
                    putExtra(BaseActivity.publishTravelStatusParams, -1)
                })
            }
        }
    }

    // Converts the parts one after another into HTML and hands the joined result to onSuccess
    internal fun fetchHtml(index: Int, maskContents: String, mask: List<HyperEditData>, awsHelper: AWSHelper,
                           onSuccess: (maskContents: String) -> Unit,
                           onFailure: (msg: String) -> Unit) {
        fetchHtml(mask[index], awsHelper, {
            val newMaskContents = maskContents + it
            // Recursion ends after the last part. Example: parts [text "hi", image, text "ok"]
            // accumulate "hi", then "hi<br/><img src=\"url\"/><br/>", then that string plus "ok",
            // which goes to onSuccess.
            if (index == mask.size - 1) {
                onSuccess(newMaskContents)
            } else {
                fetchHtml(index + 1, newMaskContents, mask, awsHelper, onSuccess, onFailure)
            }
        }, {
            // A failure at any part stops the chain, and the later parts are not converted.
            onFailure(it)
        })
    }

    private fun fetchHtml(data: HyperEditData, awsHelper: AWSHelper, onSuccess: (html: String) -> Unit,
                  onFailure: (msg: String) -> Unit) {
        // Type 1 is treated as text; any other type is treated as an image file at imagePath.
        if (data.type == 1) {
            // Escaping comes before the newline replacement so the inserted <br/> tags stay
            // unescaped. For example, " a<b\nc " becomes "a&lt;b<br/>c".
            val html = TextUtils.htmlEncode(data.inputStr.trim())
            onSuccess.invoke(html.replace("\n", "<br/>"))
        } else {
            val file = File(data.imagePath)
            awsHelper.uploadImage(UserHelper.myInfo?.id ?: 0, file, object : AWSHelper.UploadCallback {
                override fun success(url: String) {
                    // The image is wrapped in line breaks so it sits on its own line between text
                    // parts.
                    onSuccess.invoke("<br/><img src=\"$url\"/><br/>")
                }

                override fun fail(msg: String) {
                    onFailure.invoke(msg)
                }
            })
        }
    }

    /**
     * Converts the answer parts to HTML and posts it as a reply to questionId; on success the
     * status is 1 and the saved answer draft is emptied.
     */
    fun publishAnswer(activity: Activity, questionId: Int, mask: List<HyperEditData>) {
        inPublish = true
        activity.sendBroadcast(Intent(BaseActivity.publishTravelBroadCastTAG).apply {
            putExtra(BaseActivity.publishTravelStatusParams, 0)
        })
        val awsHelper = AWSHelper(activity)
        fetchHtml(0, "", mask, awsHelper, {
            QAApi.replyAdd(questionId, 1, it, null) {
                it.onSuccess {
                    activity.showToast(it)
                    inPublish = false
                    activity.sendBroadcast(Intent(BaseActivity.publishTravelBroadCastTAG).apply {
                        putExtra(BaseActivity.publishTravelStatusParams, 1)
                    })
                    activity.sendBroadcast(Intent(MainActivity.publishTravelSuccessBroadCastTAG))
                    DraftManager.saveAnswer(activity, emptyList())
                }
                it.onFailure {
                    inPublish = false
                    activity.showToast(it.message)
                    activity.sendBroadcast(Intent(BaseActivity.publishTravelBroadCastTAG).apply {
                        putExtra(BaseActivity.publishTravelStatusParams, -1)
                    })
                }
            }
        }, {
            inPublish = false
            activity.showToast(it)
            activity.sendBroadcast(Intent(BaseActivity.publishTravelBroadCastTAG).apply {
                putExtra(BaseActivity.publishTravelStatusParams, -1)
            })
        })
    }
}
