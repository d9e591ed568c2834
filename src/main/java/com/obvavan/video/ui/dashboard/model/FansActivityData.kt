/*
 * Fan, ad-click and task-done counts, with rates derived as percentages of fans.
 */
package com.obvavan.video.ui.dashboard.model

data class FansActivityData(
    val fansTotal: Int = 0,
    val adClickCount: Int = 0,
    val taskDoneCount: Int = 0,
    val list: List<FansActivityPoint>? = null
) {
    /**
     * For example, 5 clicks over 20 fans gives 25.0, and zero fans gives 0.
     */
    val adClickRate: Float
        get() = if (fansTotal <= 0) 0f else adClickCount * 100f / fansTotal
    val taskDoneRate: Float
        get() = if (fansTotal <= 0) 0f else taskDoneCount * 100f / fansTotal
}
