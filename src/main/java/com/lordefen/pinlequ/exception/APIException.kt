package com.lordefen.pinlequ.exception

/**
 * A failed request: code is the server's error_code (2 token invalid, 4 login required), or -1 for
 * local and network failures; message is shown to the user.
 */
class APIException(val code: Int, message: String?) : RuntimeException(message)
