package com.obvavan.video.ui.money.model

/**
 * 提现记录；status: success / processing / failed / invoice_review / pending_review
 */
data class WithdrawRecordItem(
    val orderId: String,
    val amount: String,
    val netAmount: String? = null,
    val feeAmount: String? = null,
    val originalAmount: String? = null,
    val status: String,
    val statusText: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val remark: String? = null
)
