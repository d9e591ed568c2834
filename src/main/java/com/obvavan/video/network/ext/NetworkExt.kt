package com.obvavan.video.network.ext

import com.obvavan.video.network.exception.ApiException
import com.obvavan.video.network.model.BaseResponse
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.utils.AppUtils

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// ─────────────────────────────────────────────────────────────────────────────
// 协程扩展
// ─────────────────────────────────────────────────────────────────────────────

/**
 * suspend 版本：业务层在协程里直接 await（复杂场景链式调用）
 *
 * ```kotlin
 * val result = request { authApi.login(body) }
 * ```
 */
suspend fun <T> request(block: suspend () -> BaseResponse<T>): NetworkResult<T> =
    try {
        val base = block()
        when {
            // A success code with null data still becomes Error, keeping the backend code and msg.
            base.isSuccess -> base.data?.let { NetworkResult.Success(it) }
                ?: NetworkResult.Error(base.code, base.msg)
            // Checked only after isSuccess; a 401 body code runs the global unauthorized handling
            // before the error is returned.
            base.code == 401 -> {
                AppUtils.handleUnauthorized()
                NetworkResult.Error(base.code, base.msg)
            }
            else -> NetworkResult.Error(base.code, base.msg)
        }
    } catch (e: CancellationException) {
        // A cancelled caller (a closed screen) stops here; no Error is handed to its handling.
        throw e
    } catch (e: Exception) {
        // Other exceptions thrown by block become Error values through the mappings below instead
        // of reaching the caller.
        NetworkResult.Error(e.toErrorCode(), e.toErrorMsg())
    }

// ─────────────────────────────────────────────────────────────────────────────
// requestFlow
// 返回 Flow<NetworkResult<T>>，自动 emit Loading → Success/Error
// ─────────────────────────────────────────────────────────────────────────────

/**
 * 将 suspend Retrofit 调用包装成 Flow，自动发出三态：
 *   Loading → Success / Error
 *
 * ```kotlin
 * fun login(...) = requestFlow { authApi.login(body) }
 * fun getHome()  = requestFlow { videoApi.getHome(movieId) }
 * ```
 */
fun <T> requestFlow(
    block: suspend () -> BaseResponse<T>
): Flow<NetworkResult<T>> = flow {
    // Loading is always emitted first, then exactly one Success or Error, then the flow completes.
    emit(NetworkResult.Loading)
    emit(request(block))
}

/**
 * 不关心 data 的请求：code 200 即 Success(Unit)，data 为空也算成功。
 */
fun requestFlowUnit(
    block: suspend () -> BaseResponse<*>
): Flow<NetworkResult<Unit>> = flow {
    emit(NetworkResult.Loading)
    emit(request { block().run { BaseResponse(code, msg, Unit) } })
}

// ─────────────────────────────────────────────────────────────────────────────
// 内部异常映射（仅扩展库内部使用，对业务层透明）
// ─────────────────────────────────────────────────────────────────────────────

private fun Exception.toErrorCode(): Int = when {
    // ApiException keeps its own code; timeouts and connection or DNS failures map to fixed codes,
    // anything else to UNKNOWN.
    this is ApiException                      -> code
    this is SocketTimeoutException            -> ErrorCode.TIMEOUT
    this is ConnectException || this is UnknownHostException -> ErrorCode.NETWORK_UNAVAILABLE
    else                                      -> ErrorCode.UNKNOWN
}

/**
 * Keep these cases in step with toErrorCode when adding an exception type.
 */
private fun Exception.toErrorMsg(): String = when (this) {
    is ApiException          -> message ?: "业务异常"
    is SocketTimeoutException -> "请求超时，请稍后重试"
    is ConnectException,
    is UnknownHostException  -> "网络不可用，请检查网络"
    else                     -> message ?: "未知错误"
}
