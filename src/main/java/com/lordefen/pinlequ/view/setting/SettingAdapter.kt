/*
 * Builds the app's settings screen as a fixed list of rows. No data is loaded for it: the adapter
 * chooses one of two fixed row orders when it is constructed, depending on whether a user is
 * logged in. Each row's view type selects its layout, and binding fills in the label and attaches
 * a click handler. The cache row gets its size label by walking Glide's photo cache directory
 * through getSize, getDirSize and byteConversionGBMBKB. The logout and hidden demo-switch actions
 * both fetch a new token through UserApi before they clear the user and finish the host activity
 * with a result code.
 */
package com.lordefen.pinlequ.view.setting

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.extension.setOnMultiClickListener
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.extension.startNewActivity
import com.lordefen.pinlequ.network.data.ApiConfig
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.network.util.RequestUtils
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.utils.DataCleanManager
import com.lordefen.pinlequ.utils.LoadingDialogHelper
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.base.BaseActivity
import com.lordefen.pinlequ.view.base.WebViewActivity
import com.lordefen.pinlequ.view.main.me.MeFragment
import com.lordefen.pinlequ.view.share.ShareDialog
import java.io.File
import java.text.DecimalFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingAdapter : RecyclerViewLoadMoreAdapter() {

    /**
     * viewType is the int given to RecyclerView. SEPARATOR and LOGOUT each get their own layout,
     * and every other row shares the list-item layout.
     */
    enum class RowType(val viewType: Int) {
        SEPARATOR(1),
        ACCOUNT(2),
        TRAVEL_SETTING(3),
        CLEAN_CACHE(4),
        HELP(5),
        RECOMMEND(6),
        COMMENT(7),
        ABOUT_US(8),
        LOGOUT(9)
    }

    /**
     * Row order for a logged-in user. A adapter position indexes straight into this array, so its
     * size is the item count.
     */
    private var types = arrayOf(
        RowType.SEPARATOR,
        RowType.ACCOUNT,
        RowType.SEPARATOR,
        RowType.CLEAN_CACHE,
        RowType.HELP,
        RowType.SEPARATOR,
        RowType.RECOMMEND,
        RowType.ABOUT_US,
        RowType.LOGOUT
    )

    init {
        // This class reads the login state only here, at construction. A login or logout
        // afterwards changes the rows only once a new adapter is built.
        if (!UserHelper.isLogin) {
            types = arrayOf(
                RowType.SEPARATOR,
                RowType.CLEAN_CACHE,
                RowType.HELP,
                RowType.SEPARATOR,
                RowType.RECOMMEND,
                RowType.ABOUT_US,
                RowType.LOGOUT
            )
        }
    }

    /**
     * Example: CLEAN_CACHE has viewType 4, matches neither branch, and gets layout_list_item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        if (viewType == RowType.SEPARATOR.viewType) {
            return ViewHolderHelper.createViewHolder(parent, R.layout.layout_separator)
        } else if (viewType == RowType.LOGOUT.viewType) {
            return ViewHolderHelper.createViewHolder(parent, R.layout.layout_setting_logout)
        }
        return ViewHolderHelper.createViewHolder(parent, R.layout.layout_list_item)
    }

    override fun getItemViewType(position: Int): Int {
        return types[position].viewType
    }

    override fun getItemCount(): Int {
        return types.size
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        val itemView = holder.itemView
        // List-item views are recycled between row types, so each branch sets its own texts.
        // Branches that return hide the divider. The others fall through to the shared code at the
        // end, which shows it.
        when (types[position]) {
            RowType.ACCOUNT -> {
                val tvText = itemView.findViewById<TextView>(R.id.tvText)
                tvText.text = "账号信息"
                val tvRightText = itemView.findViewById<TextView>(R.id.tvRightText)
                tvRightText.text = ""
                itemView.setOnSingleClickListener {
                    // 账号信息
                    val context = itemView.context
                    // A logged-out user stops here, and checkLogin gets the context to handle it.
                    if (!UserHelper.checkLogin(context)) {
                        return@setOnSingleClickListener
                    }

                    context.startNewActivity(MyInfoActivity::class.java)
                }
                val viewLine = itemView.findViewById<View>(R.id.viewLine)
                viewLine.visibility = View.INVISIBLE
                return
            }
            RowType.TRAVEL_SETTING -> {
                val tvText = itemView.findViewById<TextView>(R.id.tvText)
                tvText.text = "常用出行设置"
                val tvRightText = itemView.findViewById<TextView>(R.id.tvRightText)
                tvRightText.text = "孙大圣"
                val viewLine = itemView.findViewById<View>(R.id.viewLine)
                viewLine.visibility = View.INVISIBLE
                return
            }
            RowType.COMMENT -> {
                val tvText = itemView.findViewById<TextView>(R.id.tvText)
                tvText.text = "支持我们，打分评价"
                val tvRightText = itemView.findViewById<TextView>(R.id.tvRightText)
                tvRightText.text = ""
            }
            RowType.CLEAN_CACHE -> {
                val tvText = itemView.findViewById<TextView>(R.id.tvText)
                tvText.text = "清除缓存"
                val tvRightText = itemView.findViewById<TextView>(R.id.tvRightText)
                // The size is computed during binding by walking Glide's photo cache directory,
                // and it is recomputed on every rebind.
                tvRightText.text = getSize(itemView.context)
                itemView.setOnSingleClickListener { v ->
                    LoadingDialogHelper.showLoading(v.context)
                    // The deletion runs on GlobalScope's default dispatcher, away from the main
                    // thread. Every UI change is posted back with Dispatchers.Main.
                    GlobalScope.launch {
                        try {
                            DataCleanManager.cleanExternalCache(itemView.context)
                            DataCleanManager.cleanInternalCache(itemView.context)
                            val path = Glide.getPhotoCacheDir(itemView.context)?.absolutePath
                            if (path != null) {
                                DataCleanManager.cleanCustomCache(path)
                            }
                            // Cleaning finishes and then the loading dialog stays up for another
                            // second before it is hidden.
                            delay(1000)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            GlobalScope.launch(Dispatchers.Main) { LoadingDialogHelper.hideLoading() }
                            return@launch
                        }

                        try {
                            GlobalScope.launch(Dispatchers.Main) {
                                LoadingDialogHelper.hideLoading()
                                itemView.context.showToast("清理成功")
                                val tvRightText = itemView.findViewById<TextView>(R.id.tvRightText)
                                // The new label measures only Glide's photo cache directory, even
                                // though the external and internal caches were cleaned too.
                                tvRightText.text = getSize(itemView.context)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            RowType.HELP -> {
                val tvText = itemView.findViewById<TextView>(R.id.tvText)
                tvText.text = "帮助反馈"
                val tvRightText = itemView.findViewById<TextView>(R.id.tvRightText)
                tvRightText.text = ""
                val viewLine = itemView.findViewById<View>(R.id.viewLine)
                viewLine.visibility = View.INVISIBLE

                itemView.setOnSingleClickListener {
                    // The URL carries the current token and a millisecond timestamp, so each open
                    // produces a different URL.
                    val url = "${ApiConfig.h5BaseUrl}/feedback?token=${ApiConfig.token}&time=${Date().time}"
                    // The web page's title is the row's own label.
                    WebViewActivity.newInstance(it.context, url, itemView.findViewById<TextView>(R.id.tvText).text.toString())
                }
                return
            }
            RowType.RECOMMEND -> {
                val tvText = itemView.findViewById<TextView>(R.id.tvText)
                tvText.text = "推荐给好友"
                val tvRightText = itemView.findViewById<TextView>(R.id.tvRightText)
                tvRightText.text = ""

                itemView.setOnSingleClickListener {
                    ShareDialog.Builder(it.context, "下载拼了去，每一个人的旅游知识库。",
                        "旅游问答APP,发现各地最美的风景，最地道的美食，最接地气的人文风情。",
                        "https://www.app-share.example/download/",
                        ""
                    ).create().show()
                }
            }
            RowType.ABOUT_US -> {
                val tvText = itemView.findViewById<TextView>(R.id.tvText)
                tvText.text = "关于拼了去"
                val tvRightText = itemView.findViewById<TextView>(R.id.tvRightText)
                // This version label is fixed text and is not read from the installed package.
                tvRightText.text = "1.1.4 (11)"
                itemView.setOnSingleClickListener {
                    // 关于
                    val url = "${ApiConfig.h5BaseUrl}/aboutus?token=${ApiConfig.token}&time=${Date().time}"
                    WebViewActivity.newInstance(it.context, url, itemView.findViewById<TextView>(R.id.tvText).text.toString())
                }

                val viewLine = itemView.findViewById<View>(R.id.viewLine)
                viewLine.visibility = View.INVISIBLE
                return
            }
            RowType.LOGOUT -> {
                val button = itemView.findViewById<Button>(R.id.buttonLogout)
                itemView.findViewById<Button>(R.id.buttonLogout).setOnSingleClickListener {
                    // 弹出确认框
                    val builder = AlertDialog.Builder(itemView.context)
                    builder.setTitle("登出")
                    builder.setMessage("确定要退出登录吗？")
                    builder.setPositiveButton("退出") { _, _ ->
                        UserApi.getToken(itemView.context) {
                            if (it.isSuccess) {
                                UserHelper.clear(context = itemView.context)
                                ApiConfig.token = it.getOrThrow().token
                                (itemView.context as ContextThemeWrapper as? BaseActivity)?.apply {
                                    setResult(MeFragment.LOGOUT_RESULT_CODE)
                                    finish()
                                }
                            }
                        }
                    }
                    builder.setNegativeButton("取消") { _, _ ->

                    }
                    val dialog = builder.create()
                    val window = dialog.window
                    window?.setWindowAnimations(R.style.dialogWindowAnim)
                    dialog.show()
                }
                // When logged out only the button is hidden. The row stays in the list, so the
                // five-click gesture below still works.
                if (!UserHelper.isLogin) {
                    button.visibility = View.INVISIBLE
                }

                // 连续点击 5 次切换到演示环境
                itemView.setOnMultiClickListener(5) {
                    // This follows the same token flow as logout, and on success it also calls
                    // RequestUtils.changeIsDemo. It then finishes with APP_FINISH_CODE so the
                    // caller can tell this apart from a plain logout.
                    UserApi.getToken(itemView.context) {
                        if (it.isSuccess) {
                            UserHelper.clear(context = itemView.context)
                            ApiConfig.token = it.getOrThrow().token
                            RequestUtils.changeIsDemo()
                            (itemView.context as ContextThemeWrapper as? BaseActivity)?.apply {
                                setResult(MeFragment.APP_FINISH_CODE)
                                itemView.context.showToast("切换成功，请重进")
                                finish()
                            }
                        }
                    }
                }
                return
            }
            else -> {
            }
        }
        // The COMMENT, CLEAN_CACHE and RECOMMEND rows reach this point, and so do separators
        // through the else branch. The ?. covers layouts that have no viewLine.
        val viewLine = itemView.findViewById<View>(R.id.viewLine)
        viewLine?.visibility = View.VISIBLE
    }

    /**
     * Reports the total size of Glide's photo cache directory as a short text such as "2.86MB".
     */
    private fun getSize(context: Context): String {
        val file = Glide.getPhotoCacheDir(context)!!
        return byteConversionGBMBKB(getDirSize(file))
    }

    /**
     * 递归求取目录大小
     *
     * @param dir file
     * @return 目录大小（字节）
     */
    private fun getDirSize(dir: File?): Double {
        // A null path or a path that is not a directory counts as 0.0 bytes. The same check stops
        // the recursion.
        if (dir == null) {
            return 0.0
        }
        if (!dir.isDirectory) {
            return 0.0
        }
        var dirSize = 0.0
        val files: Array<File> = dir.listFiles()
        // Files add their length. Each subdirectory adds its own length() value plus a recursive
        // sum of what it holds. Example: files of 100 and 200 bytes plus a subfolder holding 50
        // bytes gives 350 plus the subfolder's own length.
        for (file in files) {
            if (file.isFile) {
                dirSize += file.length().toDouble()
            } else if (file.isDirectory) {
                dirSize += file.length().toDouble()
                dirSize += getDirSize(file) // 递归调用继续统计
            }
        }
        return dirSize
    }

    /**
     * 字节单位换算
     *
     * @param size byte
     * @return 返回换算单位后的的值
     */
    private fun byteConversionGBMBKB(size: Double): String {
        val kb = 1024.0 // 定义KB的计算常量
        val mb = 1024 * 1024.0 // 定义MB的计算常量
        val gb = 1024 * 1024 * 1024.0 // 定义GB的计算常量
        val result: String
        val decimalFormat = DecimalFormat("#.##")
        result = if (size / gb >= 1) {
            decimalFormat.format(size / gb).toString() + "GB" // 文件大小大于GB做单位
        } else if (size / mb >= 1) {
            decimalFormat.format(size / mb).toString() + "MB" // 文件大小大于MB做单位
        } else if (size / kb >= 1) {
            decimalFormat.format(size / kb).toString() + "KB" // 文件大小大于KB做单位
        } else {
            // Below 1024 the raw Double is printed, so 512 bytes shows as "512.0B".
            size.toString() + "B" // 文件大小大于B做单位
        }
        return result
    }

}
