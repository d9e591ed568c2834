/*
 * Formats BigDecimal amounts with two decimals rounded half up, so 2.345 becomes "2.35".
 */
package com.obvavan.video.ui.mall.model

import java.math.BigDecimal
import java.math.RoundingMode

fun BigDecimal.yuan(): String = setScale(2, RoundingMode.HALF_UP).toPlainString()

/**
 * Prefixes the yuan sign.
 */
fun BigDecimal.yuanWithSymbol() = "\u00A5${yuan()}"
