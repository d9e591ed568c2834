/*
 * Wraps an address list that defaults to null, not empty.
 */
package com.obvavan.video.ui.mall.model

data class AddressListResult(
    val list: List<Address>? = null
)
