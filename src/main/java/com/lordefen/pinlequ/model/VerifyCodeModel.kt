/*
 * Pairs a verification code string with an integer is_register flag.
 */
package com.lordefen.pinlequ.model

data class VerifyCodeModel(
    val code: String,
    val is_register: Int
)
