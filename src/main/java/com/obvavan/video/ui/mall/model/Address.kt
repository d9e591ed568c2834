/*
 * Holds one shipping address whose fields default to empty, zero or false.
 */
package com.obvavan.video.ui.mall.model

data class Address(
    val id: Long = 0,
    val receiver: String = "",
    val phone: String = "",
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val detail: String = "",
    val isDefault: Boolean = false
) {
    /**
     * Blank parts are dropped, so no double spaces appear.
     */
    val fullAddress: String get() =
        listOf(province, city, district, detail).filter { it.isNotBlank() }.joinToString(" ")
}
