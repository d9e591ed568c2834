/*
 * Keeps one paged list of dramas for the collect, history and like tabs, merging each page into a
 * single list that it posts to videoList as Loading, Success or Error. refresh resets paging and
 * loads page 1, and loadMore asks for the page after the last one that succeeded. Both go through
 * doLoad, which builds a fresh callback, records it as pendingCallback and routes the request by
 * tab type and the isFinished filter. Collect, like and watched history come from the app API and
 * are mapped into DJXDrama. Full and unwatched history come from the DJX SDK, and the unwatched
 * list is filtered by a set of watched ids fetched from the API. Every answer returns through that
 * one callback, which updates currentPage, hasMore and the accumulated list, so only the latest
 * request changes state.
 */
package com.obvavan.video.ui.home.tab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.home.model.TabType
import com.obvavan.video.ui.home.model.VideoItem
import com.obvavan.video.utils.LogUtils
import kotlinx.coroutines.launch

/**
 * 收藏/历史/点赞 tab 共用的 VM
 * 分页数据聚合在此
 */
class HomeTabVM : BaseVM() {

    /** 聚合后的完整视频列表 */
    val videoList = MutableLiveData<NetworkResult<List<DJXDrama>>>()

    /**
     * Holds every page loaded since the last refresh, in order; only refresh clears it, so pages
     * are appended and never replaced.
     */
    private val accumulated = ArrayList<DJXDrama>()
    /**
     * The last page that loaded successfully; it moves only in the success callback, so a failed
     * loadMore asks for the same page again.
     */
    private var currentPage = 1
    private var isLoading = false
    /** The callback of the latest doLoad; answers to any earlier one are stale and dropped. */
    private var pendingCallback: IDJXService.IDJXCallback<List<DJXDrama>>? = null

    /**
     * Read by the UI to decide whether to ask for more; it turns false when a page returns fewer
     * than count items and turns true again only in refresh.
     */
    var hasMore = true
        private set


    /** "已看完"历史的 id 集合，用于"未看完"分类前端过滤 */
    private val watchedIds = mutableSetOf<Long>()

    /**
     * 重置并加载第一页
     */
    fun refresh(tabType: TabType, count: Int = 20, isFinished: Boolean?) {
        // No page is loaded until page 1 arrives, so a loadMore after a failed refresh asks for
        // page 1 again.
        currentPage = 0
        hasMore = true
        // A load still in flight is superseded: doLoad below runs, and its answer is dropped.
        isLoading = false
        accumulated.clear()
        // Only the unwatched history tab empties the watched-id set on refresh, so
        // loadUnwatchedHistory fetches it again; other tabs keep the set they hold.
        if(isFinished == false) watchedIds.clear()
        // refresh cleared isLoading just above, so doLoad's guard passes even while an older
        // request is still running.
        doLoad(tabType, page = 1, count = count, isFinished = isFinished)
    }

    /**
     * 加载下一页，自动累加到 videoList
     */
    fun loadMore(tabType: TabType, count: Int = 20, isFinished: Boolean?) {
        // After a short page hasMore stays false until refresh, so calls past the end do nothing.
        if (isLoading || !hasMore) return

        doLoad(tabType, page = currentPage + 1, count = count, isFinished = isFinished)
    }

    private fun doLoad(tabType: TabType, page: Int, count: Int, isFinished: Boolean?) {
        // isLoading is cleared inside the callback or by refresh. A loadMore made while a request
        // is in flight is dropped.
        if (isLoading) return
        isLoading = true

        // 只在第一页显示 loading，加载更多不弹动画
        if (page == 1){
            videoList.postValue(NetworkResult.Loading)
        }

        // A new object per request, so its identity can be compared with pendingCallback to tell
        // the latest request from older ones.
        val callback = object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
                LogUtils.e("doLoad: $data")
                if (pendingCallback !== this) return
                isLoading = false
                currentPage = page
                val items = data ?: emptyList()
                // 靠 item 数量判断是否还有更多
                hasMore = items.size >= count
                accumulated.addAll(items)
                // A copy is posted so that a later addAll or clear on accumulated does not change
                // a list the observers already hold.
                videoList.postValue(NetworkResult.Success(accumulated.toList()))
            }

