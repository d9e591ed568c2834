package com.obvavan.video.ui.money.model

/** 提现手续费报价 */
data class WithdrawFeeQuote(
    val amount: String,
    val fee: String,
    val net: String,
    val isFree: Boolean = false,
    val freeReason: String? = null
)
