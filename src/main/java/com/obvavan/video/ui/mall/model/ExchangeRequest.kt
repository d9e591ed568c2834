/*
 * Holds the goods id, quantity, address id, request id and pay password for one exchange.
 */
package com.obvavan.video.ui.mall.model

data class ExchangeRequest(
    val goodsId: Long,
    val quantity: Int,
    val addressId: Long,
    val requestId: String,
    val payPassword: String,
)
