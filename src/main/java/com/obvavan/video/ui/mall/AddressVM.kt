/*
 * Wraps the mall address endpoints: each public call launches a coroutine in viewModelScope, runs
 * one API request through a flow helper, and writes every emitted result into a LiveData for
 * observers. Saving and deleting report only an outcome, while setting a default reloads the list
 * on success.
 */
package com.obvavan.video.ui.mall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.ext.requestFlowUnit
import com.obvavan.video.network.model.BaseResponse
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.mall.model.Address
import kotlinx.coroutines.launch

class AddressVM : BaseVM() {

    /**
     * Holds each value the list flow emits, not only the final one.
     */
    val addressList = MutableLiveData<NetworkResult<List<Address>>>()
    val saveResult = MutableLiveData<NetworkResult<Unit>>()
    val deleteResult = MutableLiveData<NetworkResult<Unit>>()

    fun load() {
        viewModelScope.launch {
            requestFlow { ApiProvider.getAddressList() }
                .collect { addressList.value = it }
        }
    }

    fun save(address: Address) {
        viewModelScope.launch {
            // An id of 0 marks an address that has not been stored yet
            val action: suspend () -> BaseResponse<*> = {
                if (address.id == 0L) {
                    ApiProvider.addAddress(address)
                } else {
                    ApiProvider.updateAddress(address)
                }
            }
            // Adds and updates share saveResult, so observers cannot tell them apart by this
            // value.
            requestFlowUnit(action)
                .collect { result -> saveResult.value = result }
        }
    }

    fun delete(id: Long) {
        viewModelScope.launch {
            // deleteResult carries only the outcome; addressList is not refreshed here.
            requestFlowUnit { ApiProvider.deleteAddress(id) }
                .collect { result -> deleteResult.value = result }
        }
    }

    fun setDefault(id: Long) {
        viewModelScope.launch {
            // On success the list is fetched again through load, so addressList shows the new
            // default.
            requestFlowUnit { ApiProvider.setDefaultAddress(id) }
                .collect { result ->
                    result.onSuccess { load() }
                        .onError { code, msg ->
                            deleteResult.value = NetworkResult.Error(code, msg)
                        }
                }
        }
    }
}
