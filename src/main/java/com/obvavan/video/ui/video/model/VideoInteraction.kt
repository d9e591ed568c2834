/*
 * Gathers one video's follow, like and collect flags with their counts, its share count, and
 * whether all episodes were watched.
 */
package com.obvavan.video.ui.video.model

data class VideoInteraction(
    val videoId: String,
    val isFollowed: Boolean,
    val followCount: Long,
    val isLiked: Boolean,
    val likeCount: Long,
    val isCollected: Boolean,
    val collectCount: Long,
    val shareCount: Long,
    val allEpisodesWatched: Boolean,
)