            override fun onError(error: DJXError) {
                if (pendingCallback !== this) return
                isLoading = false
                // A null message becomes an empty string; pages already loaded stay in
                // accumulated, and on the first page this Error replaces the Loading posted above.
                videoList.postValue(NetworkResult.Error(error.code, error.msg ?: ""))
            }
        }
        pendingCallback = callback

        when (tabType) {
            TabType.COLLECT -> getCollectList(isFinished, page, count, callback)
            TabType.HISTORY -> {
                // isFinished: null→全部, false→未看完, true→已看完
                if (isFinished == null) {
                    // The full history goes straight to the SDK with the shared callback, so no
                    // filtering applies.
                    DJXSdk.service().getDramaHistory(page, count, callback)
                } else if (isFinished == true) {
                    // 已看完：调 API 获取并转为 DJXDrama
                    loadWatchedDramaList(page, count, callback)
                } else {
                    // 未看完：SDK 历史中过滤掉已看完的
                    loadUnwatchedHistory(page, count, callback)
                }
            }
            TabType.LIKE -> getLikeList(isFinished, page, count, callback)
            else -> {}
        }
    }

    private fun getLikeList(
        isFinished: Boolean?,
        page: Int,
        count: Int,
        callback: IDJXService.IDJXCallback<List<DJXDrama>>
    ) {
        viewModelScope.launch {
            requestFlow { ApiProvider.getLikeList(isFinished, page, count) }
                .collect { result ->
                    result.onLoading { }
                        .onSuccess {
                            // A null list from the API becomes an empty one, which reaches the
                            // callback as zero items and ends paging; each videoId is parsed to a
                            // Long for the drama id.
                            val list = it.list?.map {
                                DJXDrama().apply {
                                    this.total = it.total
                                    this.title = it.title
                                    this.coverImage = it.coverImg
                                    this.index = it.currentEpisode
                                    this.type = it.type
                                    this.id =  it.videoId.toLong()
                                }
                            } ?: arrayListOf()
                            // No extra data is passed, since the shared callback uses only the
                            // list.
                            callback.onSuccess(list, null)
                        }
                        .onError { code, msg ->
                            LogUtils.e("getLikeList error: $code $msg")
                            // An API error is reported as an error, so hasMore and the page stay
                            // and the same page is asked for again.
                            callback.onError(DJXError(code, msg))
                        }
                }
        }
    }

    private fun getCollectList(
        isFinished: Boolean?,
        page: Int,
        count: Int,
        callback: IDJXService.IDJXCallback<List<DJXDrama>>
    ) {
        viewModelScope.launch {
            requestFlow { ApiProvider.getCollectList(isFinished, page, count) }
                .collect { result ->
                    result.onLoading { }
                        .onSuccess {
                            // Same field mapping as the like list and toDJXDrama.
                            val list = it.list?.map {
                                DJXDrama().apply {
                                    this.total = it.total
                                    this.title = it.title
                                    this.coverImage = it.coverImg
                                    this.index = it.currentEpisode
                                    this.type = it.type
                                    this.id =  it.videoId.toLong()
                                }
                            } ?: arrayListOf()
                            callback.onSuccess(list, null)
                        }
                        .onError { code, msg ->
                            LogUtils.e("getFollowList error: $code $msg")
                            callback.onError(DJXError(code, msg))
                        }
                }
        }
    }

    /**
     * "已看完"历史：分页请求 API 已看完列表并转为 DJXDrama
     */
    private fun loadWatchedDramaList(
        page: Int, count: Int,
        callback: IDJXService.IDJXCallback<List<DJXDrama>>
    ) {
        viewModelScope.launch {
            requestFlow { ApiProvider.getWatchedList(page = page, pageSize = count) }
                .collect { result ->
                    result.onLoading { }
                        .onSuccess { data ->
                            val finishedDramas = data.list?.map { toDJXDrama(it) } ?: emptyList()
                            callback.onSuccess(finishedDramas, null)
                        }
                        .onError { code, msg ->
                            LogUtils.e("loadWatchedDramaList error: $code $msg")
                            callback.onError(DJXError(code, msg))
                        }
                }
        }
    }

    /**
     * 加载"未看完"历史记录：
     * 用 watchedIds 做前端过滤，确保和已看完分类数据源一致不重叠
     */
    private fun loadUnwatchedHistory(
        page: Int, count: Int,
        callback: IDJXService.IDJXCallback<List<DJXDrama>>
    ) {
        if (watchedIds.isEmpty()) {
            // 还没有 watched 数据，先加载一页 watched id 补全集合
            viewModelScope.launch {
                // Only page 1, with up to 9999 entries, is read, and the set is filled once; later
                // pages reuse it until refresh empties it.
                requestFlow { ApiProvider.getWatchedList(page = 1, pageSize = 9999) }
                    .collect { result ->
                        result
                            .onLoading { }
                            .onSuccess { data ->
                                data.list?.forEach { item ->
                                    item.videoId.toLongOrNull()?.let { watchedIds += it }
                                }
                                // 补到 ID 后再获取 SDK 历史并过滤
                                fetchHistoryFiltered(page, count, callback)
                            }
                            .onError { _, _ ->
                                // API 失败也继续走 SDK 历史过滤
                                fetchHistoryFiltered(page, count, callback)
                            }
                    }
            }
        } else {
            fetchHistoryFiltered(page, count, callback)
        }
    }

    private fun fetchHistoryFiltered(page: Int, count: Int, callback: IDJXService.IDJXCallback<List<DJXDrama>>) {
        DJXSdk.service().getDramaHistory(page, count, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
                // Filtering runs after the SDK has paged, so a page can come back with fewer than
                // count items. hasMore then follows the SDK page, not the filtered one.
                val unfinished = data?.filter { it.id !in watchedIds } ?: emptyList()
                // Order matters: the shared callback first sets hasMore from the filtered size,
                // then the next line overwrites it. With count 20, an SDK page of 20 with 5
                // watched gives 15 items and hasMore false, then true again from the 20 raw items.
                callback.onSuccess(unfinished, others)
                // The identity check keeps a stale answer from changing hasMore for a newer
                // request, as the shared callback itself does.
                if (callback === pendingCallback) hasMore = (data?.size ?: 0) >= count
            }
            override fun onError(error: DJXError) {
                // Errors pass through unchanged; the shared callback drops them if a newer request
                // has taken over.
                callback.onError(error)
            }
        })
    }

    /**
     * Maps an API video item into the SDK drama type, so watched history flows through the same
     * list and callback as SDK history.
     */
    private fun toDJXDrama(videoItem: VideoItem): DJXDrama =
        DJXDrama().apply {
            id = videoItem.videoId.toLong()
            title = videoItem.title
            total = videoItem.total
            index = videoItem.currentEpisode
            coverImage = videoItem.coverImg
            type = videoItem.type
        }

}
