/*
 * Immutable value holding a login's token, user identifiers, profile details and phone.
 */
package com.obvavan.video.ui.login.model

data class LoginResult(
    val token: String,
    val userId: String,
    val nickname: String,
    val avatarUrl: String,
    val phone: String
)
