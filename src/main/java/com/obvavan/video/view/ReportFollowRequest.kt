/*
 * Holds the follow-report arguments and, when invoked, suspends on ApiService's reportFollow with
 * them in constructor order.
 */
package com.obvavan.video.view

import com.obvavan.video.network.api.ApiService

internal class ReportFollowRequest(
    private val videoId: String,
    private val followed: Boolean,
    private val type: String,
    private val title: String,
    private val coverImg: String,
    private val total: Int,
    private val currentEpisode: Int,
    private val finished: Boolean
) {
    /**
     * Same shape as ReportCollectRequest, with followed where collected would be.
     */
    suspend operator fun invoke() = ApiService.getInstance().reportFollow(
        videoId, followed, type, title, coverImg, total, currentEpisode, finished
    )
}
