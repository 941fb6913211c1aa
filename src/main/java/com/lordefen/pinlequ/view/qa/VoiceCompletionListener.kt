/*
 * On playback completion, reaches the item binding through VoiceClickListener.owner and resets the
 * voice icon to ic_voice.
 */
package com.lordefen.pinlequ.view.qa

import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.utils.MediaPlayerManager

internal class VoiceCompletionListener(private val owner: VoiceClickListener) :
    MediaPlayerManager.PlayerListener {
    override fun onCompleted() {
        owner.owner.binding.ivVoice.setImageResource(R.mipmap.ic_voice)
    }
}
