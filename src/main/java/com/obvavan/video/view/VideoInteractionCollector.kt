/*
 * Dispatches each NetworkResult from the interaction fetch: loading is ignored, and success fills
 * the view's flags and counters.
 */
package com.obvavan.video.view

import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.video.model.VideoInteraction

import kotlinx.coroutines.flow.FlowCollector

internal class VideoInteractionCollector(private val view: VideoOperationView) : FlowCollector<NetworkResult<VideoInteraction>> {
    override suspend fun emit(result: NetworkResult<VideoInteraction>) {
        // The error handler is shared and holds no view, so a failed fetch only logs and leaves
        // the view as it was.
        result.onLoading(videoInteractionLoading)
            .onSuccess(VideoInteractionSuccess(view))
            .onError(videoInteractionError)
    }

}
