package com.obvavan.video.view

import com.obvavan.video.network.ext.requestFlow

import kotlinx.coroutines.CoroutineScope

// 上报收藏状态
internal suspend fun CoroutineScope.sendCollectReport(
    videoId: String,
    collected: Boolean,
    type: String,
    title: String,
    coverImg: String,
    total: Int,
    currentEpisode: Int,
    finished: Boolean,
    view: VideoOperationView
) =
    requestFlow { ReportCollectRequest(videoId, collected, type,title,coverImg,total,currentEpisode,finished).invoke() }.collect(ReportCollectCollector(view))
