/*
 * TaskAdapter treats status 1 as claimed and any other value as open.
 */
package com.obvavan.video.ui.money.model

data class TaskItem(
    val id: Int,
    val taskName: String,
    val desc: String,
    val status: Int,          // 1已领取
    val taskType: Int,
    val adId: String
)
