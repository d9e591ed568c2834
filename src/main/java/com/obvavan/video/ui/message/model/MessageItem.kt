package com.obvavan.video.ui.message.model

/**
 * 消息数据类
 */
data class MessageItem(
    val id: String,
    val type: MessageType,
    val title: String,
    val content: String,
    val time: Long,
    val isRead: Boolean,
    var isExpanded: Boolean = false
)
