/*
 * Pairs each order status code with its Chinese display label.
 */
package com.obvavan.video.ui.mall.model

/** 订单状态枚举。 */
enum class OrderStatus(val code: String, val label: String) {
    PENDING("pending_ship", "待发货"),
    SHIPPED("shipped", "已发货"),
    DONE("completed", "已完成"),
    CANCELED("cancelled", "已取消");

    companion object {
        /**
         * Codes match exactly and case-sensitively, so null or an unknown code such as "Shipped"
         * falls back to PENDING.
         */
        fun from(code: String?): OrderStatus =
            entries.firstOrNull { it.code == code } ?: PENDING
    }
}
