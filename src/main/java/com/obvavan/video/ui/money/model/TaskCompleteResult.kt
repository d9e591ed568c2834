/*
 * Result of completing a task, with its totals and status kept as strings.
 */
package com.obvavan.video.ui.money.model

/**
 * details is nullable, so check it before iterating.
 */
data class TaskCompleteResult(
    val callback_id: String,
    val details: ArrayList<TaskDetailItem>?,
    val rule_type: String,
    val status: String,
    val timestamp: String,
    val total_amount: String,
    val total_commission: String,
    val user_level: String
)
