/*
 * Drives one MediaRecorder from touch events on a single view and keeps its state in four fields.
 * recorder is non-null only while a recording runs, and startRecording, updateCancel, stopRecorder
 * and cancelRecording all check it. recordFile names the output, willCancel tracks which side of
 * the cancel line the finger is on, and dialog holds whichever dialog is showing. A subclass calls
 * initData once, which either builds the float dialog around its microphone view or attaches the
 * bound button. From then on attachButton's listener routes DOWN to startRecording, MOVE to
 * updateCancel, and UP or CANCEL to finishRecording or cancelRecording, and both of those end
 * through stopRecorder and resetDialog.
 */
package com.lannotro.library.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.lannotro.library.R
import com.lannotro.library.data.DataBinder
import java.io.File

/**
 * Records the microphone into dirPath/fileName while a button is held, and hands the file's path
 * to the OnFinishListener. Style 1 shows the floating dialog (dialog_float) at once, whose
 * microphone is held to record and whose close button dismisses it; any other style records while
 * the attached button view is held, showing dialog_drag meanwhile. Dragging the finger up by more
 * than CANCEL_DISTANCE dp and letting go there cancels: the file is deleted and nothing is reported.
 */
open class BaseAudioRecorder {

    /**
     * Set only by initData, which also installs the listeners that are the only callers of the
     * other methods, so none of them runs before it is assigned.
     */
    private lateinit var dataBinder: DataBinder
    private lateinit var context: Context
    /**
     * In float style this holds the one dialog for the recorder's whole life; in other styles it
     * holds the drag dialog only while a recording runs, and resetDialog clears it.
     */
    private var dialog: Dialog? = null
    private var recorder: MediaRecorder? = null
    private var recordFile: File? = null
    /**
     * Read on ACTION_UP to choose between cancelling and finishing; startRecording and resetDialog
     * reset it so each recording begins outside the cancel state.
     */
    private var willCancel = false

    protected fun initData(dataBinder: DataBinder, context: Context) {
        this.dataBinder = dataBinder
        this.context = context
        // Style 1 never attaches buttonView, so a button view set alongside it is ignored; in any
        // other style a null buttonView attaches nothing and no recording can ever start.
        if (dataBinder.style == STYLE_FLOAT) {
            showFloatDialog()
        } else {
            dataBinder.buttonView?.let { attachButton(it) }
        }
    }

