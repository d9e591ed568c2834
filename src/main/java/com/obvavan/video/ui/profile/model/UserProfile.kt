/*
 * Immutable snapshot of one user's profile, counters and account flags.
 */
package com.obvavan.video.ui.profile.model

/**
 * Gender is a plain Int with no mapping here, and data class equality compares every field.
 */
data class UserProfile(
    val userId: String,
    val nickname: String,
    val avatarUrl: String,
    val phone: String,
    val followCount: Int,
    val fansCount: Int,
    val likeCount: Int,
    val hasPassword: Boolean,
    val inviteCode: String,
    val birthday: String,
    val gender: Int,
    val isYoungMode: Boolean
)
