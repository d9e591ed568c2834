package com.obvavan.video.ui.money

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.request
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.money.model.EarningsTabData
import kotlinx.coroutines.launch

class EarningsDetailVM : MoneyVM() {

    /**
     * 分享收益
     */
    val shareData = MutableLiveData<EarningsTabData>()

    /**
     * 推广收益
     */
    val promoData = MutableLiveData<EarningsTabData>()

    /**
     * Each request runs in its own coroutine, so share and promo load concurrently and update
     * independently; a failed result leaves that LiveData's previous value unchanged.
     */
    fun loadEarnings(startDate: String = "", endDate: String = "") {
        viewModelScope.launch {
            val r = request { ApiProvider.getShareEarnings(startDate, endDate) }
            if (r is NetworkResult.Success) {
                shareData.value = r.data
            }
        }
        viewModelScope.launch {
            val r = request { ApiProvider.getPromoEarnings(startDate, endDate) }
            if (r is NetworkResult.Success) {
                promoData.value = r.data
            }
        }
    }
}
