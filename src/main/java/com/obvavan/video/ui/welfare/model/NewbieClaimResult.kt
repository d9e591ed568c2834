package com.obvavan.video.ui.welfare.model

/** 新手福利领取的结果。 */
data class NewbieClaimResult(
    val recordId: Long = 0,
    val amount: String = "0.00",
    val month: String = "",
    val duplicated: Boolean = false
)
