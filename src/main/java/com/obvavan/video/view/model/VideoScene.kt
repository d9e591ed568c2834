package com.obvavan.video.view.model

enum class VideoScene {
    FEED, // 沉浸流场景
    DETAIL // 详情页场景
}
