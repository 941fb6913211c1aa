/*
 * Plays audio urls through one shared MediaPlayer and reports their lengths in seconds.
 * fetchDuration prepares a separate throwaway player for each uncached url and caches the rounded
 * duration. play resets the shared player, so starting a new url stops the current one and fires
 * the previous listener's onCompleted before the new listener is stored.
 */
package com.lordefen.pinlequ.utils

import android.media.MediaPlayer
import android.util.Log
import com.lordefen.pinlequ.extension.TAG
import kotlin.math.roundToInt

object MediaPlayerManager {
    private var listener: PlayerListener? = null

    private var mediaPlayer = MediaPlayer()

    // Cached durations in seconds, keyed by url
    private val durationMap = hashMapOf<String, Int>()

    fun fetchDuration(url: String, reload: Boolean = false, completed: (Int) -> Unit) {
        if (reload) {
            durationMap.remove(url)
        }

        // A cached value calls completed right away, before any player is created.
        val second = durationMap[url]
        if (second != null) {
            completed(second)
            return
        }


        val player = MediaPlayer()
        player.setDataSource(url)
        player.setOnPreparedListener {
            // Converts milliseconds to rounded seconds; for example, 2500 ms becomes 3.
            val duration = (player.duration.toFloat() / 1000).roundToInt()
            durationMap[url] = duration
            Log.e(TAG, "duration: $duration")
            player.release()
            completed(duration)
        }
        // A url that can't be prepared reports 0 s, uncached.
        player.setOnErrorListener { _, _, _ ->
            player.release()
            completed(0)
            true
        }
        player.prepareAsync()
    }

    fun play(url: String, listener: PlayerListener) {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
            this.listener?.onCompleted()
        }
        mediaPlayer.reset()
        mediaPlayer.setDataSource(url)
        mediaPlayer.setOnPreparedListener {
            it.start()
        }
        mediaPlayer.setOnCompletionListener {
            listener.onCompleted()
        }
        mediaPlayer.prepareAsync()

        // Stored after the old listener was notified above, so a later stop() notifies this one.
        this.listener = listener
    }

    fun stop() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
            listener?.onCompleted()
        }
    }

    interface PlayerListener {
        fun onCompleted()
    }
}
