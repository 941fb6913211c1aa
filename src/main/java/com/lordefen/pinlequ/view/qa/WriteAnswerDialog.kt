/*
 * Shows a bottom-anchored dialog where the user answers a question either as rich text with images
 * or as a held-to-record voice clip, restoring and saving drafts through DraftManager. The nested
 * Builder must run create() before show(): create() wires every click and touch handler, assigns
 * the lateinit dialog field and sizes the window to 80% of the display height. show() then
 * rebuilds the editor from the saved text draft, or switches into voice mode when a voice draft
 * exists. Holding the talk button starts RecordingService and a one-second Timer, and releasing it
 * stops or discards the clip depending on how far the finger slid. The host activity must forward
 * image-picker results to onActivityResult.
 */
package com.lordefen.pinlequ.view.qa

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Vibrator
import android.text.SpannableString
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.gcssloop.widget.RCRelativeLayout
import com.mimevex.xiangkucun.utils.extension.toPx
import com.github.ybq.android.spinkit.SpinKitView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.ns.yc.yccustomtextlib.edit.inter.OnHyperChangeListener
import com.ns.yc.yccustomtextlib.edit.inter.OnHyperEditListener
import com.ns.yc.yccustomtextlib.edit.view.HyperTextEditor
import com.ns.yc.yccustomtextlib.utils.HyperLibUtils
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.RecordingService
import com.lordefen.pinlequ.extension.getUsePath
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.extension.toActivity
import com.lordefen.pinlequ.listener.SoftKeyBoardListener
import com.lordefen.pinlequ.model.QuestionDetailModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.utils.AWSHelper
import com.lordefen.pinlequ.utils.DialogHelper
import com.lordefen.pinlequ.utils.DraftManager
import com.lordefen.pinlequ.utils.GlideEngine
import com.lordefen.pinlequ.utils.LoadingDialogHelper
import com.lordefen.pinlequ.utils.MediaPlayerManager
import com.lordefen.pinlequ.utils.PublishContentHelper
import com.lordefen.pinlequ.view.base.BaseActivity
import com.lordefen.pinlequ.view.weight.IconFontView

import java.io.File
import java.util.Timer
import java.util.TimerTask

import pl.droidsonroids.gif.GifImageView
import pub.devrel.easypermissions.EasyPermissions

/**
 * The constructor is private, so instances come only from Builder.create(). The content view is
 * set in init, so findViewById works as soon as the object exists, which the Builder relies on
 * while wiring handlers.
 */
class WriteAnswerDialog private constructor(context: Context, themeStyle: Int) : Dialog(context, themeStyle) {

    init {
        setupView()
    }

    private fun setupView() {
        setContentView(R.layout.dialog_write_answer)
    }

