/*
 * Single flag reporting whether any unread message exists.
 */
package com.obvavan.video.ui.message.model

data class MessageUnreadStatus(
    val hasUnread: Boolean
)
