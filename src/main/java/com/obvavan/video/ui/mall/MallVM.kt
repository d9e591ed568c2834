/*
 * Serves mall product pages and the welfare center's locked count to the UI through LiveData. Each
 * load launches a coroutine in viewModelScope that collects a requestFlow. Product results pass
 * through a fallback that turns an Error carrying code 200 into an empty successful page, so the
 * screen shows no items rather than a failure.
 */
package com.obvavan.video.ui.mall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.network.model.PagedList
import com.obvavan.video.ui.mall.model.Product
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 商城ViewModel
 *
 * 兜底策略：把 code=200 的 Error 全部转换为空列表 Success；真正的服务器异常（code != 200）保持 Error。
 */
class MallVM : BaseVM() {

    companion object {
        private const val SUCCESS_CODE = 200
    }

    /** 商品列表（带分页信息） */
    val products = MutableLiveData<NetworkResult<PagedList<Product>>>()

    /** 福利中心锁定数量 */
    val welfareLockedCount = MutableLiveData<Int>()

    /** The pending product request, cancelled by the next one so a late page can't land in another list. */
    private var productsJob: Job? = null

    /**
     * 加载福利中心锁定数量
     */
    fun loadWelfareLockedCount() {
        viewModelScope.launch {
            requestFlow {
                ApiProvider.getWelfareCenter()
            }.collect { result ->
                if (result is NetworkResult.Success) {
                    // Only a Success updates the count; any other result leaves the previous value
                    // in place.
                    welfareLockedCount.value = result.data.lockedCount
                }
            }
        }
    }

    /**
     * 加载商品列表（带分页）
     */
    fun loadProducts(category: Int?, page: Int, size: Int = 10, sort: String? = null) {
        productsJob?.cancel()
        productsJob = viewModelScope.launch {
            requestFlow {
                ApiProvider.getMallProducts(category, page, size, sort)
            }.collect { result ->
                products.value = result.toEmptyPageIfNoData(page, size)
            }
        }
    }

    /**
     * "无数据"兜底：code=200 的 Error 转为空 PagedList Success。
     * 真正的服务器异常（code != 200）保持 Error。
     */
    private fun NetworkResult<PagedList<Product>>.toEmptyPageIfNoData(
        page: Int,
        size: Int
    ): NetworkResult<PagedList<Product>> {
        // For example, an Error with code 200 for page 3, size 10 becomes a Success holding an
        // empty PagedList built from page 3 and size 10, with 0 and false as its other arguments.
        // An Error with code 500 passes through unchanged.
        return if (this is NetworkResult.Error && code == SUCCESS_CODE) {
            NetworkResult.Success(
                PagedList(emptyList(), 0, page, size, false)
            )
        } else {
            this
        }
    }
}
