package com.obvavan.video.ui.video.model

/**
 * 点赞结果。
 */
data class LikeResult(
    val isLiked: Boolean,
    val likeCount: Long,
)
