/*
 * Polls a face-certification result endpoint on a coroutine and publishes a single final outcome
 * through one LiveData. startPolling repeats the request until the check passes, reaches a
 * terminal status, fails with a 401 or 400, hits too many consecutive errors, or times out.
 * queryOnce makes one request and posts only decisive outcomes. stopPolling cancels the loop, and
 * pollJob ensures only one loop runs at a time.
 */
package com.obvavan.video.ui.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.network.ext.request
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.profile.model.FaceCertifyResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 人脸核身：创建会话后由页面调用 [startPolling] / [queryOnce] 查询结果；**不在本类内部请求 create**。
 */
class FaceVerifyVM(
    private val api: ApiService = ApiService.getInstance(),
) : BaseVM() {

    /**
     * Only final outcomes are posted here, so non-terminal successes and tolerated errors never
     * reach observers.
     */
    val result = MutableLiveData<NetworkResult<FaceCertifyResult>>()

    private var pollJob: Job? = null

    fun startPolling(certifyId: String, maxWaitMs: Long = MAX_WAIT_MS) {
        if (certifyId.isBlank()) {
            result.value = NetworkResult.Error(-1, "认证会话无效，请重新发起")
            return
        }
        // A call made while a loop is active is ignored, even if it passes a different certifyId.
        if (pollJob?.isActive == true) return
        pollJob = viewModelScope.launch {
            val start = System.currentTimeMillis()
            var errStreak = 0
            while (isActive) {
                // The delay comes before the request, so the first query is sent two seconds after
                // the call.
                delay(POLL_INTERVAL_MS)
                val res = request { api.getFaceCertifyResult(certifyId) }
                when {
                    res is NetworkResult.Error && res.code == 401 -> {
                        result.value = res
                        return@launch
                    }
                    res is NetworkResult.Error && res.code == 400 -> {
                        result.value = NetworkResult.Error(-1, res.msg.ifBlank { "认证会话已失效，请重新发起" })
                        return@launch
                    }
                    res is NetworkResult.Error -> {
                        // Any success resets the count, so polling ends only on the eighth error
                        // in a row.
                        errStreak++
                        if (errStreak >= MAX_CONSECUTIVE_ERRORS) {
                            result.value = NetworkResult.Error(-1, "认证服务暂不可用，请稍后重试")
                            return@launch
                        }
                    }
                    res is NetworkResult.Success -> {
                        errStreak = 0
                        // A null status becomes empty, which matches no terminal status.
                        // Uppercasing makes the comparison case-insensitive.
                        val status = (res.data.status ?: "").uppercase()
                        if (res.data.passed || status in TERMINAL_STATUS) {
                            result.value = res
                            return@launch
                        }
                    }
                    else -> errStreak = 0
                }
                // The deadline is checked only after a request, so the default 180000 ms can be
                // exceeded by up to one interval plus the request time.
                if (System.currentTimeMillis() - start >= maxWaitMs) {
                    result.value = NetworkResult.Error(-1, "认证结果查询超时，请稍后重试")
                    return@launch
                }
            }
        }
    }

    /**
     * Other errors and non-terminal results are dropped silently, and pollJob is not touched, so
     * this can run alongside an active loop.
     */
    fun queryOnce(certifyId: String) {
        if (certifyId.isBlank()) return
        viewModelScope.launch {
            val res = request { api.getFaceCertifyResult(certifyId) }
            when {
                res is NetworkResult.Error && res.code == 401 -> result.value = res
                res is NetworkResult.Error && res.code == 400 ->
                    result.value = NetworkResult.Error(-1, res.msg.ifBlank { "认证会话已失效，请重新发起" })
                res is NetworkResult.Success -> {
                    val status = (res.data.status ?: "").uppercase()
                    if (res.data.passed || status in TERMINAL_STATUS) {
                        result.value = res
                    }
                }
            }
        }
    }

    fun stopPolling() {
        pollJob?.cancel()
        // Clearing the field lets a later startPolling launch a fresh job.
        pollJob = null
    }

    private companion object {
        const val POLL_INTERVAL_MS = 2_000L
        const val MAX_WAIT_MS = 180_000L
        const val MAX_CONSECUTIVE_ERRORS = 8

        val TERMINAL_STATUS = setOf("PASS", "FAIL", "EXPIRED")
    }
}
