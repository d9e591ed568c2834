package com.obvavan.video.network.model

/**
 * 后端统一响应包装
 * { "code": 200, "msg": "success", "data": {...} }
 */
data class BaseResponse<T>(
    val code: Int = 0,
    val msg: String = "",
    val data: T? = null
) {
    /**
     * Only code 200 counts as success, so the default 0 is a failure.
     */
    val isSuccess: Boolean get() = code == 200
}
