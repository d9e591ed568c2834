/*
 * Holds one month's withdrawable text, an integer status and an optional withdrawType.
 */
package com.obvavan.video.ui.money.model

data class WithdrawMonthRecord(
    val month: String,
    val withdrawable: String,
    val status: Int,
    val withdrawType: String? = null
)
