/*
 * Holds the authCode string, which is required and cannot be null.
 */
package com.obvavan.video.ui.money.model

data class AlipayBindRequest(
    val authCode: String
)
