package com.lannotro.library.data

import com.lannotro.library.AudioRecorder

/**
 * Common part of the recorder builders: where to record to and whom to tell. Subclasses override
 * the setters only to return their own type.
 */
open class BaseBuilder {
    var onFinishListener: AudioRecorder.OnFinishListener? = null
        private set
    var fileName: String = ""
        private set
    var dirPath: String = ""
        private set

    open fun setOnFinishListener(onFinishListener: AudioRecorder.OnFinishListener): BaseBuilder {
        this.onFinishListener = onFinishListener
        return this
    }

    open fun setFileName(fileName: String): BaseBuilder {
        this.fileName = fileName
        return this
    }

    open fun setDirPath(dirPath: String): BaseBuilder {
        this.dirPath = dirPath
        return this
    }
}
