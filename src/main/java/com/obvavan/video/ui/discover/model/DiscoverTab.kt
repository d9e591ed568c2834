package com.obvavan.video.ui.discover.model

/**
 * 发现页 Tab 枚举
 */
enum class DiscoverTab {
    /**
     * Each entry sets rank and tag visibility in the adapter's tab branches.
     */
    RECOMMEND,      // 推荐（默认）
    NEW,            // 新剧
    RANK,           // 榜单
    COLLECTION,     // 稍后追剧
    AI              // AI 智搜
}
