/*
 * Holds a video's like and collect counts as strings, its episode position, description and liked
 * or collected flags.
 */
package com.obvavan.video.view.model

data class VideoOperationData(
    val likeCount: String = "0",
    val collectCount: String = "0",
    val episodeNum: Int = 1,
    val totalEpisodes: Int = 0,
    val description: String = "",
    val isLiked: Boolean = false,
    val isCollected: Boolean = false,
)
