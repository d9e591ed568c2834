/*
 * Drives the pay-password screens: it loads the current status, sets, changes or resets the
 * password, and sends an SMS code. Each action publishes Loading and then its outcome on its own
 * LiveData. Set, change and reset all go through submit, which allows only one request at a time
 * and turns the response into Success or Error.
 */
package com.obvavan.video.ui.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.network.ext.ErrorCode
import com.obvavan.video.network.ext.request
import com.obvavan.video.network.model.BaseResponse
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.profile.model.PayPasswordResetRequest
import com.obvavan.video.ui.profile.model.PayPasswordSetRequest
import com.obvavan.video.ui.profile.model.PayPasswordStatus
import com.obvavan.video.utils.AppUtils
import kotlinx.coroutines.launch

class PayPasswordVM(
    private val api: ApiService = ApiService.getInstance()
) : BaseVM() {

    val statusResult = MutableLiveData<NetworkResult<PayPasswordStatus>>()
    val submitResult = MutableLiveData<NetworkResult<Unit>>()
    val sendCodeResult = MutableLiveData<NetworkResult<String>>()

    /**
     * True from the moment submit starts until its coroutine has a result. Screens can read it,
     * but only this class changes it.
     */
    var submitting = false
        private set

    fun loadStatus() {
        viewModelScope.launch {
            statusResult.value = NetworkResult.Loading
            statusResult.value = request { api.getPayPasswordStatus() }
        }
    }

    fun setPassword(payPassword: String) {
        submit { api.setPayPassword(PayPasswordSetRequest(payPassword = payPassword)) }
    }

    /**
     * Uses the same endpoint as setPassword and only adds oldPassword.
     */
    fun changePassword(payPassword: String, oldPassword: String) {
        submit {
            api.setPayPassword(PayPasswordSetRequest(payPassword = payPassword, oldPassword = oldPassword))
        }
    }

    fun resetPassword(phone: String, smsCode: String, newPassword: String) {
        submit {
            api.resetPayPassword(
                PayPasswordResetRequest(
                    phone = phone,
                    smsCode = smsCode,
                    newPassword = newPassword
                )
            )
        }
    }

    fun sendCode(phone: String) {
        viewModelScope.launch {
            sendCodeResult.value = NetworkResult.Loading
            sendCodeResult.value = request { ApiProvider.sendVerifyCode(phone) }
        }
    }

    /**
     * The flag and Loading are set before the coroutine starts, so a second call that follows at
     * once returns early and emits nothing.
     */
    private fun submit(block: suspend () -> BaseResponse<Any>) {
        if (submitting) return
        submitting = true
        submitResult.value = NetworkResult.Loading
        viewModelScope.launch {
            val result = try {
                val res = block()
                if (res.isSuccess) {
                    NetworkResult.Success(Unit)
                } else {
                    // A 401 first calls AppUtils.handleUnauthorized, and the error is still
                    // published.
                    if (res.code == 401) AppUtils.handleUnauthorized()
                    NetworkResult.Error(res.code, res.msg)
                }
            } catch (e: Exception) {
                // Any thrown exception becomes code -99, carrying its message or a fixed fallback
                // text.
                NetworkResult.Error(ErrorCode.UNKNOWN, e.message ?: "网络异常，请稍后重试")
            }
            // The flag is cleared before the result is posted, so an observer reacting to that
            // result can submit again.
            submitting = false
            submitResult.value = result
        }
    }
}
