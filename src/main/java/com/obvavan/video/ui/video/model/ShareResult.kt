package com.obvavan.video.ui.video.model

/**
 * 分享结果。
 */
data class ShareResult(
    val shareCount: Long,
)
