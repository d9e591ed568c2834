package com.obvavan.video.ui.profile.model

import com.google.gson.annotations.SerializedName

/**
 * 后端可能用 camelCase（certifyId/certifyUrl）或 snake_case（certify_id/certify_url），
 * 为容错使用 @SerializedName alternate。
 */
data class FaceCertifyInfo(
    @SerializedName(value = "certifyId", alternate = ["certify_id"])
    val certifyId: String? = null,
    @SerializedName(value = "certifyUrl", alternate = ["certify_url"])
    val certifyUrl: String? = null
)
