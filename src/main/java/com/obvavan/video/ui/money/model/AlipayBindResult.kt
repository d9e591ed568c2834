/*
 * Reports whether binding succeeded and the optional user id, defaulting to unbound.
 */
package com.obvavan.video.ui.money.model

data class AlipayBindResult(
    val alipayBound: Boolean = false,
    val alipayUserId: String? = null
)
