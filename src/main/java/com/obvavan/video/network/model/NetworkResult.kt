/*
 * Request states: Loading, then Success carrying data or Error carrying code and message.
 */
package com.obvavan.video.network.model

/**
 * 网络请求结果密封类
 */
sealed class NetworkResult<out T> {
    data class Success<T>(val data: T) : NetworkResult<T>()
    data class Error(val code: Int, val msg: String) : NetworkResult<Nothing>()
    object Loading : NetworkResult<Nothing>()
}
