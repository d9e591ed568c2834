/*
 * Applies a successful collect report to the view and tells its callback what happened.
 */
package com.obvavan.video.view

import com.obvavan.video.ui.video.model.CollectResult
import com.obvavan.video.utils.LogUtils
import com.obvavan.video.view.model.UserAction

internal class ReportCollectSuccess(private val view: VideoOperationView) : (CollectResult) -> Unit {
    override fun invoke(data: CollectResult) {
        // The server's flag replaces the flipped local value, and it picks the action: true gives
        // COLLECT, false CANCEL_COLLECT.
        view.isCollected = data.isCollected
        view.userActionCallback(if (view.isCollected) UserAction.COLLECT else UserAction.CANCEL_COLLECT)
        LogUtils.e("reportFollow success: $data")
    }

}
