/*
 * Holds eight wallet figures, each as a String, so no arithmetic happens here.
 */
package com.obvavan.video.ui.money.model

data class WalletInfo(
    val totalEarnings: String,
    val withdrawable: String,
    val pendingAmount: String,
    val todayEarnings: String,
    val yesterdayEarnings: String,
    val coinEarnings: String,
    val monthlyPayout: String,
    val promotionRate: String
)
