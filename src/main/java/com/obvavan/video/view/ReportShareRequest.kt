/*
 * Reports a share of videoId through the ApiService instance and returns the BaseResponse wrapper
 * unchanged.
 */
package com.obvavan.video.view

import com.obvavan.video.network.api.ApiService
import com.obvavan.video.network.model.BaseResponse
import com.obvavan.video.ui.video.model.ShareResult

/**
 * 上报分享请求的挂起函数
 */
suspend fun reportShareRequest(videoId: String): BaseResponse<ShareResult> {
    return ApiService.getInstance().reportShare(videoId)
}
