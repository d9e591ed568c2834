/*
 * Wraps one address id; unlike Address, the id has no default.
 */
package com.obvavan.video.ui.mall.model

data class AddressIdRequest(
    val id: Long
)
