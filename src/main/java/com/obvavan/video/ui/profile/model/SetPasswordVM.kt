package com.obvavan.video.ui.profile.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import kotlinx.coroutines.launch

class SetPasswordVM : BaseVM() {

    val setPasswordResult = MutableLiveData<NetworkResult<String>>()
    fun setPassword(password: String) {
        viewModelScope.launch {
            requestFlow {
                ApiProvider.setPassword(password)
            }.collect {
                // Teen mode changes only once the password call has succeeded; its error is shown.
                if (it is NetworkResult.Success) setTeenMode(true, "setPasswordResult")
                else if (it is NetworkResult.Error) setPasswordResult.value = it
            }
        }
    }

    // type picks which LiveData receives the teen mode result
    private fun setTeenMode(enabled: Boolean, type: String) {
        viewModelScope.launch {
            requestFlow {
                ApiProvider.setTeenMode(enabled)
            }.collect {
                if (type == "setPasswordResult") setPasswordResult.value = it
                else removeTeenModeResult.value = it
            }
        }
    }


    val removeTeenModeResult = MutableLiveData<NetworkResult<String>>()
    fun removeTeenMode(password: String) {
        viewModelScope.launch {
            requestFlow {
                ApiProvider.removeTeenMode(password)
            }.collect {
                // A wrong password is an Error here and leaves teen mode on.
                if (it is NetworkResult.Success) setTeenMode(false, "removeTeenModeResult")
                else if (it is NetworkResult.Error) removeTeenModeResult.value = it
            }
        }
    }
}
