/*
 * Fetches a page of orders, one order's detail, or a receipt confirmation through ApiProvider, and
 * puts each emitted result into its own LiveData; every call runs in its own viewModelScope
 * coroutine, so it stops when the view model is cleared. A new order page cancels the one still
 * pending, so a late page never lands in another tab or refresh; other overlapping calls leave
 * whichever emitted last.
 */
package com.obvavan.video.ui.mall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.ext.requestFlowUnit
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.network.model.PagedList
import com.obvavan.video.ui.mall.model.Order
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OrderVM : BaseVM() {

    /**
     * Assigned through value, which works because viewModelScope runs on the main thread.
     */
    val orderList = MutableLiveData<NetworkResult<PagedList<Order>>>()
    val orderDetail = MutableLiveData<NetworkResult<Order>>()
    val confirmResult = MutableLiveData<NetworkResult<Unit>>()
    private var listJob: Job? = null

    /**
     * A null status is passed on unchanged.
     */
    fun loadOrders(status: String?, page: Int, size: Int = 10) {
        listJob?.cancel()
        listJob = viewModelScope.launch {
            requestFlow { ApiProvider.getOrderList(status, page, size) }
                .collect { orderList.value = it }
        }
    }

    fun loadDetail(orderNo: String) {
        viewModelScope.launch {
            requestFlow { ApiProvider.getOrderDetail(orderNo) }
                .collect { orderDetail.value = it }
        }
    }

    fun confirmReceipt(orderNo: String) {
        viewModelScope.launch {
            // Carries Unit, so observers learn only how the request ended, not any returned data.
            requestFlowUnit { ApiProvider.confirmReceipt(orderNo) }
                .collect { confirmResult.value = it }
        }
    }
}
