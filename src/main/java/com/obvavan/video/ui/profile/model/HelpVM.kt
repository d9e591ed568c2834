/*
 * Sends a feedback submission through ApiProvider on the view model's coroutine scope. Its
 * progress and result are published as observable LiveData for the screen.
 */
package com.obvavan.video.ui.profile.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.request
import com.obvavan.video.network.model.NetworkResult
import kotlinx.coroutines.launch

class HelpVM : BaseVM() {

    private val _submitResult = MutableLiveData<NetworkResult<String>>()
    val submitResult: LiveData<NetworkResult<String>> = _submitResult

    fun submitFeedback(type: Int, phone: String, content: String, images: String) {
        viewModelScope.launch {
            // Loading is posted first, so observers see the pending state before the request
            // suspends.
            _submitResult.value = NetworkResult.Loading
            val result = request {
                ApiProvider.submitFeedback(type, phone, content, images)
            }
            // The result of request replaces Loading.
            _submitResult.value = result
        }
    }
}
