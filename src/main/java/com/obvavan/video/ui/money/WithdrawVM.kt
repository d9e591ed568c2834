package com.obvavan.video.ui.money

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.request
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.money.model.WithdrawInfo
import com.obvavan.video.ui.money.model.WithdrawResult
import kotlinx.coroutines.launch

/**
 * 提现 ViewModel
 */
class WithdrawVM : BaseVM() {

    val withdrawInfo = MutableLiveData<WithdrawInfo>()
    val withdrawResult = MutableLiveData<NetworkResult<WithdrawResult>>()

    fun loadWithdrawInfo() {
        viewModelScope.launch {
            val result = request { ApiProvider.getWithdrawInfo() }
            // Failures are dropped, so withdrawInfo keeps its previous value and observers get no
            // update.
            if (result is NetworkResult.Success) withdrawInfo.value = result.data
        }
    }

    fun submitWithdraw(amount: String) {
        viewModelScope.launch {
            // Every NetworkResult the flow emits is forwarded, not only the last, so observers
            // must handle each state in order.
            requestFlow { ApiProvider.submitWithdraw(amount) }.collect { withdrawResult.value = it }
        }
    }
}
