package com.lordefen.pinlequ

import android.app.Service
import android.content.Intent
import android.media.MediaRecorder
import android.os.Build
import android.os.IBinder
import android.util.Log
import java.io.File

/**
 * Records the microphone while started: startService with the extra "FILE_NAME_KEY" (a file name)
 * writes AAC in an MPEG-4 file to filePath + that name; stopService ends and closes the file.
 */
class RecordingService : Service() {

    companion object {
        private const val FILE_NAME_KEY = "FILE_NAME_KEY"

        /**
         * Folder of the voice recordings under the app's files dir, with a trailing separator so a
         * file name can be appended. Created when read.
         */
        val filePath: String
            get() {
                val directory = File(BaseApplication.context.filesDir, "record")
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                return directory.absolutePath + File.separator
            }
    }

    private var recorder: MediaRecorder? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val fileName = intent?.getStringExtra(FILE_NAME_KEY)
        if (fileName.isNullOrEmpty()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        startRecording(filePath + fileName)
        return START_NOT_STICKY
    }

    private fun startRecording(path: String) {
        // A second start replaces the running recording.
        stopRecording()
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(this) else MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setAudioChannels(1)
            mediaRecorder.setAudioSamplingRate(44100)
            mediaRecorder.setAudioEncodingBitRate(96000)
            mediaRecorder.setOutputFile(path)
            mediaRecorder.prepare()
            mediaRecorder.start()
            recorder = mediaRecorder
        } catch (e: Exception) {
            // No microphone or no permission: nothing is recorded.
            Log.e("RecordingService", "start recording failed: $path", e)
            mediaRecorder.release()
        }
    }

    private fun stopRecording() {
        recorder?.apply {
            try {
                stop()
            } catch (e: RuntimeException) {
                // stop throws when nothing was captured yet; the file is then unusable anyway.
                Log.e("RecordingService", "stop recording failed", e)
            }
            release()
        }
        recorder = null
    }

    override fun onDestroy() {
        stopRecording()
        super.onDestroy()
    }
}
