/*
 * One row in details: a user, their role, their level and their share.
 */
package com.obvavan.video.ui.money.model

/**
 * rate, amount and formula stay as unparsed strings.
 */
data class TaskDetailItem(
    val user_id: String,
    val nickname: String,
    val level_name: String,
    val role: String,
    val role_name: String,
    val rate: String,
    val amount: String,
    val formula: String
)
