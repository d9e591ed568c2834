/*
 * Routes each NetworkResult from the collect-report flow to one handler: loading does nothing,
 * success syncs the view, and an error flips isCollected back.
 */
package com.obvavan.video.view

import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.video.model.CollectResult

import kotlinx.coroutines.flow.FlowCollector

internal class ReportCollectCollector(private val view: VideoOperationView) : FlowCollector<NetworkResult<CollectResult>> {
    override suspend fun emit(result: NetworkResult<CollectResult>) {
        // The calls are chained, so each one's return feeds the next, and the result's state picks
        // the branch.
        result.onLoading(reportCollectLoading)
            .onSuccess(ReportCollectSuccess(view))
            .onError(ReportCollectError(view))
    }

}
