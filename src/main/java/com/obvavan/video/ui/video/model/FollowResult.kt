package com.obvavan.video.ui.video.model

/**
 * 关注结果。
 */
data class FollowResult(
    val isFollowed: Boolean,
    val followCount: Long,
)
