/*
 * Holds one mall product; every field has a default, so a partly filled record still builds.
 */
package com.obvavan.video.ui.mall.model

import java.math.BigDecimal

data class Product(
    val id: Long = 0,
    val name: String = "",
    val coverUrl: String = "",
    val coverImages: List<String>? = null,
    val images: List<String>? = null,
    val price: BigDecimal = BigDecimal.ZERO,
    val stock: Int = 0,
    val detail: String = "",
    val status: Int = 1,
    val available: Boolean = true,
    val category: Int = 0
) {
    val isOnSale: Boolean get() = status == 1
    /**
     * Zero or negative stock counts as sold out, e.g. stock 0 gives true.
     */
    val isSoldOut: Boolean get() = stock <= 0
    val isNewbieGift: Boolean get() = category == MallCategory.NEWBIE.apiValue
}
