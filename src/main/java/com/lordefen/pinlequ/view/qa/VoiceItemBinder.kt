/*
 * Receives a voice duration and shows it with a double-prime mark, so 12 becomes 12″, then
 * attaches the playback click listener to the voice layout.
 */
package com.lordefen.pinlequ.view.qa

import com.lordefen.pinlequ.databinding.LayoutAnswerItemBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.ReplyModel

/**
 * 语音item的时间长度展示器
 */
internal class VoiceItemBinder(
    val binding: LayoutAnswerItemBinding,
    val replyModel: ReplyModel
) : (Int) -> Unit {
    override fun invoke(time: Int) {
        binding.tvVoice.text = "${time}\u2033"

        binding.layoutVoice.setOnSingleClickListener(VoiceClickListener(this))
    }
}
