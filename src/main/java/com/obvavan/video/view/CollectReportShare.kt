package com.obvavan.video.view

import com.obvavan.video.network.ext.requestFlow

/**
 * 上报分享行为到后端
 *
 * @param videoId 剧集 ID
 */
private suspend fun VideoOperationView.collectReportShare(videoId: String) {
    // Each emission calls reportShareCollector with this view; the emitted value itself is
    // ignored.
    requestFlow { reportShareRequest(videoId) }
        .collect { reportShareCollector(this@collectReportShare) }
}
