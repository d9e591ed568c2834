package com.obvavan.video.ui.money.model

/**
 * 单个 Tab 的数据（headers + rows，accumulated，total）
 */
data class EarningsTabData(
    val headers: List<String> = emptyList(),
    val rows: List<EarningsRow>? = null,
    val accumulated: EarningsRow? = null,
    val total: EarningsRow? = null
)
