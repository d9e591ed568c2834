/*
 * Request body pairing a real name with an ID card number; both fields are required.
 */
package com.obvavan.video.ui.profile.model

data class FaceCertifyRequest(
    val realName: String,
    val idCard: String
)
