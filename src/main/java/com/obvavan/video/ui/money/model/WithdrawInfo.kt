/*
 * Groups balances with Withdraw entries; the entry list itself may be null.
 */
package com.obvavan.video.ui.money.model

data class WithdrawInfo(
    val withdrawable: String,
    val coinEarnings: String,
    val isBindZFB: Boolean,
    val withdrawal: ArrayList<Withdraw>?
)
