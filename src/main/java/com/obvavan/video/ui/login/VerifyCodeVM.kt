/*
 * Backs a phone-code login screen: each call starts a request in viewModelScope and pushes every
 * emitted NetworkResult into a LiveData the view observes.
 */
package com.obvavan.video.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.login.model.LoginResult
import kotlinx.coroutines.launch

class VerifyCodeVM : BaseVM() {

    val loginResult = MutableLiveData<NetworkResult<LoginResult>>()
    val sendCodeResult = MutableLiveData<NetworkResult<String>>()

    fun login(phone: String, code: String) {
        // viewModelScope collects on the main thread, so assigning value directly is allowed, and
        // the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            requestFlow { ApiProvider.login(phone, code) }
                .collect { loginResult.value = it }
        }
    }

    fun sendVerifyCode(phone: String) {
        // Repeated calls are not deduplicated, so each one starts another independent request.
        viewModelScope.launch {
            requestFlow { ApiProvider.sendVerifyCode(phone) }
                .collect { sendCodeResult.value = it }
        }
    }
}
