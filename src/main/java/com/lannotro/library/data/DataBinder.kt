package com.lannotro.library.data

import android.view.View
import com.lannotro.library.AudioRecorder

/**
 * What one recorder was set up with; filled by AudioRecorder's setters before initData reads it.
 * style 1 is the floating microphone dialog, anything else records while the button view is held.
 */
class DataBinder {
    var style: Int = 0
        private set
    var onFinishListener: AudioRecorder.OnFinishListener? = null
        private set
    var buttonView: View? = null
        private set
    var fileName: String = ""
        private set
    var dirPath: String = ""
        private set

    fun setStyle(style: Int) {
        this.style = style
    }

    fun setOnFinishListener(onFinishListener: AudioRecorder.OnFinishListener?) {
        this.onFinishListener = onFinishListener
    }

    fun setButtonView(buttonView: View) {
        this.buttonView = buttonView
    }

    fun setFileName(fileName: String) {
        this.fileName = fileName
    }

    fun setDirPath(dirPath: String) {
        this.dirPath = dirPath
    }
}
