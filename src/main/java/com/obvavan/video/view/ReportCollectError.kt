package com.obvavan.video.view

import com.obvavan.video.utils.LogUtils

/**
 * This expects isCollected to have been flipped before the request, so flipping it again restores
 * it; the shown count and icon were never changed.
 */
internal class ReportCollectError(private val view: VideoOperationView) : (Int, String) -> Unit {
    override fun invoke(errCode: Int, errMsg: String) {
        // 失败回滚
        view.isCollected = !view.isCollected
        LogUtils.e("reportFollow error: $errCode $errMsg")
    }
}
