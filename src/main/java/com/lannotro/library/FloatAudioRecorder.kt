/*
 * Builds a floating-microphone recorder through a nested Builder: setContext is the only way to
 * create a Builder, the BaseBuilder setters collect listener, file name and directory, and build
 * copies them into a new FloatAudioRecorder with style 1 before calling init.
 */
package com.lannotro.library

import android.content.Context
import com.lannotro.library.data.BaseBuilder

/**
 * 浮动麦克风
 */
class FloatAudioRecorder : AudioRecorder() {
    //构造器
    class Builder private constructor() : BaseBuilder() {
        /**
         * lateinit, but assigned in setContext, the only place a Builder is constructed.
         */
        private lateinit var context: Context

        /**
         * These overrides only narrow the return type to Builder so a chain can end with build.
         */
        override fun setOnFinishListener(onFinishListener: OnFinishListener): Builder {
            super.setOnFinishListener(onFinishListener)
            return this
        }

        override fun setFileName(fileName: String): Builder {
            super.setFileName(fileName)
            return this
        }

        override fun setDirPath(dirPath: String): Builder {
            super.setDirPath(dirPath)
            return this
        }


        fun build(): FloatAudioRecorder {
            val floatAudioRecorder = FloatAudioRecorder()
            floatAudioRecorder.setStyle(1)
            floatAudioRecorder.setListener(onFinishListener)
            floatAudioRecorder.setFileName(fileName)
            floatAudioRecorder.setDirPath(dirPath)
            // init runs after every setting is already in the recorder's DataBinder.
            floatAudioRecorder.init(context)
            return floatAudioRecorder
        }
        companion object{
            fun setContext(context: Context):Builder{
                val builder = Builder()
                builder.context = context
                return builder
            }
        }

    }

}
