package com.obvavan.video.ui.home.model

/** Tab 类型枚举 */
enum class TabType {
    /**
     * Order matters: HomeTabFragment stores each tab by its ordinal.
     */
    COLLECT,   // 收藏
    HISTORY,   // 历史记录
    LIKE       // 点赞
}
