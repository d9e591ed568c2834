package com.obvavan.video.ui.fans.model

/**
 * 粉丝/推荐用户数据结构。
 */
data class FanItem(
    val userId: String,
    val nickname: String,
    val avatarUrl: String,
    val followTime: Long,
    val earnings: String,
    val fanCount: Int,
    val level: String,
    val taskStatus: Boolean,
    val phone: String
)
