/*
 * Sets a pay password; oldPassword is optional and defaults to null.
 */
package com.obvavan.video.ui.profile.model

data class PayPasswordSetRequest(
    val payPassword: String,
    val oldPassword: String? = null
)
