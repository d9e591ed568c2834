/*
 * Backs the search screen by loading one recommended page of dramas from the DJX SDK and splitting
 * it into up to three random suggestions plus a hot list, published together in hotResult.
 * refreshSuggest then rotates the suggestions locally, with no new request, by reading and
 * replacing that same hotResult value. Query results come from a separate SDK search call and go
 * to searchResult.
 */
package com.obvavan.video.ui.video

import androidx.lifecycle.MutableLiveData

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.obvavan.video.base.BaseVM
import com.obvavan.video.ui.video.model.SearchHotResult
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.LogUtils

class SearchVM : BaseVM() {
    val hotResult = MutableLiveData<SearchHotResult>()
    val searchResult = MutableLiveData<List<DJXDrama>>()

    fun refreshSuggest() {
        // Does nothing until loadSearchPage has succeeded once. New suggestions are drawn from
        // the hot list, which gives them up and takes the previous suggestions at its end. If the
        // hot list holds fewer than three, fewer are shown.
        hotResult.value?.let { result ->
            val newSuggest = result.hot.shuffled().take(3)
            // Matching is by id, so every hot entry sharing a chosen id leaves the list. For
            // example, hot ids [1,2,3,4,5] with 2, 4 and 5 picked gives a hot list of [1,3]
            // followed by the old suggestions.
            val newSuggestIds = newSuggest.map { it.id }.toSet()
            hotResult.value = SearchHotResult(result.hot.filter { it.id !in newSuggestIds } + result.suggest, newSuggest)
        }
    }

    /**
     * With the defaults, a full page of 21 yields 3 suggestions and 18 hot items. On error
     * hotResult keeps its previous value.
     */
    fun loadSearchPage(page: Int = 1, count: Int = 21) {
        DJXSdk.service().requestAllDramaByRecommend(
            page, count,
            object : IDJXService.IDJXCallback<List<DJXDrama>> {
                override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
                    val dramas = data ?: emptyList()
                    // Three random dramas become suggestions, the rest stay in the hot list
                    val suggest = dramas.shuffled().take(3)
                    val suggestIds = suggest.map { it.id }.toSet()
                    val hot = dramas.filter { it.id !in suggestIds }
                    hotResult.value = SearchHotResult(hot, suggest)
                    LogUtils.e("推荐列表：$data")
                }

                override fun onError(error: DJXError) {
                    LogUtils.e("获取推荐列表失败：$error")
                }
            }
        )
    }

    /**
     * Each success replaces searchResult rather than appending, so a later page overwrites earlier
     * results. On error only a toast is shown and searchResult is left unchanged.
     */
    fun searchDrama(query: String, isFuzzy: Boolean = true, page: Int = 1, count: Int = 40) {
        DJXSdk.service().searchDrama(
            query,
            isFuzzy,
            page,
            count,
            object : IDJXService.IDJXCallback<List<DJXDrama>> {
                override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
                    searchResult.value = data ?: emptyList()
                    LogUtils.e("搜索结果：$data")
                }

                override fun onError(error: DJXError) {
                    AppUtils.showToast("暂无搜索内容")
                }
            }
        )
    }

    /**
     * Builds a new list and leaves items untouched. For example, [a,b,c] with position 2 gives
     * [c,a,b]. An empty list or a negative position also throws.
     */
    fun moveItemToFirst(items: List<DJXDrama>, position: Int): List<DJXDrama> {
        if (position !in items.indices) {
            throw IndexOutOfBoundsException("Position $position is out of bounds for list of size ${items.size}")
        }

        return listOf(items[position]) + items.filterIndexed { index, _ ->
            index != position
        }
    }
}