    /**
     * Rebuilds the editor from DraftManager on every show. clearAllLayout and images.clear run
     * only when the text draft is non-empty, so an empty draft leaves whatever the editor already
     * holds.
     */
    override fun show() {
        if (DraftManager.textAnswer.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvAnswerTips).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tvAnswerTips).visibility = View.GONE
        }
        // The counter uses the raw draft length, markup included. For example, the draft "ab<br>"
        // shows 6/2000, not the visible character count.
        findViewById<TextView>(R.id.tvAnswerSize).text = "${DraftManager.textAnswer?.length?:0}/2000"
        if ((DraftManager.textAnswer?.length ?: 0) > 0) {
            findViewById<HyperTextEditor>(R.id.etAnswer).clearAllLayout()
            images.clear()
            // Both <br> forms become newlines before cutStringByImgTag splits the draft into text
            // pieces and img-tag pieces, so restored text keeps its line breaks.
            val str = DraftManager.textAnswer!!.replace("<br>","\n").replace("<br/>","\n")
            val mTextStr = HyperLibUtils.cutStringByImgTag(str)
            mTextStr.forEach { text ->
                if (text != "\n" && text.isNotEmpty()) {
                    // A piece counts as an image only if it contains both "<img" and "src=". Its
                    // src is appended at lastIndex and also recorded in images, so the ten-image
                    // cap counts restored images.
                    if (text.contains("<img") && text.contains("src=")) {
                        var imagePath: String = HyperLibUtils.getImgSrc(text)
                        findViewById<HyperTextEditor>(R.id.etAnswer).addImageViewAtIndex(findViewById<HyperTextEditor>(R.id.etAnswer).lastIndex, imagePath)
                        images.add(imagePath)
                    } else {
                        findViewById<HyperTextEditor>(R.id.etAnswer).addEditTextAtIndex(
                            findViewById<HyperTextEditor>(R.id.etAnswer).lastIndex,
                            text
                        )
                    }
                }
            }
        }
        // A voice draft enters voice mode through a click on iconVoice. That click toggles the
        // selection, so it switches to voice mode only while the icon is unselected.
        if ((DraftManager.voiceAnswer?.length?:0)>0){
            findViewById<IconFontView>(R.id.iconVoice).performClick()
            // These views are set to the same finished-recording state that stopVoice produces:
            // re-record label, recording overlay hidden, playback row and publish tips visible.
            findViewById<TextView>(R.id.tvTalk).text = "按住 重新说"
            findViewById<TextView>(R.id.tvTalk)?.setBackgroundResource(R.drawable.bg_white_r4)
            findViewById<RCRelativeLayout>(R.id.layoutVoice).visibility = View.GONE
            findViewById<TextView>(R.id.tvVoiceCancel).visibility = View.GONE
            findViewById<TextView>(R.id.tvVoiceTips).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layoutVoiceAnswer).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layoutPublishVoiceTips).visibility = View.VISIBLE
            // If updating tvTime throws, a second click on iconVoice leaves voice mode and a toast
            // is shown.
            try {
                findViewById<TextView>(R.id.tvTime).text =""
                findViewById<LinearLayout>(R.id.layoutVoiceAnswer).visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
                findViewById<IconFontView>(R.id.iconVoice).performClick()
                context.showToast("暂不支持")
            }

            try {
                // The duration reported for the draft path is shown with a ″ mark. stopVoice and
                // cancelAction save the Builder's filePath as this draft, which is also the file
                // the playback row plays.
                MediaPlayerManager.fetchDuration(DraftManager.voiceAnswer!!,true){
                    findViewById<TextView>(R.id.tvTime).text =(it.toString()+"″")
                }
                findViewById<LinearLayout>(R.id.layoutVoiceAnswer).visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
                findViewById<IconFontView>(R.id.iconVoice).performClick()
                context.showToast("暂不支持")
            }
        }

        // Every callback saves the editor's current buildEditData as the draft and shows size in
        // the counter. The placeholder appears only when size and textLength are both 0.
        findViewById<HyperTextEditor>(R.id.etAnswer).setOnHyperChangeListener(object : OnHyperChangeListener{
            override fun onImageClick(size: Int, textLength: Int) {
                DraftManager.saveAnswer(context,findViewById<HyperTextEditor>(R.id.etAnswer).buildEditData())
                findViewById<TextView>(R.id.tvAnswerSize).text = "$size/2000"
                if (size==0&&textLength==0){
                    findViewById<TextView>(R.id.tvAnswerTips).visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.tvAnswerTips).visibility = View.GONE
                }
            }
        })
        findViewById<HyperTextEditor>(R.id.etAnswer).setOnHyperListener(object :
            OnHyperEditListener {
            // removeAll drops every entry equal to the path, so an image inserted twice leaves no
            // stale entries in the count.
            override fun onRtImageDelete(imagePath: String?) {
                images.removeAll { it==imagePath }
            }
            // A String tag on the closed view is treated as the image path and removed from images
            // before the editor removes the view. Exceptions are printed and swallowed.
            override fun onImageCloseClick(view: View?) {
                try {
                    (view?.tag as? String)?.let { onRtImageDelete(it) }
                    findViewById<HyperTextEditor>(R.id.etAnswer).onImageCloseClick(view)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            override fun onImageClick(view: View?, imagePath: String?) {
            }
        })
        // The base show runs last, so the dialog appears already populated and with its listeners
        // attached.
        super.show()
    }

    /**
     * Paths of the images currently in the editor. show() and onActivityResult add to it, and the
     * delete callbacks remove from it. The picker button reads its size to enforce the cap.
     */
    var images  = ArrayList<String>()

    /**
     * Only request code 101 is handled, matching forResult(101) in the picker. Only the first
     * selected item is used, and an empty result list changes nothing. The same getUsePath value
     * is tracked in images and inserted into the editor.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 101) {
            val localMedia = PictureSelector.obtainMultipleResult(data).firstOrNull()
            localMedia?.let {
                images.add(it.getUsePath())
                findViewById<HyperTextEditor>(R.id.etAnswer).insertImage(it.getUsePath())
            }
        }
    }

    /**
     * Holds all recording state and handler wiring for one question. Everything here dereferences
     * the lateinit dialog, so create() must run first.
     */
    class Builder(
        private val mContext: Context,
        private val question: QuestionDetailModel,
        private val onPublishSuccess: () -> Unit
    ) {
        lateinit var dialog: WriteAnswerDialog
        /**
         * The file name is derived from the question id, so every recording for one question uses
         * the same path.
         */
        private var fileName = "question_${question.id}.mp4"
        /**
         * Vertical drag distance in pixels past which releasing the talk button discards the clip
         * instead of keeping it.
         */
        private var CANCELOFFSET = 120.toPx()
        private val filePath = RecordingService.filePath + fileName
        /**
         * voiceHeight is the fixed window height in voice mode. maxHeight starts at the same value
         * but create() replaces it with 80% of the display height.
         */
        private val voiceHeight = 380.toPx()
        private var maxHeight = 380.toPx()
        /**
         * Filled in create(). The window's y is set to screenHeight minus the window height to pin
         * it to the bottom: with a 2000 px display, maxHeight is 1600 and y is 400.
         */
        private var screenHeight = 0
        /**
         * Recording limit measured in timer ticks, one per second.
         */
        val limitVoice = 120

        /**
         * Any previous timer is cancelled before a new one starts. The first tick comes after one
         * second and then every second after. TimerTask runs on the Timer's own thread, so view
         * updates are posted to handler.
         */
        private fun startVoiceTimer() {
            timer?.cancel()
            var time = 0
            dialog.findViewById<TextView>(R.id.tvVoiceTime).text = time.toString()
            Timer().also {
                timer = it
            }.schedule(object : TimerTask() {
                override fun run() {
                    // The count is incremented on the timer thread and captured as now, so each
                    // posted block shows its own tick. For example, the tick that posts now=120 is
                    // the one that calls stopVoice.
                    val now = ++time
                    handler.post {
                        dialog.findViewById<TextView>(R.id.tvVoiceTime).text = now.toString()
                        // Recording stops automatically once the time limit is reached; each tick
                        // checks its own count, so a late tick still meets the limit.
                        if (now == limitVoice) {
                            timer?.cancel()
                            stopVoice()
                        }
                    }
                }
            }, 1000,1000)
        }

        /**
         * Builds the dialog and wires all handlers. The handlers use the dialog field, which is
         * assigned further down, and they only run after create() returns.
         */
        fun create(): WriteAnswerDialog {
            val builder = WriteAnswerDialog(mContext, R.style.noFrameDialog)
            // Outside touches do not dismiss the dialog. The cancel button goes through
            // cancelAction's keep or discard prompt.
            builder.setCanceledOnTouchOutside(false)
            builder.findViewById<TextView>(R.id.tvCancel).setOnSingleClickListener { cancelAction() }
            builder.findViewById<TextView>(R.id.tvTitle).text = question.contentsDisplay
            builder.findViewById<TextView>(R.id.tvPublish).setOnSingleClickListener {
                publishAction()
            }

            // The placeholder hint is wrapped in a SpannableString before being set on
            // tvAnswerTips.
            val spannableStr = SpannableString("请输入回答")
            builder.findViewById<TextView>(R.id.tvAnswerTips).text = spannableStr

            // The icon's selected state is the mode flag: selected means voice mode.
            // publishAction, cancelAction and show() all read it. Voice mode hides the text area
            // and picker, shows the talk button and shrinks the window to voiceHeight. Unselecting
            // restores maxHeight.
            builder.findViewById<IconFontView>(R.id.iconVoice).setOnSingleClickListener {
                builder.findViewById<IconFontView>(R.id.iconVoice).isSelected =
                    !builder.findViewById<IconFontView>(R.id.iconVoice).isSelected
                // With no window, the selection still flips but nothing else changes.
                val window = builder.window
                if (window != null) {
                    if (builder.findViewById<IconFontView>(R.id.iconVoice).isSelected) {
                        builder.findViewById<TextView>(R.id.tvTalk).visibility = View.VISIBLE
                        builder.findViewById<TextView>(R.id.tvVoiceClickTips).visibility =
                            View.GONE
                        builder.findViewById<IconFontView>(R.id.iconPicSelect).visibility =
                            View.GONE
                        builder.findViewById<IconFontView>(R.id.iconVoice).text =
                            builder.context.resources.getString(R.string.ic_keyboard)
                        dialog.findViewById<FrameLayout>(R.id.layoutTextAnswer).visibility =
                            View.GONE
                        builder.findViewById<LinearLayout>(R.id.layoutVoiceTips).visibility =
                            View.VISIBLE
                        val attributes = window.attributes
                        attributes.y = screenHeight - voiceHeight
                        attributes.height = voiceHeight
                        window.attributes = attributes
                    } else {
                        val attributes = window.attributes
                        attributes.y = screenHeight - maxHeight
                        attributes.height = maxHeight
                        window.attributes = attributes
                        builder.findViewById<IconFontView>(R.id.iconVoice).text =
                            builder.context.resources.getString(R.string.ic_voice)
                        builder.findViewById<TextView>(R.id.tvTalk).visibility = View.GONE
                        builder.findViewById<TextView>(R.id.tvVoiceClickTips).visibility =
                            View.VISIBLE
                        builder.findViewById<IconFontView>(R.id.iconPicSelect).visibility =
                            View.VISIBLE
                        dialog.findViewById<FrameLayout>(R.id.layoutTextAnswer).visibility =
                            View.VISIBLE
                        builder.findViewById<LinearLayout>(R.id.layoutVoiceTips).visibility =
                            View.GONE
                    }
                }
            }
            builder.findViewById<IconFontView>(R.id.iconPicSelect).setOnSingleClickListener {
                // More than 9 images blocks the picker, so the cap is ten. At 10 images the toast
                // is shown. At 9, one more is allowed.
                if (builder.images.size>9){
                    builder.context.showToast("最多十张图片")
                    return@setOnSingleClickListener
                }
                // If any of the three permissions is missing, they are requested with code 100 and
                // the tap ends. The user taps again once permission is granted.
                if (!EasyPermissions.hasPermissions(
                        builder.context,
                        CAMERA,
                        READ_EXTERNAL_STORAGE,
                        WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    EasyPermissions.requestPermissions(
                        mContext.toActivity()!!, "我们需要获取权限，以上传图片", 100, CAMERA,
                        READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE
                    )
                    return@setOnSingleClickListener
                }
                // Opens the picker for a single non-GIF image, with the camera allowed, a 1:1 crop
                // and compression. The result comes back to the host activity with code 101 and
                // must be forwarded to onActivityResult.
                PictureSelector.create(mContext.toActivity()!!).openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine()).isWeChatStyle(true).selectionMode(PictureConfig.SINGLE)
                    .isCamera(true).isEnableCrop(true).isCompress(true).isGif(false)
                    .circleDimmedLayer(false).withAspectRatio(1,1).minimumCompressSize(100)
                    .isPreviewImage(false).rotateEnabled(false).forResult(101)
            }
            // Plays the Builder's filePath. The icon shows the animated GIF while playing and
            // switches back to the static icon on completion.
            builder.findViewById<LinearLayout>(R.id.layoutVoiceAnswer).setOnSingleClickListener {
                MediaPlayerManager.play(filePath,object :MediaPlayerManager.PlayerListener{
                    override fun onCompleted() {
                        builder.findViewById<GifImageView>(R.id.ivVoice).setImageResource(R.mipmap.ic_voice)
                    }
                })
                builder.findViewById<GifImageView>(R.id.ivVoice).setImageResource(R.mipmap.gif_voice)
            }

            // Implements hold-to-talk. Returning true consumes every event, so this listener sees
            // the full gesture through to UP or CANCEL.
            builder.findViewById<TextView>(R.id.tvTalk).setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    // Presses less than 5 seconds apart are rejected
                    val currentTimeMillis = System.currentTimeMillis()/1000
                    // Times are whole seconds, so the gap is measured coarsely. A press at 1003.9
                    // s stores 1003, and a press at 1008.1 s computes 1008 − 1003 = 5 and is
                    // accepted, although only 4.2 s passed.
                    if (currentTimeMillis-lastDownTime<5){
                        builder.context.showToast("操作太快")
                        return@setOnTouchListener true
                    }
                    // lastDownTime and isTouchUp change only for accepted presses. Clearing
                    // isTouchUp lets mLongPressed proceed if the finger stays down.
                    lastDownTime = currentTimeMillis
                    isTouchUp = false
                    // When permissions are missing, they are requested and no recording is
                    // scheduled, but the touch positions are still recorded below.
                    if (!EasyPermissions.hasPermissions(
                            builder.context,
                            RECORD_AUDIO,
                            WRITE_EXTERNAL_STORAGE,
                            READ_EXTERNAL_STORAGE
                        )
                    ) {
                        EasyPermissions.requestPermissions(
                            (builder.context as ContextThemeWrapper).baseContext as BaseActivity,
                            "我们需要录音权限，才能发语音", 100,
                            RECORD_AUDIO,
                            WRITE_EXTERNAL_STORAGE,
                            READ_EXTERNAL_STORAGE
                        )
                    } else {
                        // Recording begins 300 ms into the press. A release before then sets
                        // isTouchUp, and mLongPressed returns without recording.
                        view.handler.postDelayed(mLongPressed, 300)
                    }
                    touchStartY = motionEvent.y
                    touchEndY = motionEvent.y
                }
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    isTouchUp = true
                    // A null timer means recording never began, because the press was too short or
                    // permission was missing, so the release does nothing more.
                    if (timer == null) return@setOnTouchListener true
                    handler.removeCallbacks(mLongPressed)
                    // The listener consumes the touches, so performClick is called to report the
                    // click.
                    view.performClick()
                    // Releasing after sliding further than CANCELOFFSET discards the recording
                    if (Math.abs(touchEndY - touchStartY) > CANCELOFFSET) {
                        cancelVoice()
                    } else {
                        stopVoice()
                    }
                }

                // A gesture the system cancels discards the recording, as sliding away does.
                if (motionEvent.action == MotionEvent.ACTION_CANCEL) {
                    isTouchUp = true
                    if (timer != null) cancelVoice()
                }

                // Updates touchEndY for the UP check and switches the hint between the red cancel
                // label and the default slide-up hint.
                if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                    touchEndY = motionEvent.y
                    if (Math.abs(touchEndY - touchStartY) >= CANCELOFFSET) {
                        dialog.findViewById<TextView>(R.id.tvVoiceCancel)?.text = "取消"
                        dialog.findViewById<TextView>(R.id.tvVoiceCancel)?.setTextColor(Color.RED)
                    } else {
                        dialog.findViewById<TextView>(R.id.tvVoiceCancel)?.text = "上滑取消保存"
                        dialog.findViewById<TextView>(R.id.tvVoiceCancel)
                            ?.setTextColor(builder.context.resources.getColor(R.color.black1))
                    }
                }
                return@setOnTouchListener true
            }

            // Recolours the loading spinner to white.
            builder.findViewById<SpinKitView>(R.id.spin_kit).setColor(builder.context.resources.getColor(R.color.white))
            // Creates the recordings directory up front so that RecordingService.filePath exists
            // before any recording.
            val rootFile = File(RecordingService.filePath)
            if (!rootFile.exists()){
                rootFile.mkdirs()
            }
            // Dismissing the dialog in any way stops playback.
            builder.setOnDismissListener {
                MediaPlayerManager.stop()
            }
            dialog = builder
            val window = builder.window
            if (window != null) {
                // mContext must be an Activity. For example, with a 2400 px display, maxHeight
                // becomes 1920 and y becomes 480.
                val windowManager = (mContext as Activity).windowManager
                val display = windowManager.defaultDisplay
                maxHeight = (display.height * 0.80).toInt()
                screenHeight = display.height
                window.setWindowAnimations(R.style.dialogBottomAnim)
                val attributes = window.attributes
                attributes.x = 0
                attributes.y = display.height - maxHeight
                attributes.width = display.width
                attributes.height = maxHeight
                window.attributes = attributes
            }
            // Called after dialog is assigned, because the keyboard callbacks read it.
            setupSoftKey()
            return builder
        }

        /**
         * Resizes the editor as the keyboard appears or hides. With a 1500 px scroll view, an 800
         * px keyboard and 46dp of 138 px, the editor becomes 838 px. When the keyboard hides, it
         * becomes the scroll view height minus 24dp.
         */
        private fun setupSoftKey() {
            SoftKeyBoardListener.setListener(
                mContext.toActivity()!!,
                object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                    override fun keyBoardShow(height: Int) {
                        dialog.findViewById<HyperTextEditor>(R.id.etAnswer).run {
                            val layoutParams = layoutParams
                            layoutParams.height = dialog.findViewById<ScrollView>(R.id.scrollView).height-height+46.toPx()
                            this.layoutParams = layoutParams
                        }
                    }
                    override fun keyBoardHide(height: Int) {
                        dialog.findViewById<HyperTextEditor>(R.id.etAnswer).run {
                            val layoutParams = layoutParams
                            layoutParams.height = dialog.findViewById<ScrollView>(R.id.scrollView).height-24.toPx()
                            this.layoutParams = layoutParams
                        }
                    }
                })
        }

        /**
         * Non-null only from startVoiceTimer until cancelVoice or stopVoice clears it. The touch
         * handler uses it to tell whether a recording is running.
         */
        private var timer: Timer? = null
        /**
         * Created with the Builder. It receives the timer ticks, and ACTION_UP uses it to remove
         * mLongPressed.
         */
        private val handler = Handler()
        private var touchStartY: Float = 0f
        private var touchEndY: Float = 0f
        /**
         * Set on UP or CANCEL and cleared on an accepted DOWN. mLongPressed reads it to abort.
         */
        private var isTouchUp = false
        /**
         * Epoch seconds of the last accepted press, used by the five-second throttle.
         */
        private var lastDownTime = 0L


        /**
         * Stops playback first. In voice mode, clips shorter than 2 by fetchDuration are rejected;
         * otherwise the file is uploaded under the user id, or -1 with no user, and the returned
         * url is sent via replyAdd. In text mode, the filtered editor data goes to
         * PublishContentHelper and the dialog closes; this method itself neither clears the draft
         * nor calls onPublishSuccess on that path.
         */
        private fun publishAction() {
            MediaPlayerManager.stop()
            if (dialog.findViewById<IconFontView>(R.id.iconVoice).isSelected) {
                DialogHelper.showLoading(dialog.context)
                MediaPlayerManager.fetchDuration(filePath){
                    if (it<2){
                        dialog.context.showToast("录制时间太短，请重新录制")
                        DialogHelper.hideLoading()
                        return@fetchDuration
                    }
                    AWSHelper(dialog.context).uploadFile(
                        filePath,
                        UserHelper.myInfo?.id ?: -1,
                        object : AWSHelper.UploadCallback {
                            override fun success(url: String) {
                                // On success, the returned message is shown, the draft is cleared,
                                // the dialog is dismissed and the caller is notified. A failed
                                // Result only hides the loading indicator.
                                QAApi.replyAdd(question.id, 2, url, null) {
                                    if (it.isSuccess) {
                                        dialog.context.showToast(it.getOrThrow())
                                        DialogHelper.hideLoading()
                                        DraftManager.saveAnswer(mContext, "")
                                        dialog.dismiss()
                                        onPublishSuccess.invoke()
                                    }
                                    if (it.exceptionOrNull() != null) {
                                        DialogHelper.hideLoading()
                                    }
                                }
                            }
                            // A failed upload shows its message and hides the loading indicator,
                            // leaving the dialog open so the user can retry.
                            override fun fail(msg: String) {
                                dialog.context.showToast(msg)
                                DialogHelper.hideLoading()
                            }
                        })
                }
            } else {
                // Items of type 1 are kept only if their inputStr contains non-whitespace, and
                // every other type is kept. An editor holding only spaces therefore yields an
                // empty list and the fill-in toast.
                val buildEditData = dialog.findViewById<HyperTextEditor>(R.id.etAnswer).buildEditData()
                    .filter {
                        if (it.type == 1) {
                            it.inputStr.trim().isNotEmpty()
                        } else {
                            true
                        }
                    }
                if (buildEditData.isNullOrEmpty()) {
                    dialog.context.showToast("请填写内容")
                }else{
                    PublishContentHelper.publishAnswer(mContext.toActivity()!!,question.id,buildEditData)
                    dialog.dismiss()
                }
            }
        }

        /**
         * Asks whether to keep the edit. Discarding calls both saveAnswer overloads with empty
         * values. Keeping stores filePath in voice mode, or the editor data otherwise. Both
         * choices close the prompt and then the dialog.
         */
        private fun cancelAction() {
            MaterialDialog(mContext).show {
                title(null, "将此次编辑保留？")
                negativeButton(null, "不保留") {
                    DraftManager.saveAnswer(mContext, "")
                    DraftManager.saveAnswer(mContext, emptyList())
                    dismiss()
                    dialog.dismiss()
                }
                positiveButton(null, "保留") {
                    if (dialog.findViewById<IconFontView>(R.id.iconVoice).isSelected){
                        DraftManager.saveAnswer(mContext,filePath)
                    }else{
                        DraftManager.saveAnswer(mContext, dialog.findViewById<HyperTextEditor>(R.id.etAnswer).buildEditData())
                    }

                    dismiss()
                    dialog.dismiss()
                }
            }
        }

        /**
         * Runs 300 ms after an accepted press unless the finger has lifted. It shows the recording
         * overlay, vibrates for 100 ms, and starts RecordingService with fileName under
         * FILE_NAME_KEY, matching filePath. It then starts the one-second timer.
         */
        private val mLongPressed = Runnable {
            if (isTouchUp) return@Runnable
            dialog.findViewById<TextView>(R.id.tvTalk)?.text = "松开 完成"
            dialog.findViewById<TextView>(R.id.tvTalk)?.setBackgroundResource(R.drawable.bg_gray1_r4)
            dialog.findViewById<RCRelativeLayout>(R.id.layoutVoice).visibility = View.VISIBLE
            dialog.findViewById<TextView>(R.id.tvVoiceCancel).visibility = View.VISIBLE
            dialog.findViewById<TextView>(R.id.tvVoiceCancel)?.text = "上滑取消保存"
            dialog.findViewById<TextView>(R.id.tvVoiceCancel)
                ?.setTextColor(mContext.resources.getColor(R.color.black1))
            val vibrator = mContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            vibrator?.vibrate(100)
            mContext.startService(
                Intent(
                    mContext,
                    RecordingService::class.java
                ).apply { this.putExtra("FILE_NAME_KEY", fileName) })
            startVoiceTimer()
        }

        /**
         * Used for slide-away releases and system-cancelled gestures. It stops the timer, the
         * pending long-press and the service, and returns to the idle voice layout. It neither
         * deletes the file at filePath nor changes the draft.
         */
        internal fun cancelVoice() {
            timer?.cancel()
            timer = null
            handler.removeCallbacks(mLongPressed)
            dialog.findViewById<TextView>(R.id.tvTalk).text = "按住 说话"
            dialog.findViewById<TextView>(R.id.tvTalk)?.setBackgroundResource(R.drawable.bg_white_r4)
            dialog.context.stopService(Intent(dialog.context, RecordingService::class.java))
            dialog.findViewById<RCRelativeLayout>(R.id.layoutVoice).visibility = View.GONE
            dialog.findViewById<TextView>(R.id.tvVoiceCancel).visibility = View.GONE
            dialog.findViewById<TextView>(R.id.tvVoiceTips).visibility = View.VISIBLE
            dialog.findViewById<LinearLayout>(R.id.layoutVoiceAnswer).visibility = View.GONE
            dialog.findViewById<LinearLayout>(R.id.layoutPublishVoiceTips).visibility = View.GONE
            try {
                // The tvTime reset is posted with no delay, so it runs after the current event
                // finishes. If it throws, iconVoice is clicked to leave voice mode.
                handler.postDelayed({
                   try {
                       dialog.findViewById<TextView>(R.id.tvTime).text = "0"
                   } catch (e: Exception) {
                       e.printStackTrace()
                       dialog.findViewById<IconFontView>(R.id.iconVoice).performClick()
                   }
                }, 0)
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }

        /**
         * Reached from a release within CANCELOFFSET or from the 120-tick limit. It stops the
         * timer and service, shows the loading dialog and switches to the finished layout.
         */
        internal fun stopVoice() {
            timer?.cancel()
            timer = null
            LoadingDialogHelper.showLoading(dialog.context)
            dialog.findViewById<TextView>(R.id.tvTalk).text ="按住 重新说"
            dialog.findViewById<TextView>(R.id.tvTalk)?.setBackgroundResource(R.drawable.bg_white_r4)
            dialog.context.stopService(Intent(dialog.context, RecordingService::class.java))

            dialog.findViewById<RCRelativeLayout>(R.id.layoutVoice).visibility = View.GONE
            dialog.findViewById<TextView>(R.id.tvVoiceCancel).visibility = View.GONE
            dialog.findViewById<TextView>(R.id.tvVoiceTips).visibility = View.GONE
            dialog.findViewById<LinearLayout>(R.id.layoutVoiceAnswer).visibility = View.VISIBLE
            dialog.findViewById<LinearLayout>(R.id.layoutPublishVoiceTips).visibility = View.VISIBLE
            try {
                // tvTime stays blank until the delayed block below reads the duration.
                dialog.findViewById<TextView>(R.id.tvTime).text =""
                dialog.findViewById<LinearLayout>(R.id.layoutVoiceAnswer).visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
                dialog.findViewById<IconFontView>(R.id.iconVoice).performClick()
                dialog.context.showToast("暂不支持")
            }
            // Give the recording service time to finish writing the file before reading it
            dialog.findViewById<TextView>(R.id.tvTime).postDelayed(object : Runnable {
                override fun run() {
                    try {
                        // The recording path is saved as the draft before its duration is read, so
                        // a reopened dialog restores the clip even if reading fails.
                        DraftManager.saveAnswer(dialog.context,filePath)
                        MediaPlayerManager.fetchDuration(filePath,true){
                            dialog.findViewById<TextView>(R.id.tvTime).text =(it.toString()+"″")
                        }
                        dialog.findViewById<LinearLayout>(R.id.layoutVoiceAnswer).visibility = View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dialog.findViewById<IconFontView>(R.id.iconVoice).performClick()
                        dialog.context.showToast("暂不支持")
                    }
                    // Placed after the try/catch, so the loading dialog is hidden whether or not
                    // reading the duration threw.
                    LoadingDialogHelper.hideLoading()
                }
            }, 3000)

        }
    }
}
