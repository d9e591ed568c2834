package com.obvavan.video.ui.mall.model

/** 我的订单实体。 */
data class Order(
    val orderNo: String = "",
    val status: String = "",
    val statusText: String = "",
    val goodsId: Long = 0,
    val goodsName: String = "",
    val goodsCover: String = "",
    val unitPrice: java.math.BigDecimal = java.math.BigDecimal.ZERO,
    val quantity: Int = 1,
    val totalAmount: java.math.BigDecimal = java.math.BigDecimal.ZERO,
    val freightAmount: java.math.BigDecimal = java.math.BigDecimal.ZERO,
    val receiver: String = "",
    val phone: String = "",
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val detail: String = "",
    val logisticsCompany: String = "",
    val logisticsNo: String = "",
    val remark: String = "",
    val createdAt: Long = 0,
    val shippedAt: Long = 0,
    val completedAt: Long = 0,
    val cancelledAt: Long = 0,
)
