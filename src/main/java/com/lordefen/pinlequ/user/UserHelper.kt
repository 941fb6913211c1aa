/*
 * Keeps the signed-in user's session in a process-wide singleton and mirrors it into the default
 * shared preferences. Assigning tokenModel or myInfo also pushes the token and user id into
 * ApiConfig, so later requests carry them. load restores the state from preferences, save writes
 * it back, clear drops the login flag and user info, and checkLogin gates actions by opening
 * LoginActivity when nobody is logged in.
 */
package com.lordefen.pinlequ.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.lordefen.pinlequ.extension.toActivity
import com.lordefen.pinlequ.model.TokenModel
import com.lordefen.pinlequ.model.UserInfoModel
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.view.user.LoginActivity
import java.io.IOException
import java.io.Serializable

object UserHelper : Serializable {

    private const val tokenKey = "tokenKey"
    private const val isLoginStoreKey = "isLoginStoreKey"
    private const val myInfoKey = "myInfoKey"
    private const val isNotNotificationKey = "isNotNotificationKey"

    var loginHasChange: Boolean = false
    var isLogin = false
        set(value) {
            // Every assignment overwrites loginHasChange: false to true sets it true, and true to
            // true sets it back to false.
            loginHasChange = this.isLogin != value
            field = value
        }

    var isNotNotification = false

    var tokenModel: TokenModel? = null
        set(value) {
            field = value
            // A null model or null token returns before this assignment, so ApiConfig keeps
            // whatever token it had.
            ApiConfig.token = value?.token ?: return
        }
    var myInfo: UserInfoModel? = null
        set(value) {
            field = value
            // A null model or id leaves the previous user_id parameter in place, which is why
            // clear blanks it explicitly.
            ApiConfig.requestParams["user_id"] = value?.id?.toString() ?: return
        }

    fun save(activity: Context) {
        try {
            val editor =
                PreferenceManager.getDefaultSharedPreferences(activity.applicationContext).edit()
            editor.putBoolean(isLoginStoreKey, isLogin)
            editor.putBoolean(isNotNotificationKey, isNotNotification)

            // Null fields are skipped rather than removed, so values stored earlier stay in
            // preferences.
            if (tokenModel != null) {
                editor.putString(
                    tokenKey, Gson().toJson(tokenModel)
                )
            }
            if (myInfo != null) {
                editor.putString(myInfoKey, Gson().toJson(myInfo))
            }
            editor.apply()
        } catch (e: IOException) {
            Log.i("UserHelper", e.localizedMessage)
        }
    }

    fun load(activity: Activity) {
        try {
            val pref = PreferenceManager.getDefaultSharedPreferences(activity.applicationContext)
            val gson = Gson()

            val json = pref.getString(myInfoKey, "") ?: return
            // Gson yields null for the empty default, so with no stored user info load stops here
            // and the token, login and notification flags are not restored.
            val info = gson.fromJson(json, UserInfoModel::class.java) ?: return
            this.myInfo = info

            val tokenJson = pref.getString(tokenKey, "")
            if (tokenJson != null) {
                val tokenModel = gson.fromJson(tokenJson, TokenModel::class.java)
                if (tokenModel != null) {
                    this.tokenModel = tokenModel
                }
            }

            isLogin = pref.getBoolean(isLoginStoreKey, false)
            isNotNotification = pref.getBoolean(isNotNotificationKey, false)
        } catch (e: IOException) {
            Log.i("UserHelper", e.localizedMessage)
        } catch (e: JsonParseException) {
            Log.i("UserHelper", e.localizedMessage)
        }
    }

    fun clear(context: Context) {
        val editor =
            PreferenceManager.getDefaultSharedPreferences(context.applicationContext).edit()
        editor.putBoolean(isLoginStoreKey, false)
        // Only the login flag and user info are cleared; the stored token and notification flag,
        // and tokenModel in memory, are kept.
        editor.putString(myInfoKey, null)
        editor.apply()

        this.isLogin = false
        this.myInfo = null
        ApiConfig.requestParams["user_id"] = ""
    }

    fun checkLogin(context: Context): Boolean {
        if (isLogin) return true
        val intent = Intent()
        intent.setClass(context, LoginActivity::class.java)
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // If the context does not resolve to an activity, nothing is started, but false is still
        // returned.
        context.toActivity()?.startActivityForResult(intent, 1)
        return false
    }
}
