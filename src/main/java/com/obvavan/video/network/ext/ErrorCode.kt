/*
 * Negative codes that request assigns to timeouts, unreachable hosts and other exceptions.
 */
package com.obvavan.video.network.ext

/** 通用错误码 */
object ErrorCode {
    const val TIMEOUT = -1
    const val NETWORK_UNAVAILABLE = -2
    const val UNKNOWN = -99
}
