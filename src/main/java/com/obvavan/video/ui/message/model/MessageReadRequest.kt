/*
 * Request body listing the message IDs to mark as read.
 */
package com.obvavan.video.ui.message.model

data class MessageReadRequest(
    val messageIds: List<String>
)
