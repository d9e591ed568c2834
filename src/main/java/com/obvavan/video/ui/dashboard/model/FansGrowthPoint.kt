/*
 * One dated fan-growth count, compared by count when picking the peak day.
 */
package com.obvavan.video.ui.dashboard.model

data class FansGrowthPoint(
    val date: String = "",
    val count: Int = 0
)
