/*
 * Reports a like or unlike of a video and updates this VideoOperationView from the answer; it must
 * run in a coroutine. On success the server's isLiked replaces the local state and the matching
 * UserAction goes to userActionCallback. On error isLiked becomes the opposite of the requested
 * value, and nothing is reported.
 */
package com.obvavan.video.view

import com.obvavan.video.network.api.ApiService
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.utils.LogUtils
import com.obvavan.video.view.model.UserAction

/**
 * 发送点赞/取消点赞请求
 */
internal suspend fun VideoOperationView.sendLikeReport(
    videoId: String,
    liked: Boolean,
    type: String,
    title: String,
    coverImg: String,
    total: Int,
    currentEpisode: Int,
    finished: Boolean
) {
    // 使用网络请求扩展函数
    requestFlow {
        // All eight arguments are passed through unchanged as named arguments to reportLike.
        ApiService.getInstance().reportLike(
            videoId = videoId,
            liked = liked,
            type = type,
            title = title,
            coverImg = coverImg,
            total = total,
            currentEpisode = currentEpisode,
            finished = finished
        )
    }.collect { result ->
        result.onLoading {

        }.onSuccess { likeResult ->
            // 根据真实API响应更新点赞状态
            isLiked = likeResult.isLiked
            // The callback follows the stored server value, not the requested one: a request with
            // liked=true answered with isLiked=false reports CANCEL_LIKE.
            userActionCallback(if (isLiked) UserAction.LIKE else UserAction.CANCEL_LIKE)
            LogUtils.e("reportLike success: $likeResult")

        }.onError { code, msg ->
            // 如果请求失败，回滚到改变前的状态
            isLiked = !liked
            // The state before this tap is restored, whatever arrived since (a loaded interaction,
            // another tap); the shown count was never changed.
            LogUtils.e("reportLike error: $code $msg")
        }
    }
}
