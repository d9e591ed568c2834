package com.obvavan.video.ui.home.model

/**
 * 视频数据模型。
 *
 * @property videoId 剧集 ID
 * @property title 视频标题
 * @property coverImg 视频封面图片 URL
 * @property total 视频总集数
 * @property currentEpisode 当前集数
 * @property type 视频类型
 * @property finished 剧集是否已完结
 */
data class VideoItem(
    val videoId: String,
    val title: String,
    val coverImg: String,
    val total: Int,
    val currentEpisode: Int,
    val type: String,
    val finished: Boolean
)
