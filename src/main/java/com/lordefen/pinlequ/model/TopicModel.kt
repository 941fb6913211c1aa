/*
 * A Serializable topic record of contents, id, img and marks fields.
 */
package com.lordefen.pinlequ.model

import java.io.Serializable

data class TopicModel(
        val contents: String,
        val id: Int,
        val img: String,
        val marks: String
):Serializable
