/*
 * Drives a one-account binding flow through a single LiveData state. The flow runs beginBinding to
 * fetch auth info, then consumeAuthInfo to hand it to the UI, then completeAuthorization to parse
 * the result and submit the auth code to the server. failAuthorization and interruptAuthorization
 * end the flow early, and consumeResult returns a finished flow to Idle. Each method first checks
 * the current state, so a call made out of order does nothing.
 */
package com.obvavan.video.ui.money

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.network.ext.request
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.money.model.AlipayBindRequest
import com.obvavan.video.ui.money.model.AlipayBindingState
import com.obvavan.video.utils.AlipayAuthResult
import kotlinx.coroutines.launch

class BindAlipayVM(
    private val api: ApiService = ApiService.getInstance()
) : BaseVM() {
    /**
     * The single source of truth for the flow. It starts at Idle, and only this class writes it.
     */
    private val _bindingState = MutableLiveData<AlipayBindingState>(AlipayBindingState.Idle)
    val bindingState: LiveData<AlipayBindingState> = _bindingState

    fun beginBinding() {
        // When the current state reports isBusy, a repeated call does not launch a second request.
        if (_bindingState.value?.isBusy == true) return
        _bindingState.value = AlipayBindingState.LoadingAuthInfo
        viewModelScope.launch {
            // A Loading result changes nothing, so the state stays at LoadingAuthInfo.
            when (val result = request { api.getAlipayAuthInfo() }) {
                is NetworkResult.Success -> {
                    val authInfo = result.data.authInfo
                    // A successful response with null or blank authInfo is still treated as an
                    // error.
                    _bindingState.value = if (authInfo.isNullOrBlank()) {
                        AlipayBindingState.Error("支付宝授权信息为空，请重试")
                    } else {
                        AlipayBindingState.AwaitingAuthorization(authInfo)
                    }
                }
                is NetworkResult.Error -> {
                    _bindingState.value = AlipayBindingState.Error(result.msg)
                }
                NetworkResult.Loading -> Unit
            }
        }
    }

    fun consumeAuthInfo(): String? {
        // This hands out the auth info once: moving to Authorizing makes any second call return
        // null.
        val awaiting = _bindingState.value as? AlipayBindingState.AwaitingAuthorization ?: return null
        _bindingState.value = AlipayBindingState.Authorizing
        return awaiting.authInfo
    }

    fun completeAuthorization(rawResult: Map<String, String>?) {
        // A result arriving in any other state is dropped, for example after
        // interruptAuthorization has reset the state to Idle.
        if (_bindingState.value !is AlipayBindingState.Authorizing) return
        val parsedResult = AlipayAuthResult.parse(rawResult)
        if (!parsedResult.isSuccess) {
            _bindingState.value = AlipayBindingState.Error(parsedResult.failureMessage)
            return
        }
        _bindingState.value = AlipayBindingState.Submitting
        viewModelScope.launch {
            when (val result = request {
                api.bindAlipayAccount(AlipayBindRequest(parsedResult.authCode))
            }) {
                is NetworkResult.Success -> {
                    // A success response with alipayBound false still ends in Error.
                    _bindingState.value = if (result.data.alipayBound) {
                        AlipayBindingState.Success
                    } else {
                        AlipayBindingState.Error("支付宝绑定未完成，请重试")
                    }
                }
                is NetworkResult.Error -> {
                    _bindingState.value = AlipayBindingState.Error(result.msg)
                }
                NetworkResult.Loading -> Unit
            }
        }
    }

    fun failAuthorization() {
        if (_bindingState.value is AlipayBindingState.Authorizing) {
            _bindingState.value = AlipayBindingState.Error("支付宝授权失败，请重试")
        }
    }

    /**
     * This returns to Idle without an error, so beginBinding can start the flow again.
     */
    fun interruptAuthorization() {
        if (_bindingState.value is AlipayBindingState.Authorizing) {
            _bindingState.value = AlipayBindingState.Idle
        }
    }

    /**
     * Only the terminal states are reset, so a flow still in progress is left alone.
     */
    fun consumeResult() {
        if (_bindingState.value is AlipayBindingState.Success ||
            _bindingState.value is AlipayBindingState.Error
        ) {
            _bindingState.value = AlipayBindingState.Idle
        }
    }
}
