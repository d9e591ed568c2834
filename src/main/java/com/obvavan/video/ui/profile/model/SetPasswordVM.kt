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
                setTeenMode(true, "setPasswordResult")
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
                setTeenMode(false, "removeTeenModeResult")
            }
        }
    }
}
