/*
 * Holds withdrawal screen state: the withdrawal info, fee quote and submit result are fetched in
 * viewModelScope and published through LiveData for the screen to observe, while the real name
 * comes back through a callback. Submitting sets isWithdrawing at once, and the flag clears when
 * the flow emits anything other than Loading. Navigation after success is not automatic; the
 * caller passes the success data to handleSubmitSuccess.
 */
package com.obvavan.video.ui.money

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.network.ext.request
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.money.model.WithdrawFeeQuote
import com.obvavan.video.ui.money.model.WithdrawInfo
import com.obvavan.video.ui.money.model.WithdrawResult
import kotlinx.coroutines.launch

/**
 * 提现 ViewModel
 */
class WithdrawVM : BaseVM() {

    val withdrawInfo = MutableLiveData<WithdrawInfo>()
    val withdrawResult = MutableLiveData<NetworkResult<WithdrawResult>>()
    val feeQuote = MutableLiveData<NetworkResult<WithdrawFeeQuote>>()

    /** true from submit until its result arrives */
    var isWithdrawing = false
        private set

    fun loadWithdrawInfo() {
        viewModelScope.launch {
            val result = request { ApiProvider.getWithdrawInfo() }
            // Failures are dropped, so withdrawInfo keeps its previous value.
            if (result is NetworkResult.Success) withdrawInfo.value = result.data
        }
    }

    fun loadRealName(onLoaded: (String) -> Unit) {
        viewModelScope.launch {
            val result = request { ApiService.getInstance().getIdentityInfo() }
            // A failed request or a missing name gives an empty string, so onLoaded is still
            // called once the request finishes.
            onLoaded((result as? NetworkResult.Success)?.data?.realName.orEmpty())
        }
    }

    fun loadFeeQuote(amount: String) {
        // The whole NetworkResult is posted, so observers see failures too, not only data.
        viewModelScope.launch { feeQuote.value = request { ApiProvider.getWithdrawFeeQuote(amount) } }
    }

    /** invoiceUrl: 上传的发票，有发票时提现进入发票审核 */
    fun submitWithdraw(amount: String, originalAmount: String, taxAmount: String?, fee: String, invoiceUrl: String? = null) {
        // Set before the coroutine starts, so a check made right after this call already sees
        // true.
        isWithdrawing = true
        viewModelScope.launch {
            requestFlow { ApiProvider.submitWithdraw(amount, originalAmount, taxAmount, fee, invoiceUrl) }.collect {
                // Stays true while Loading is emitted and turns false on the first success or
                // failure.
                isWithdrawing = it is NetworkResult.Loading
                withdrawResult.value = it
            }
        }
    }

    /** 打开提现状态页 */
    fun handleSubmitSuccess(activity: Activity, data: WithdrawResult) {
        // Opens the status screen with the returned amount and status as extras.
        activity.startActivity(
            Intent(activity, WithdrawSuccessActivity::class.java)
                .putExtra(WithdrawSuccessActivity.EXTRA_AMOUNT, data.amount)
                .putExtra(WithdrawSuccessActivity.EXTRA_STATUS, data.status)
        )
    }
}
