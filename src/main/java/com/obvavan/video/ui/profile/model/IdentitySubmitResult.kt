/*
 * Submission reply; alipayBound defaults to false and alipayBindMsg to null.
 */
package com.obvavan.video.ui.profile.model

data class IdentitySubmitResult(
    val alipayBound: Boolean = false,
    val alipayBindMsg: String? = null
)
