package com.obvavan.video.view

import com.obvavan.video.network.ext.requestFlow

import kotlinx.coroutines.CoroutineScope

// 加载视频交互数据
internal suspend fun CoroutineScope.fetchVideoInteraction(dramaId: Long, view: VideoOperationView) =
    requestFlow { VideoInteractionRequest(dramaId).invoke() }
        .collect(VideoInteractionCollector(view))
