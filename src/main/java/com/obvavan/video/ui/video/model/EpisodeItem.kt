/*
 * Carries one episode's id, number, title, duration and whether it is locked.
 */
package com.obvavan.video.ui.video.model

data class EpisodeItem(
    val episodeId: String,
    val episodeNo: Int,
    val title: String,
    val duration: Int,
    val isLocked: Boolean,
)
