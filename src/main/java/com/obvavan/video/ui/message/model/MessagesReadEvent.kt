package com.obvavan.video.ui.message.model

/**
 * 消息已读事件
 */
class MessagesReadEvent
