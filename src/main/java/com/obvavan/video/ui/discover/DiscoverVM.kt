/*
 * Holds the drama lists for five discover tabs and fills them from the DJX SDK service.
 * loadAllTabs fills each tab once through the public request methods, whose callbacks write
 * straight into the tab LiveData. refreshTab and loadMoreTab instead go through fetchTabPage,
 * which picks the SDK call for a tab index and turns its callback into two lambdas. Both share the
 * per-tab pages and isLoadingMore arrays, indexed 0 to 4. A refresh replaces the tab's list, while
 * a load-more posts only the new items to appendResult and leaves the tab's list as it was.
 */
package com.obvavan.video.ui.discover

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.obvavan.video.base.BaseVM
import com.obvavan.video.utils.LogUtils
import com.obvavan.video.utils.providerId

class DiscoverVM : BaseVM() {

    /**
     * Only requestDramaCategoryList fills this; loadAllTabs does not.
     */
    val categoryList = MutableLiveData<List<String>>()
    val recommendList = MutableLiveData<List<DJXDrama>>()
    val newList = MutableLiveData<List<DJXDrama>>()
    /**
     * Never holds more than 10 items, because every writer passes the list through rankOf.
     */
    val rankList = MutableLiveData<List<DJXDrama>>()
    val collectionList = MutableLiveData<List<DJXDrama>>()
    /**
     * The first load sorts this by providerId, but refreshTab writes the unsorted page.
     */
    val aiDramaList = MutableLiveData<List<DJXDrama>>()

    // 加载更多结果：(tabIndex, newItems)
    val appendResult = MutableLiveData<Pair<Int, List<DJXDrama>>>()
    // 刷新结果：(tabIndex, isRefreshing)
    val refreshing = MutableLiveData<Pair<Int, Boolean>>()

    // 每个 Tab 的当前页码
    private val pages = IntArray(5) { 1 }
    // 每个 Tab 是否正在加载中（防重复触发）
    private val isLoadingMore = BooleanArray(5)

    /** 首次加载：依次请求各 Tab 数据 */
    fun loadAllTabs() {
        // Resetting to page 1 means the next loadMoreTab asks for page 2.
        pages.fill(1)
        isLoadingMore.fill(false)
        // First pages are as long as the pages of fetchTabPage, so load-more repeats no item.
        requestAllDramaByRecommend(1, 20)
        // With the default type 0, one response fills both newList and rankList.
        requestAllDrama(1, 20)
        // The collection tab's first page is shuffled, while pages added by load-more keep the SDK
        // order.
        requestJDDrama(1, 20, true)
        // The default type 0 sends this to aiDramaList, sorted by providerId.
        requestDramaByCategory("二次元", 1, 20)
    }

    /**
     * 刷新指定 Tab（page=1）
     * @param tabIndex 0推荐 1新剧 2榜单 3合集 4AI短剧
     * @param chipType 新剧、合集 Tab 的 chip 分类
     */
    fun refreshTab(tabIndex: Int, chipType: String = "") {
        // Clearing the flag lets a load-more start while the refresh is still in flight.
        isLoadingMore[tabIndex] = false
        refreshing.value = tabIndex to true
        // On error the page number and the tab's list stay as they were, and only the spinner
        // state is cleared.
        fetchTabPage(tabIndex, 1, chipType, { data ->
            pages[tabIndex] = 1
            // The rank tab is shaped as on the first load.
            getLiveDataForTab(tabIndex).value = if (tabIndex == 2) rankOf(data) else data
            refreshing.value = tabIndex to false
        }, { error ->
            LogUtils.e("refreshTab[$tabIndex] error: $error")
            refreshing.value = tabIndex to false
        })
    }

    /**
     * 加载更多（追加数据）
     * @param tabIndex 0推荐 1新剧 2榜单 3合集 4AI短剧
     * @param chipType 新剧、合集 Tab 的 chip 分类
     */
    fun loadMoreTab(tabIndex: Int, chipType: String = "") {
        // Drops repeat triggers, such as a list scroll that fires twice before the first page
        // returns.
        if (isLoadingMore[tabIndex]) return
        isLoadingMore[tabIndex] = true
        // For example, after the first load pages[1] is 1, so this asks for page 2, and a
        // non-empty reply sets pages[1] to 2.
        val nextPage = pages[tabIndex] + 1
        fetchTabPage(tabIndex, nextPage, chipType, { data ->
            if (data.isNotEmpty()) {
                // An empty reply leaves the page unchanged, so the next call asks for the same
                // page again.
                pages[tabIndex] = nextPage
                appendResult.value = tabIndex to data
            }
            isLoadingMore[tabIndex] = false
        }, { error ->
            LogUtils.e("loadMoreTab[$tabIndex] error: $error")
            isLoadingMore[tabIndex] = false
        })
    }

