/*
 * Exchange outcome whose fields all default to empty strings, with amounts kept as text.
 */
package com.obvavan.video.ui.mall.model

data class ExchangeResult(
    val orderNo: String = "",
    val status: String = "",
    val statusText: String = "",
    val totalAmount: String = "",
    val freightAmount: String = "",
)
