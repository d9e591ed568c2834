/*
 * Backs a mall exchange screen by giving each piece of data its own LiveData and a load method
 * that fills it. Each method launches a coroutine in viewModelScope, so callers observe the fields
 * and start loads independently, in any order. Most calls go through requestFlow, and every
 * emission it produces, Loading included, is forwarded as it arrives. The pay-password check
 * instead calls the API once and publishes a single final result.
 */
package com.obvavan.video.ui.mall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.ErrorCode
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.mall.model.Address
import com.obvavan.video.ui.mall.model.ExchangeRequest
import com.obvavan.video.ui.mall.model.ExchangeResult
import com.obvavan.video.ui.mall.model.FreightResult
import com.obvavan.video.ui.mall.model.Product
import com.obvavan.video.ui.profile.model.PayPasswordStatus
import com.obvavan.video.utils.AppUtils
import java.math.BigDecimal
import kotlinx.coroutines.launch

class ExchangeVM : BaseVM() {
    val product = MutableLiveData<NetworkResult<Product>>()
    val balance = MutableLiveData<NetworkResult<BigDecimal>>()
    val addressList = MutableLiveData<NetworkResult<List<Address>>>()
    val freight = MutableLiveData<NetworkResult<FreightResult>>()
    val exchangeResult = MutableLiveData<NetworkResult<ExchangeResult>>()
    val payPwdStatus = MutableLiveData<NetworkResult<PayPasswordStatus>>()

    fun loadProduct(id: Long) {
        viewModelScope.launch {
            requestFlow { ApiProvider.getMallProductDetail(id) }.collect { product.value = it }
        }
    }

    fun loadBalance() {
        viewModelScope.launch {
            // Error and Loading are rebuilt rather than passed through because the wallet
            // response's result type differs from the BigDecimal type that balance holds.
            requestFlow { ApiProvider.getWalletInfo() }.collect { r ->
                // Only the withdrawable amount is exposed; unparsable values fall back to zero
                balance.value = when (r) {
                    is NetworkResult.Success ->
                        NetworkResult.Success(r.data.withdrawable.toBigDecimalOrNull() ?: BigDecimal.ZERO)
                    is NetworkResult.Error -> NetworkResult.Error(r.code, r.msg)
                    is NetworkResult.Loading -> NetworkResult.Loading
                }
            }
        }
    }

    fun loadAddresses() {
        viewModelScope.launch {
            requestFlow { ApiProvider.getAddressList() }.collect { addressList.value = it }
        }
    }

    /**
     * Every call writes to the same freight field, so the last emission to arrive wins.
     */
    fun loadFreight(goodsId: Long, addressId: Long, quantity: Int) {
        viewModelScope.launch {
            requestFlow { ApiProvider.getMallFreight(goodsId, addressId, quantity) }
                .collect { freight.value = it }
        }
    }

    fun submit(req: ExchangeRequest) {
        viewModelScope.launch {
            requestFlow { ApiProvider.submitExchange(req) }.collect { exchangeResult.value = it }
        }
    }

    fun loadPayPwdStatus() {
        viewModelScope.launch {
            // No Loading state is emitted here, so observers see only the final Success or Error.
            val result = try {
                val resp = ApiProvider.getPayPasswordStatus()
                if (resp.isSuccess) {
                    // A successful response with null data is published as
                    // PayPasswordStatus(false) rather than as an error.
                    NetworkResult.Success(resp.data ?: PayPasswordStatus(false))
                } else {
                    // A 401 also triggers the app-wide unauthorized handling before the error is
                    // published.
                    if (resp.code == 401) AppUtils.handleUnauthorized()
                    NetworkResult.Error(resp.code, resp.msg)
                }
            } catch (e: Exception) {
                // Any thrown exception becomes an Error with code UNKNOWN and its message, or fixed
                // fallback text when the message is null.
                NetworkResult.Error(ErrorCode.UNKNOWN, e.message ?: "网络异常")
            }
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            payPwdStatus.value = result
        }
    }
}
