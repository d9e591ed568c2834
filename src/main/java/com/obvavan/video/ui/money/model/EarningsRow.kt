package com.obvavan.video.ui.money.model

/**
 * 列表行数据
 * 统一4列：col1, col2, col3, col4
 */
data class EarningsRow(val col1: String, val col2: String, val col3: String, val col4: String)
