/*
 * Fan growth total with dated points, deriving a daily average and the peak day.
 */
package com.obvavan.video.ui.dashboard.model

data class FansGrowthData(
    val total: Int = 0,
    val list: List<FansGrowthPoint>? = null
) {
    val avgPerDay: Float
        get() {
            val pts = list ?: emptyList()
            // Divides total by the number of points, so 30 over 3 points gives 10.0, and no points
            // gives 0.
            return if (pts.isEmpty()) 0f else total.toFloat() / pts.size
        }
    val peakDay: FansGrowthPoint?
        get() = (list ?: emptyList()).maxByOrNull { it.count }
}
