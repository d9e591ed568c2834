/*
 * Freight amount as text plus a blocked flag, defaulting to empty and false.
 */
package com.obvavan.video.ui.mall.model

data class FreightResult(
    val freightAmount: String = "",
    val blocked: Boolean = false,
)
