package com.obvavan.video.ui.money.model

/**
 * 收入来源类型
 */
enum class EarningsSourceType(val apiValue: String) {
    /** 金币 */
    COIN("coin"),
    /** 现金 */
    CASH("cash")
}
