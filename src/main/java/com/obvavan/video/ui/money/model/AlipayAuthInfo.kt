/*
 * Carries the nullable auth_info string that Gson reads from JSON.
 */
package com.obvavan.video.ui.money.model

import com.google.gson.annotations.SerializedName

data class AlipayAuthInfo(
    @SerializedName("auth_info")
    val authInfo: String? = null
)
