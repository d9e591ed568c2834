package com.obvavan.video.ui.money.model

/**
 * 徽章数量更新事件
 */
data class BadgeUpdatedEvent(val badgeCount: Int)
