package com.obvavan.video.view.model

/**
 * label is the Chinese text of each action, e.g. COLLECT is "收藏".
 */
enum class UserAction(val label: String) {
    LIKE("点赞"),
    CANCEL_LIKE("取消点赞"),
    COLLECT("收藏"),
    CANCEL_COLLECT("取消收藏")
}
