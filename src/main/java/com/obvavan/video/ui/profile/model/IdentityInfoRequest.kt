/*
 * Identity submission body; realNameStatus defaults to 1, and certifyId and authCode are optional.
 */
package com.obvavan.video.ui.profile.model

data class IdentityInfoRequest(
    val realName: String,
    val idCard: String,
    val realNameStatus: Int = 1,
    val certifyId: String? = null,
    val authCode: String? = null
)
