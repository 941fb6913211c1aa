/*
 * Generic envelope pairing an error code and message with a typed payload.
 */
package com.lordefen.pinlequ.model

data class BaseResponse<T>(val error_code: String, val error_msg: String, val data: T)
