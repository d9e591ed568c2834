package com.obvavan.video.view

import com.obvavan.video.network.ext.requestFlow

/**
 * 上报分享行为到后端
 *
 * @param videoId 剧集 ID
 */
internal suspend fun VideoOperationView.sendShareReport(videoId: String) {
    // Each emission goes to a ReportShareCollector for this view.
    requestFlow { reportShareRequest(videoId) }
        .collect(ReportShareCollector(this@sendShareReport))
}
