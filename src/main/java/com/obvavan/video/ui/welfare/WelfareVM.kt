/*
 * Exposes the welfare center, ticket conversion and newbie withdrawal claim as LiveData for views
 * to observe. Each method launches a coroutine in viewModelScope, which stops when the ViewModel
 * is cleared, and copies every NetworkResult the request flow emits into its LiveData.
 */
package com.obvavan.video.ui.welfare

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.welfare.model.NewbieClaimResult
import com.obvavan.video.ui.welfare.model.WelfareCenter
import com.obvavan.video.ui.welfare.model.WelfareTicket
import kotlinx.coroutines.launch

class WelfareVM : BaseVM() {

    val center = MutableLiveData<NetworkResult<WelfareCenter>>()
    val convertResult = MutableLiveData<NetworkResult<WelfareTicket>>()
    val claimResult = MutableLiveData<NetworkResult<NewbieClaimResult>>()

    fun loadCenter() {
        viewModelScope.launch {
            // Collecting on viewModelScope's main dispatcher allows setting value directly.
            // Repeated calls run in parallel, and the last emission wins.
            requestFlow { ApiProvider.getWelfareCenter() }.collect { center.value = it }
        }
    }

    fun convertTicket() {
        viewModelScope.launch {
            requestFlow { ApiProvider.convertWelfareTicket() }.collect { convertResult.value = it }
        }
    }

    fun claimNewbieWithdraw() {
        viewModelScope.launch {
            requestFlow { ApiProvider.claimNewbieWithdraw() }.collect { claimResult.value = it }
        }
    }
}
