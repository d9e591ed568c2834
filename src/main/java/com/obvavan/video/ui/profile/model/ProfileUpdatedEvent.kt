/*
 * Immutable data class carrying one nickname, with value-based equality and copy.
 */
package com.obvavan.video.ui.profile.model

data class ProfileUpdatedEvent(val nickname: String)
