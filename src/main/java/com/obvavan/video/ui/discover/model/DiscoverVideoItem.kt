package com.obvavan.video.ui.discover.model

/**
 * 视频项数据模型
 */
data class DiscoverVideoItem(
    val videoId: String,
    val title: String,
    val coverUrl: String,
    val totalEpisodes: Int,
    val type: String,           // 类型标签
    val genre: String = "",     // 题材标签
    val hotValue: Long = 0,     // 热度值
    val updateCount: Int = 0    // 更新集数
)
