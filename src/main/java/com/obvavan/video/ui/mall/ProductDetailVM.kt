/*
 * Runs each product-page request on its own coroutine in viewModelScope and pushes every value
 * that requestFlow emits into a dedicated LiveData, so observers follow each request separately.
 * Apart from a new freight quote cancelling the one still pending, the requests share no state and
 * need no call order, and all of them stop when the view model is cleared.
 */
package com.obvavan.video.ui.mall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.mall.model.Address
import com.obvavan.video.ui.mall.model.FreightResult
import com.obvavan.video.ui.mall.model.MallQualification
import com.obvavan.video.ui.mall.model.NewbieGiftQualification
import com.obvavan.video.ui.mall.model.Product
import com.obvavan.video.ui.welfare.model.WelfareCenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 商品详情 VM — 详情、资格、福利中心、地址与运费各自独立请求
 */
class ProductDetailVM : BaseVM() {

    /**
     * Each LiveData keeps only its latest result, and a new emission overwrites it. Values are set
     * from collect, which runs on viewModelScope's main dispatcher, so assigning value directly is
     * allowed.
     */
    val product = MutableLiveData<NetworkResult<Product>>()
    val qualification = MutableLiveData<NetworkResult<NewbieGiftQualification>>()
    val mallQualify = MutableLiveData<NetworkResult<MallQualification>>()
    val welfareCenter = MutableLiveData<NetworkResult<WelfareCenter>>()
    val addressList = MutableLiveData<NetworkResult<List<Address>>>()
    val freight = MutableLiveData<NetworkResult<FreightResult>>()
    private var freightJob: Job? = null

    /** 单独拉商品详情 */
    fun loadDetail(id: Long) {
        viewModelScope.launch {
            // Calling loadDetail again starts another coroutine without stopping the first, so
            // emissions from both calls can reach product.
            requestFlow { ApiProvider.getMallProductDetail(id) }.collect { product.value = it }
        }
    }

    /** 新人礼包资格校验 */
    fun loadQualification(goodsId: Long) {
        viewModelScope.launch {
            requestFlow { ApiProvider.getNewbieGiftQualification(goodsId) }
                .collect { qualification.value = it }
        }
    }

    /** 拉商城资格 */
    fun loadMallQualify() {
        viewModelScope.launch {
            requestFlow { ApiProvider.getMallQualify() }.collect { mallQualify.value = it }
        }
    }

    /** 拉福利中心 */
    fun loadWelfareCenter() {
        viewModelScope.launch {
            requestFlow { ApiProvider.getWelfareCenter() }.collect { welfareCenter.value = it }
        }
    }

    /** 收货地址列表 */
    fun loadAddresses() {
        viewModelScope.launch {
            requestFlow { ApiProvider.getAddressList() }.collect { addressList.value = it }
        }
    }

    /** 商品运费预览 */
    fun loadFreight(goodsId: Long, addressId: Long, quantity: Int) {
        // Any change to goods, address or quantity needs a new call. It cancels the earlier one, so
        // a late quote for an old address or quantity can't overwrite freight.
        freightJob?.cancel()
        freightJob = viewModelScope.launch {
            requestFlow { ApiProvider.getMallFreight(goodsId, addressId, quantity) }
                .collect { freight.value = it }
        }
    }
}
