package com.obvavan.video.network.exception

/** 携带错误码的业务异常 */
class ApiException(val code: Int, override val message: String) : Exception(message)
