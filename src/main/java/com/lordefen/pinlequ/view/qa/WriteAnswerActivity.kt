/*
 * Hosts the screen for answering a question: onCreate inflates the layout, installs the toolbar as
 * action bar with an up button and builds the recording file name from the question's id. A
 * long-press runnable switches the talk button into its recording state, shows the voice panel,
 * vibrates and starts RecordingService with that name, so fileName must be set before the runnable
 * runs.
 */
package com.lordefen.pinlequ.view.qa

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import com.gcssloop.widget.RCRelativeLayout
import com.mimevex.xiangkucun.utils.extension.toPx
import com.google.android.material.appbar.MaterialToolbar
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.RecordingService
import com.lordefen.pinlequ.model.QuestionDetailModel
import com.lordefen.pinlequ.view.base.BaseActivity
import java.util.Timer

class WriteAnswerActivity : BaseActivity() {
    private var question:QuestionDetailModel? = null
    private val voiceHeight = 380.toPx()
    private var maxHeight = 380.toPx()
    private var touchStartY = 0f
    private var touchEndY = 0f
    private var screenHeight = 0

    private val limitVoice = 120
    private var CANCELOFFSET = 120.toPx()

    private var timer: Timer? = null
    private val handler = Handler()
    /**
     * Returns at once when isTouchUp is set, so a press already released leaves the UI unchanged
     * and starts no recording.
     */
    private val mLongPressed = Runnable {
        if (isTouchUp) return@Runnable
        findViewById<TextView>(R.id.tvTalk).text = "松开 完成"
        findViewById<TextView>(R.id.tvTalk).setBackgroundResource(R.drawable.bg_gray1_r4)

        findViewById<RCRelativeLayout>(R.id.layoutVoice).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvVoiceCancel).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvVoiceCancel)?.text = "上滑取消保存"
            findViewById<TextView>(R.id.tvVoiceCancel)?.setTextColor(resources.getColor(R.color.black1))
            // 长按操作
            (getSystemService(VIBRATOR_SERVICE) as? Vibrator)?.vibrate(100)
            // 开启录音
            val intent = Intent(this, RecordingService::class.java)
            // The service gets fileName as it stands when the runnable fires, under the key
            // FILE_NAME_KEY.
            intent.putExtra("FILE_NAME_KEY", fileName)
            startService(intent)
    }

    private var fileName = ""

    // Evaluated once at construction, while fileName is still empty
    private val filePath = RecordingService.filePath + fileName
    /**
     * Read by mLongPressed to skip recording after the press has ended.
     */
    private var isTouchUp = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_write_answer)
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A question with id 7 gives question_7.mp4.
        fileName = "question_${question?.id}.mp4"
    }
}
