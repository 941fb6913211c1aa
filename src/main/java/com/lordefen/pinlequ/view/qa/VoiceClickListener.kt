/*
 * Plays the reply's contentsDisplay and switches the voice icon to gif_voice until a
 * VoiceCompletionListener built with this listener restores ic_voice.
 */
package com.lordefen.pinlequ.view.qa

import android.view.View
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.utils.MediaPlayerManager

internal class VoiceClickListener(val owner: VoiceItemBinder) : (View) -> Unit {
    override fun invoke(view: View) {
        MediaPlayerManager.play(owner.replyModel.contentsDisplay, VoiceCompletionListener(this))
        owner.binding.ivVoice.setImageResource(R.mipmap.gif_voice)
    }
}