    /** 根据 tabIndex 分发到对应的 SDK 方法 */
    private fun fetchTabPage(
        tabIndex: Int,
        page: Int,
        chipType: String = "",
        onSuccess: (List<DJXDrama>) -> Unit,
        onError: (DJXError) -> Unit
    ) {
        // A null list from the SDK is passed on as an empty list, so the lambdas never get null.
        val callback = object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onError(error: DJXError) {
                onError(error)
            }
            override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
                onSuccess(data ?: emptyList())
            }
        }
        when (tabIndex) {
            0 -> DJXSdk.service().requestAllDramaByRecommend(page, 20, callback)
            1 -> {
                // An empty chip or "精选" means the unfiltered list; any other chip value is passed
                // to the SDK as a category name.
                val isAll = TextUtils.isEmpty(chipType) || chipType == "精选"
                if (isAll) {
                    DJXSdk.service().requestAllDrama(page, 20, false, callback)
                } else {
                    DJXSdk.service().requestDramaByCategory(chipType, page, 20, 1, callback)
                }
            }
            // Fetches the same source as the new-drama tab with no chip; refreshTab then ranks it
            // with rankOf.
            2 -> DJXSdk.service().requestAllDrama(page, 20, false, callback)
            3 -> {
                val isAll = TextUtils.isEmpty(chipType) || chipType == "精选"
                if (isAll) {
                    DJXSdk.service().requestAllDrama(page, 20, true, callback)
                } else {
                    DJXSdk.service().requestDramaByCategory(chipType, page, 20, 1, callback)
                }
            }
            // chipType is ignored here; this tab always uses the fixed category.
            4 -> DJXSdk.service().requestDramaByCategory("二次元", page, 20, 1, callback)
            else -> onSuccess(emptyList())
        }
    }

    /** The rank tab's list: the first 10 in ascending providerId order. */
    private fun rankOf(list: List<DJXDrama>) = list.sortedBy { it.providerId() }.take(10)

    /** 获取对应 Tab 的 LiveData，用于直接更新 */
    private fun getLiveDataForTab(tabIndex: Int): MutableLiveData<List<DJXDrama>> {
        // Returns the list that refreshTab replaces for each tab index.
        return when (tabIndex) {
            0 -> recommendList
            1 -> newList
            2 -> rankList
            3 -> collectionList
            4 -> aiDramaList
            else -> recommendList
        }
    }

    /**
     * type picks the target: 1 writes newList, 3 writes collectionList, and any other value writes
     * newList plus its top 10 by providerId into rankList.
     */
    fun requestAllDrama(page: Int, count: Int = 20, order: Boolean = false, type: Int = 0) {
        DJXSdk.service().requestAllDrama(page, count, order, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
                LogUtils.e("requestAllDrama: $data")
                val list = data ?: emptyList()
                when (type) {
                    1 -> newList.value = list
                    3 -> collectionList.value = list
                    else -> {
                        newList.value = list
                        rankList.value = rankOf(list)
                    }
                }
            }

            override fun onError(error: DJXError) {
                LogUtils.e("requestAllDrama error: $error")
            }
        })
    }

    /**
     * loadAllTabs passes order = true here, the same flag fetchTabPage uses for the collection
     * tab.
     */
    private fun requestJDDrama(page: Int, count: Int, order: Boolean) {
        DJXSdk.service().requestAllDrama(page, count, order, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
                LogUtils.e("requestJDDrama: $data")
                collectionList.value = (data ?: emptyList()).shuffled()
            }

            override fun onError(error: DJXError) {
                LogUtils.e("requestAllDrama error: $error")
            }
        })
    }

    /**
     * The default count of 50 is larger than the page size of 20 that loadMoreTab uses. A type
     * other than 0, 1 or 3 discards the result.
     */
    fun requestDramaByCategory(category: String, page: Int, count: Int = 50, order: Int = 1, type: Int = 0) {
        LogUtils.e("category: $category")
        DJXSdk.service().requestDramaByCategory(category, page, count, order, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
                LogUtils.e("requestDramaByCategory: $data")
                when (type) {
                    0 -> aiDramaList.value = (data ?: emptyList()).sortedBy { it.providerId() }
                    1 -> newList.value = data ?: emptyList()
                    3 -> collectionList.value = data ?: emptyList()
                }
            }

            override fun onError(error: DJXError) {
                LogUtils.e("requestDramaByCategory error: $error")
            }
        })
    }

    /**
     * Writes only recommendList. Errors are logged and the list keeps its last value.
     */
    fun requestAllDramaByRecommend(page: Int, count: Int = 20) {
        DJXSdk.service().requestAllDramaByRecommend(page, count, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
                recommendList.value = data ?: emptyList()
                LogUtils.e("requestAllDramaByRecommend: $data")
            }

            override fun onError(error: DJXError) {
                LogUtils.e("requestAllDramaByRecommend error: $error")
            }
        })
    }

    /**
     * Fills categoryList. On error only a log line is written.
     */
    fun requestDramaCategoryList() {
        DJXSdk.service().requestDramaCategoryList(object : IDJXService.IDJXCallback<List<String>> {
            override fun onSuccess(data: List<String>?, others: DJXOthers?) {
                LogUtils.e("requestDramaCategoryList: $data")
                categoryList.value = data ?: emptyList()
            }

            override fun onError(error: DJXError) {
                LogUtils.e("requestDramaCategoryList error: $error")
            }
        })
    }
}
