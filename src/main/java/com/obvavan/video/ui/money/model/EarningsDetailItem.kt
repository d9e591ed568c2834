package com.obvavan.video.ui.money.model

/**
 * 收支明细列表项，统一成展示层模型
 */
data class EarningsDetailItem(
    /** 类型名称 */
    val typeName: String,
    /** 金额 */
    val amount: String,
    /** 时间 */
    val time: String,
    /** 是否为收入，true 显示红色，false 显示灰色 */
    val isIncome: Boolean
)
