/*
 * Keeps paging state for the fans list and fetches 20-item pages. loadFans restarts at page 1 and
 * publishes to fansList. loadMore requests the page after currentPage with the saved keyword and
 * publishes to loadMoreResult.
 */
package com.obvavan.video.ui.fans

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.request
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.fans.model.FansListResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FansVM : BaseVM() {

    val fansList = MutableLiveData<NetworkResult<FansListResult>>()
    val loadMoreResult = MutableLiveData<NetworkResult<FansListResult>>()

    private var currentPage = 1
    /**
     * isLoading blocks overlapping loadMore calls; hasMore comes from the server after each
     * successful page.
     */
    private var isLoading = false
    private var hasMore = true
    private var currentKeyword = ""
    private var loadMoreJob: Job? = null

    fun loadFans(keyword: String = "") {
        // A new search restarts paging from page 1, 20 items per page. A next page still pending
        // belongs to the old search, so it is cancelled, and the next scroll may load again.
        loadMoreJob?.cancel()
        isLoading = false
        currentPage = 1
        currentKeyword = keyword
        hasMore = true
        viewModelScope.launch {
            requestFlow {
                ApiProvider.getFansList(currentPage, 20, keyword)
            }.collect { result ->
                if (result is NetworkResult.Success) {
                    hasMore = result.data.hasMore
                    fansList.value = result
                }
            }
        }
    }

    fun loadMore() {
        if (isLoading || !hasMore) return
        isLoading = true
        // If currentPage is 2, this requests page 3. currentPage advances only on success, so
        // after a failure the next scroll retries page 3.
        val nextPage = currentPage + 1
        loadMoreJob = viewModelScope.launch {
            val response = request {
                ApiProvider.getFansList(nextPage, 20, currentKeyword)
            }
            if (response is NetworkResult.Success) {
                currentPage = nextPage
                hasMore = response.data.hasMore
            }
            // This flag is cleared on both success and failure, so the next scroll can request
            // again.
            isLoading = false
            loadMoreResult.value = response
        }
    }
}
