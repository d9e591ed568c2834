package com.obvavan.video.ui.video.model

// 视频推荐项数据类
data class VideoRecommendItem(
    val videoId: String,
    val title: String,
    val coverUrl: String,
    val totalEpisodes: Int, // 集数
    val type: String // 类型
)
