/*
 * Holds the state of the drama detail screen. Drama details, paged recommendations and episode
 * status come from DJX SDK callbacks, while the watched-all report and the interaction data go
 * through the app's ApiService inside viewModelScope coroutines. Each result is written to its own
 * LiveData. Failures are only logged, so the previous value stays in place, except that a
 * recommendation error also clears hasMore.
 */
package com.obvavan.video.ui.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.network.ext.request
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.video.model.VideoInteraction
import com.obvavan.video.utils.LogUtils

import kotlinx.coroutines.launch

class VideoDetailVM : BaseVM() {
    val videoDetail = MutableLiveData<DJXDrama>()
    val recommendList = MutableLiveData<List<DJXDrama>>()
    /**
     * Starts true before any request. It turns false after a short page or a failed recommendation
     * request.
     */
    val hasMore = MutableLiveData(true)
    val episodesStatusList = MutableLiveData<List<DJXEpisodeStatus>>()
    val videoInteraction = MutableLiveData<VideoInteraction>()

    fun loadDetail(videoId: Long, episodeIndex: Int = 0) {
        DJXSdk.service().requestDrama(mutableListOf(videoId),object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
                LogUtils.d("onSuccess: ${data?.firstOrNull()}")
                // If the SDK returns a null or empty list, videoDetail is set to null.
                videoDetail.value = data?.firstOrNull()
            }

            override fun onError(error: DJXError) {
                LogUtils.e("onError: $error")
            }

        })
    }

    /**
     * Accumulates every recommendation page received so far. Only a successful page-1 response
     * empties it.
     */
    private val _allRecommend = mutableListOf<DJXDrama>()

    fun requestAllDramaByRecommend(page: Int, pageSize: Int) {
        DJXSdk.service().requestAllDramaByRecommend(page, pageSize, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
                val newList = data ?: emptyList()
                LogUtils.d("onSuccess page=$page size=${newList.size} list:$data")
                // Clearing before adding lets page 1 replace the list instead of extending it. For
                // example, with pageSize 20, page 1 returning 20 and page 2 returning 7 gives 27
                // items and hasMore false.
                if (page == 1) _allRecommend.clear()
                _allRecommend.addAll(newList)
                // Publishes a copy, so observers never hold the mutable backing list.
                recommendList.value = _allRecommend.toList()
                // An exactly full last page still reports true, so one more request returning
                // fewer items is needed to end paging.
                hasMore.value = newList.size >= pageSize
            }

            override fun onError(error: DJXError) {
                LogUtils.e("onError: $error")
                hasMore.value = false
            }
        })
    }

    fun getEpisodesStatus(videoId: Long, freeset : Int){
        DJXSdk.service().getEpisodesStatus(videoId, freeset,object : IDJXService.IDJXCallback<List<DJXEpisodeStatus>> {
            override fun onSuccess(data: List<DJXEpisodeStatus>?, others: DJXOthers?) {
                // A null list is published as empty rather than null.
                episodesStatusList.value = data ?: arrayListOf()
            }

            override fun onError(error: DJXError) {
                LogUtils.e("getEpisodesStatus error: $error")
            }

        })
    }

    fun reportWatchedAll(videoId: String){
        viewModelScope.launch {
            // The result of request is not inspected or published.
            request { ApiService.getInstance().reportWatchedAll(videoId) }
        }
    }

    fun getVideoInteraction(videoId: String) {
        viewModelScope.launch {
            // request wraps the call in a result whose onSuccess and onError branches are chained
            // below. On error, videoInteraction keeps its previous value.
            val result = request { ApiService.getInstance().getVideoInteraction(videoId) }
            result.onSuccess { data ->
                videoInteraction.value = data
            }.onError { code, msg ->
                LogUtils.e("getVideoInteraction error: $code $msg")
            }
        }
    }

}