    private fun showFloatDialog() {
        val floatDialog = Dialog(context, R.style.FloatDialog)
        floatDialog.setContentView(R.layout.dialog_float)
        // Only the close button or the back key can close it, and both paths reach the dismiss
        // listener below.
        floatDialog.setCanceledOnTouchOutside(false)
        floatDialog.findViewById<TextView>(R.id.tv_dialog_hint)?.setText(R.string.hold_to_record)
        floatDialog.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            // Stops and deletes a running recording before closing; the dismiss listener then
            // calls cancelRecording again, which returns at once because recorder is already null.
            cancelRecording(false)
            floatDialog.dismiss()
        }
        // Any dismissal, including by the back key, drops a running recording without a toast.
        floatDialog.setOnDismissListener { cancelRecording(false) }
        // The microphone view gets the same hold-to-record listener as a button-style view, so
        // both styles share the gesture logic.
        floatDialog.findViewById<View>(R.id.iv_recorder)?.let { attachButton(it) }
        dialog = floatDialog
        floatDialog.show()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachButton(button: View) {
        button.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Pressed state is set by hand because this listener consumes every event
                    // before the view's own touch handling could set it.
                    button.isPressed = true
                    startRecording()
                }
                // event.y is measured from the view's top, so only a drag above the view counts.
                // CANCEL_DISTANCE is in dp: at density 2.0, 50 dp means y below -100 px.
                MotionEvent.ACTION_MOVE -> updateCancel(event.y < -CANCEL_DISTANCE * context.resources.displayMetrics.density)
                MotionEvent.ACTION_UP -> {
                    button.isPressed = false
                    // Uses the state left by the last MOVE, so a finger that slid back below the
                    // line finishes normally.
                    if (willCancel) cancelRecording(true) else finishRecording()
                }
                MotionEvent.ACTION_CANCEL -> {
                    button.isPressed = false
                    // The system took the gesture away, for example when a parent intercepted it,
                    // so the recording is dropped with a toast.
                    cancelRecording(true)
                }
            }
            // Consuming every event keeps the MOVE and UP of the gesture coming to this listener.
            true
        }
    }

    private fun startRecording() {
        // A start while recording is ignored, so the running file is never replaced.
        if (recorder != null) return
        // An empty dirPath falls back to the app's private files directory.
        val directory = if (dataBinder.dirPath.isEmpty()) context.filesDir else File(dataBinder.dirPath)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // With no fileName, each recording is named by the current time in milliseconds plus .mp4;
        // a set fileName gives the same path every time.
        val fileName = dataBinder.fileName.ifEmpty { "${System.currentTimeMillis()}.mp4" }
        val file = File(directory, fileName)
        // API 31 and later take the context in the constructor; older versions use the no-argument
        // form.
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
        // MediaRecorder requires this order: source, format, encoder, output file, prepare, then
        // start.
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            // A failure, such as missing microphone permission, leaves recorder, recordFile and
            // the dialogs untouched, so the next press simply tries again.
            Log.e("BaseAudioRecorder", "start recording failed: ${file.absolutePath}", e)
            mediaRecorder.release()
            return
        }
        // State is stored only after start succeeds, so a non-null recorder always means a running
        // recording.
        recorder = mediaRecorder
        recordFile = file
        willCancel = false
        // The float dialog is already showing. Other styles get a fresh non-cancelable drag dialog
        // for each recording, which resetDialog dismisses again.
        if (dataBinder.style != STYLE_FLOAT) {
            val dragDialog = Dialog(context, R.style.AudioRecorderDialog)
            dragDialog.setContentView(R.layout.dialog_drag)
            dragDialog.setCancelable(false)
            dialog = dragDialog
            dragDialog.show()
        }
        dialog?.findViewById<TextView>(R.id.tv_dialog_hint)?.setText(R.string.drag_cancel)
        dialog?.findViewById<Chronometer>(R.id.chronometer_dialog)?.apply {
            // The base is set to now, so the chronometer shows this recording's elapsed time.
            base = SystemClock.elapsedRealtime()
            start()
        }
    }

    private fun updateCancel(cancel: Boolean) {
        // Only a change of side rewrites the hint, which costs one setText per crossing rather
        // than one per MOVE; moves with no recording are ignored.
        if (recorder == null || cancel == willCancel) return
        willCancel = cancel
        dialog?.findViewById<TextView>(R.id.tv_dialog_hint)
            ?.setText(if (cancel) R.string.let_go_cancel else R.string.drag_cancel)
    }

    /**
     * Ends the recording; false when none was running or nothing usable was written.
     */
    private fun stopRecorder(): Boolean {
        val mediaRecorder = recorder ?: return false
        // Cleared before stop, so later calls see no recording even if stop throws.
        recorder = null
        var written = true
        try {
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            // Thrown when the press was too short to capture anything.
            written = false
        }
        // Released whether or not stop succeeded.
        mediaRecorder.release()
        resetDialog()
        return written
    }

    private fun finishRecording() {
        val file = recordFile
        // An unusable recording is deleted and reported to nobody.
        if (!stopRecorder() || file == null) {
            file?.delete()
            return
        }
        // In float style a finished recording closes the dialog; the dismiss listener is removed
        // first so this dismissal does not call cancelRecording.
        if (dataBinder.style == STYLE_FLOAT) {
            dialog?.setOnDismissListener(null)
            dialog?.dismiss()
        }
        // Called after release, with the absolute path of the finished file.
        dataBinder.onFinishListener?.onFinish(file.absolutePath)
    }

    private fun cancelRecording(showToast: Boolean) {
        // Returns when nothing is recording, which makes the close button and dismiss listener
        // harmless when both fire.
        if (recorder == null) return
        stopRecorder()
        // Unlike finishRecording, this deletes the partial file and forgets it.
        recordFile?.delete()
        recordFile = null
        // Touch-driven cancels show a toast; closing the float dialog does not.
        if (showToast) {
            Toast.makeText(context, R.string.canceled, Toast.LENGTH_SHORT).show()
        }
    }

    private fun resetDialog() {
        willCancel = false
        dialog?.findViewById<Chronometer>(R.id.chronometer_dialog)?.stop()
        // The float dialog stays up and goes back to its idle hint for the next press; the drag
        // dialog belongs to one recording and is dismissed and dropped.
        if (dataBinder.style == STYLE_FLOAT) {
            dialog?.findViewById<TextView>(R.id.tv_dialog_hint)?.setText(R.string.hold_to_record)
        } else {
            dialog?.dismiss()
            dialog = null
        }
    }

    private companion object {
        /**
         * Compared with DataBinder.style; any other value selects the hold-the-button style.
         */
        const val STYLE_FLOAT = 1
        /**
         * In dp; the MOVE handler scales it by the screen density.
         */
        const val CANCEL_DISTANCE = 50
    }
}
