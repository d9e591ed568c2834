package com.obvavan.video.view

import com.obvavan.video.utils.LogUtils
import com.obvavan.video.view.model.UserAction

/**
 * This expects isCollected to have been flipped before the request, so flipping it again restores
 * it for listeners.
 */
internal class ReportCollectError(private val view: VideoOperationView) : (Int, String) -> Unit {
    override fun invoke(errCode: Int, errMsg: String) {
        // 失败回滚
        view.isCollected = !view.isCollected
        view.userActionCallback(if (view.isCollected) UserAction.COLLECT else UserAction.CANCEL_COLLECT)
        LogUtils.e("reportFollow error: $errCode $errMsg")
    }
}
