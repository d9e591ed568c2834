/*
 * Outcome of a certification check: passed defaults to false, and failReason also accepts the
 * fail_reason key.
 */
package com.obvavan.video.ui.profile.model

import com.google.gson.annotations.SerializedName

data class FaceCertifyResult(
    val status: String? = null,
    val passed: Boolean = false,

    @SerializedName(value = "failReason", alternate = ["fail_reason"])
    val failReason: String? = null
)
