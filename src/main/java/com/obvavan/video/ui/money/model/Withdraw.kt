/*
 * One withdrawal entry: id, amount text, description, and an isWithdrawal flag.
 */
package com.obvavan.video.ui.money.model

data class Withdraw(
    val id: Int,
    val amount: String,
    val desc: String,
    val isWithdrawal: Boolean
)
