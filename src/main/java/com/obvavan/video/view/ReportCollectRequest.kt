/*
 * Holds the collect-report arguments and, when invoked, suspends on ApiService's reportCollect
 * with them in constructor order.
 */
package com.obvavan.video.view

import com.obvavan.video.network.api.ApiService

internal class ReportCollectRequest(
    private val videoId: String,
    private val collected: Boolean,
    private val type: String,
    private val title: String,
    private val coverImg: String,
    private val total: Int,
    private val currentEpisode: Int,
    private val finished: Boolean
) {
    /**
     * Must run inside a coroutine; sendCollectReport calls it inside requestFlow.
     */
    suspend operator fun invoke() = ApiService.getInstance().reportCollect(
        videoId,
        collected,
        type,
        title,
        coverImg,
        total,
        currentEpisode,
        finished
    )
}
