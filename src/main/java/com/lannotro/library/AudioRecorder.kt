/*
 * Wraps BaseAudioRecorder around its own DataBinder: protected setters write style, listener,
 * button view, file name and directory into the binder, and init passes that binder with a Context
 * to initData.
 */
package com.lannotro.library

import android.content.Context
import android.view.View
import com.lannotro.library.data.DataBinder
import com.lannotro.library.ui.BaseAudioRecorder

open class AudioRecorder: BaseAudioRecorder() {
    /**
     * The same instance is handed to initData, so settings stored here are shared with the base
     * class.
     */
    private val dataBinder = DataBinder()


    /**
     * Each method returns this so calls can be chained.
     */
    protected fun init(context: Context): BaseAudioRecorder {
        super.initData(dataBinder, context)
        return this
    }

    protected fun setStyle(style: Int): BaseAudioRecorder {
        dataBinder.setStyle(style)
        return this
    }

    protected fun setListener(onFinishListener: OnFinishListener?): BaseAudioRecorder {
        dataBinder.setOnFinishListener(onFinishListener)
        return this
    }

    protected fun setAttachedRecorderButton(view: View): BaseAudioRecorder {
        dataBinder.setButtonView(view)
        return this
    }
    protected fun setFileName(fileName:String): BaseAudioRecorder {
        dataBinder.setFileName(fileName)
        return this
    }
    protected fun setDirPath(dirPath:String):BaseAudioRecorder{
        dataBinder.setDirPath(dirPath)
        return this
    }
    /**
     * Stored in the DataBinder through setListener.
     */
    interface OnFinishListener {
        fun onFinish(filePath: String)
    }
}
