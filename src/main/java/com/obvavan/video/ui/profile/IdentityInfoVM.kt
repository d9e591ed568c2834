/*
 * Backs the real-name verification screen. It fetches identity info, Alipay auth info,
 * face-certify parameters and the final submission, and publishes each one through its own
 * LiveData as Loading followed by a result. Submission and face-certify start each have a flag
 * that ignores repeat calls while a request is running. Submission handles its response by hand,
 * while the other calls go through the shared request wrapper.
 */
package com.obvavan.video.ui.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.network.ext.ErrorCode
import com.obvavan.video.network.ext.request
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.money.model.AlipayAuthInfo
import com.obvavan.video.ui.profile.model.FaceCertifyInfo
import com.obvavan.video.ui.profile.model.FaceCertifyRequest
import com.obvavan.video.ui.profile.model.IdentityInfo
import com.obvavan.video.ui.profile.model.IdentityInfoRequest
import com.obvavan.video.ui.profile.model.IdentitySubmitResult
import com.obvavan.video.utils.AppUtils
import kotlinx.coroutines.launch

/**
 * 实名认证页面的数据层。
 */
class IdentityInfoVM(
    private val api: ApiService = ApiService.getInstance()
) : BaseVM() {

    private companion object {
        /**
         * Sent as the status field of every submission request.
         */
        const val STATUS_SUCCESS = 1
    }

    val identityResult = MutableLiveData<NetworkResult<IdentityInfo>>()
    val submitResult = MutableLiveData<NetworkResult<IdentitySubmitResult>>()
    val faceCertifyResult = MutableLiveData<NetworkResult<FaceCertifyInfo>>()
    val alipayAuthInfoResult = MutableLiveData<NetworkResult<AlipayAuthInfo>>()

    /**
     * True from the start of submit until its result is posted, so the screen can read it but only
     * this class changes it.
     */
    var submitting = false
        private set
    private var startingFaceCertify = false

    /** 拉取当前用户的认证信息及状态。 */
    fun loadInfo() {
        // Loading is posted inside the coroutine here, but before launch in requestAlipayAuthInfo.
        viewModelScope.launch {
            identityResult.value = NetworkResult.Loading
            identityResult.value = request { api.getIdentityInfo() }
        }
    }

    fun requestAlipayAuthInfo() {
        alipayAuthInfoResult.value = NetworkResult.Loading
        viewModelScope.launch {
            alipayAuthInfoResult.value = request { api.getAlipayAuthInfo() }
        }
    }

    fun submit(
        realName: String,
        idCard: String,
        certifyId: String,
        authCode: String = ""
    ) {
        // A second call made while a submission is running is dropped, not queued.
        if (submitting) return
        submitting = true
        submitResult.value = NetworkResult.Loading

        viewModelScope.launch {
            val result = try {
                // A blank authCode, such as "" or "  ", is sent as null rather than as text.
                val response = api.submitIdentityInfo(
                    IdentityInfoRequest(
                        realName,
                        idCard,
                        STATUS_SUCCESS,
                        certifyId,
                        authCode.ifBlank { null }
                    )
                )
                if (response.isSuccess) {
                    // A success with no data still counts as success, using a default
                    // IdentitySubmitResult.
                    NetworkResult.Success(
                        response.data ?: IdentitySubmitResult()
                    )
                } else {
                    // A 401 code first calls the app's unauthorized handling, then is still posted
                    // as an Error.
                    if (response.code == 401) {
                        AppUtils.handleUnauthorized()
                    }
                    NetworkResult.Error(response.code, response.msg)
                }
            } catch (e: Exception) {
                // Any thrown exception becomes code -99, with the exception message or a fixed
                // fallback text.
                NetworkResult.Error(ErrorCode.UNKNOWN, e.message ?: "网络异常，请稍后重试")
            }
            // The flag is cleared before the result is posted, so an observer can submit again as
            // soon as it sees the result.
            submitting = false
            submitResult.value = result
        }
    }

    fun startFaceCertify(
        realName: String,
        idCard: String
    ) {
        if (startingFaceCertify) return
        startingFaceCertify = true
        faceCertifyResult.value = NetworkResult.Loading

        viewModelScope.launch {
            faceCertifyResult.value = request {
                api.startFaceCertify(
                    FaceCertifyRequest(
                        realName = realName,
                        idCard = idCard
                    )
                )
            }
            // Cleared only after the result is posted.
            startingFaceCertify = false
        }
    }
}
