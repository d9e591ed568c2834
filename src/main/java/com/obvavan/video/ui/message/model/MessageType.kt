/*
 * Two message kinds; MessageAdapter picks the icon, label and expand behavior.
 */
package com.obvavan.video.ui.message.model

enum class MessageType {
    ACTIVITY,      // 活动消息
    ANNOUNCEMENT   // 系统公告
}
