package com.obvavan.video.view

import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.utils.LogUtils

/**
 * 发送关注/取消关注请求
 * @param videoId 视频ID
 * @param followed 期望的关注状态（true=关注，false=取消关注）
 * @param type 视频类型
 * @param title 视频标题
 * @param coverImg 封面图片
 * @param total 总数
 * @param currentEpisode 当前集数
 * @param finished 是否完结
 */
internal suspend fun VideoOperationView.sendFollowReport(
    videoId: String,
    followed: Boolean,
    type: String,
    title: String,
    coverImg: String,
    total: Int,
    currentEpisode: Int,
    finished: Boolean
) {
    // collect suspends until the flow completes, so the caller resumes only after the follow state
    // is settled.
    requestFlow {
        ReportFollowRequest(
            videoId = videoId,
            followed = followed,
            type = type,
            title = title,
            coverImg = coverImg,
            total = total,
            currentEpisode = currentEpisode,
            finished = finished
        )()
    }.collect {
        // Success takes isFollowed from the server, which may differ from followed; failure
        // restores !followed, the state before the caller's optimistic change.
        it.onLoading {

        }.onSuccess { result ->
            // 根据真实API响应更新关注状态
            isFollowed = result.isFollowed
            LogUtils.e("reportFollow success: $result")
        }.onError { code, msg ->
            // 如果请求失败，回滚到改变前的状态
            isFollowed = !followed
            LogUtils.e("reportFollow error: $code $msg")
        }
    }
}
