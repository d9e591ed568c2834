package com.obvavan.video.utils

import com.bytedance.sdk.djx.model.DJXDrama

/** 封面地址 */
fun DJXDrama.getCoverImg() = coverImage

// The property's JVM getter would clash with getCoverImg() above, hence the JvmName.
@get:JvmName("coverImgOf")
val DJXDrama.coverImg get() = coverImage

/** 内容方剧集 id，用作榜单排序键 */
fun DJXDrama.providerId() = id

/**
 * 热门名次：SDK 不下发名次，按剧集 id 分成 1..10 档，1..4 档为热门
 */
fun rankId(drama: DJXDrama): Int = (drama.providerId() % 10).toInt() + 1
