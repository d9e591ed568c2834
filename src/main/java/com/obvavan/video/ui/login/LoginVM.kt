/*
 * Sends the code request from the phone login screen. sendVerifyCode starts a coroutine in
 * viewModelScope, collects each NetworkResult from requestFlow, and stores it in sendCodeResult,
 * which LoginActivity observes.
 */
package com.obvavan.video.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import kotlinx.coroutines.launch

class LoginVM : BaseVM() {

    val sendCodeResult = MutableLiveData<NetworkResult<String>>()

    fun sendVerifyCode(phone: String) {
        viewModelScope.launch {
            requestFlow {
                ApiProvider.sendVerifyCode(phone)
            }.collect {
                // viewModelScope runs on the main dispatcher, so setting value directly is
                // allowed. Each call starts its own coroutine, and all of them write to this one
                // LiveData.
                sendCodeResult.value = it
            }
        }
    }
}
