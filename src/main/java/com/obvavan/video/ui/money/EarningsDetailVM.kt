/*
 * Loads earnings summaries and paged lists for an earnings detail screen, and publishes each
 * result through LiveData. loadEarnings sends two independent requests and fills shareData and
 * promoData only on success, so a failure keeps the previous value. The inner Pager keeps per-list
 * paging state and sends first pages to `first` and appended pages to `more`. detail and records
 * are separate Pager instances with their own state. A caller must start each list with a reset
 * load, because load-more does nothing until a successful page reports hasMore.
 */
package com.obvavan.video.ui.money

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.request
import com.obvavan.video.network.model.BaseResponse
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.network.model.PagedList
import com.obvavan.video.ui.money.model.EarningsDetailItem
import com.obvavan.video.ui.money.model.EarningsSourceType
import com.obvavan.video.ui.money.model.EarningsTabData
import com.obvavan.video.ui.money.model.WithdrawRecordItem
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
     * Both coroutines run concurrently, so either LiveData may update first; empty dates are
     * passed to the API unchanged.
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

    /**
     * 分页列表：first 为第一页，more 为追加页；换页签后旧请求的结果被丢弃
     */
    private inner class Pager<T> {
        val first = MutableLiveData<NetworkResult<PagedList<T>>>()
        val more = MutableLiveData<NetworkResult<PagedList<T>>>()
        private var page = 1
        private var hasMore = false
        private var loading = false
        /**
         * Each reset increments generation; a response is applied only if the gen it captured
         * still matches, so results from a replaced query are dropped.
         */
        private var generation = 0

        fun load(reset: Boolean, fetch: suspend (page: Int) -> BaseResponse<PagedList<T>>) {
            // A load-more is ignored when no further page exists or a request is in flight, while
            // a reset always proceeds, even during loading.
            if (!reset && (!hasMore || loading)) return
            val gen = if (reset) ++generation else generation
            // Example: after page 3 succeeded, a load-more requests 4 and a reset requests 1.
            val next = if (reset) 1 else page + 1
            loading = true
            viewModelScope.launch {
                val r = request { fetch(next) }
                // A stale response leaves loading untouched, because the newer request clears it
                // itself.
                if (gen != generation) return@launch
                loading = false
                // page advances only on success, so a failed load-more requests the same page
                // again; failures are still posted to the LiveData.
                if (r is NetworkResult.Success) {
                    page = next
                    hasMore = r.data.hasMore
                }
                (if (reset) first else more).value = r
            }
        }
    }

    private val detail = Pager<EarningsDetailItem>()
    private val records = Pager<WithdrawRecordItem>()
    /**
     * Remembered so that load-more keeps querying the type chosen by the last reset.
     */
    private var detailType = EarningsSourceType.COIN

    /** 收支明细 */
    val earningsDetailList = detail.first
    val earningsDetailLoadMore = detail.more

    /** 提现记录 */
    val withdrawRecords = records.first
    val withdrawRecordsLoadMore = records.more

    fun loadEarningsDetail(type: EarningsSourceType) {
        detailType = type
        detail.load(true) { ApiProvider.getEarningsDetail(type.apiValue, it, PAGE_SIZE) }
    }

    fun loadMoreEarningsDetail() =
        detail.load(false) { ApiProvider.getEarningsDetail(detailType.apiValue, it, PAGE_SIZE) }

    fun loadWithdrawRecords() = records.load(true) { ApiProvider.getWithdrawRecords(it, PAGE_SIZE) }

    fun loadMoreWithdrawRecords() = records.load(false) { ApiProvider.getWithdrawRecords(it, PAGE_SIZE) }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
