/*
 * Holds a withdrawal's outcome: order id, status and amount, all as Strings.
 */
package com.obvavan.video.ui.money.model

data class WithdrawResult(
    val orderId: String,
    val status: String,
    val amount: String
)
