/*
 * Wraps a message's content fields; getters turn nullable text into empty strings and read type
 * codes as flags.
 */
package com.lordefen.pinlequ.model

data class MessageContentsModel(
    val id: String,
    private val text: String,
    private val text1: String?,
    val type: Int,
    val type1: String,
    val jump_id: Int,
    val type2: Int,
    val text2: String?
) {
    val isText get() = type == 1

    val isText1 get() = type1 == "1"

    val textDisplay: String get() = text

    val text1Display: String get() = text1 ?: ""

    /**
     * For "a.jpg,b.jpg" this gives "a.jpg"; a null text1 gives an empty string.
     */
    val firstPhoto get() = text1Display.split(",").firstOrNull() ?: ""
}
