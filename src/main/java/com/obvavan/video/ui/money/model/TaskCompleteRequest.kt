/*
 * Holds a task ID plus six text fields, such as ecpm and slot_id.
 */
package com.obvavan.video.ui.money.model

data class TaskCompleteRequest(
    val taskId: Int,// 任务ID
    val ecpm:String,
    val request_id:String,
    val creative_id:String,
    val adn_name:String,
    val ad_type:String,
    val slot_id:String
)
