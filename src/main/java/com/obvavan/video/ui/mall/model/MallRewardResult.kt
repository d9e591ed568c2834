/*
 * Reward outcome with gold, coin_earnings, duration and remain_times, defaulting to zero or empty.
 */
package com.obvavan.video.ui.mall.model

data class MallRewardResult(
    val gold: Long = 0,
    val coin_earnings: String = "",
    val duration: Int = 0,
    val remain_times: Int = 0,
)
