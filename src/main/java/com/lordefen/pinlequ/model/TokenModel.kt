/*
 * Carries a token string together with its integer exp and iat fields.
 */
package com.lordefen.pinlequ.model

data class TokenModel(
        val exp: Int,
        val iat: Int,
        val token: String
)
