/*
 * Holds one message; getters format its timestamp and use the type code to decide which body
 * sections stay hidden.
 */
package com.lordefen.pinlequ.model

import com.mimevex.xiangkucun.utils.extension.toDate
import com.linsh.utilseverywhere.DateUtils

data class MessageModel(
    val body: MessageBodyModel?,
    val created: String,
    val id: Int,
    val type: Int
) {

    val createDate
        get(): String {
            // If toDate returns null, the date shows as an empty string.
            return created.toDate()?.let {
                DateUtils.getDateStr(it)
            } ?: ""
        }

    /**
     * Hidden unless type is 5 or 11 and a body exists.
     */
    val isGoneQA get() = (type != 5 && type != 11) || body == null
    val isGoneTravel get() = (type != 8 && type != 9) || body == null
    val isGoneReply get() = (type != 13 && type != 10 && type != 6) || body == null
    val isGoneOfficialReply get() = type != 19
}
