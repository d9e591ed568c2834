/*
 * One dated sample of fan total, ad-click and task-done counts.
 */
package com.obvavan.video.ui.dashboard.model

data class FansActivityPoint(
    val date: String = "",
    val fansTotal: Int = 0,
    val adClickCount: Int = 0,
    val taskDoneCount: Int = 0
)
