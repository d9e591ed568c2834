/*
 * Pay password reset body; phone, smsCode and newPassword are all required and non-null.
 */
package com.obvavan.video.ui.profile.model

data class PayPasswordResetRequest(
    val phone: String,
    val smsCode: String,
    val newPassword: String
)
