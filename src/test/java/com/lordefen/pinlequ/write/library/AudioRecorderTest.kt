/*
 * Checks the floating recorder of the recorder library under Robolectric. Building it shows a
 * dialog, and a press and release on its microphone view finishes a recording. The listener then
 * receives the path made from the given directory and file name.
 */
package com.lordefen.pinlequ.write.library

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.lannotro.library.AudioRecorder
import com.lannotro.library.FloatAudioRecorder
import com.lannotro.library.R
import com.lordefen.pinlequ.ServerTestBase
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The recorder library in use: a floating microphone that reports the file it recorded to. */
class AudioRecorderTest : ServerTestBase() {

    @Test
    fun holdingTheFloatingMicrophoneRecordsToTheGivenFile() { // J63
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dir = File(activity.filesDir, "voice")
        var finished: String? = null
        FloatAudioRecorder.Builder.setContext(activity).setDirPath(dir.path).setFileName("a.mp4")
            .setOnFinishListener(object : AudioRecorder.OnFinishListener {
                override fun onFinish(filePath: String) { finished = filePath }
            }).build()
        val dialog = ShadowDialog.getLatestDialog()
        val mic = dialog.findViewById<View>(R.id.iv_recorder)
        // A down and then an up event stand for holding and releasing the microphone; both are
        // sent at time 0 and point (0,0).
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertEquals(File(dir, "a.mp4").path, finished)
        // The dialog is closed once the recording has finished.
        assertFalse(dialog.isShowing)
    }
}
