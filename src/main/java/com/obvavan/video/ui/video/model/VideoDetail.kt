package com.obvavan.video.ui.video.model

/**
 * 视频详情 UI 模型。
 */
data class VideoDetail(
    val videoId: String,
    val title: String,
    val coverUrl: String,
    val description: String,
    val totalEpisodes: Int,
    val type: String,
    val finished: Boolean,
    val tags: List<String>,
    val playCount: Long,
    val likeCount: Long,
    val isCollected: Boolean,
)
