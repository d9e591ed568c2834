package com.obvavan.video.ui.video.model

/**
 * 收藏结果。
 */
data class CollectResult(
    val isCollected: Boolean,
    val collectCount: Long,
)
