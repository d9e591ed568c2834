/*
 * Collects the results of a share report for one VideoOperationView and writes the server's
 * shareCount into its shareNumTv. Loading does nothing, and an error is only logged, so the shown
 * count stays unchanged.
 */
package com.obvavan.video.view

import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.video.model.ShareResult
import com.obvavan.video.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 分享上报结果的收集器
 * 统一处理成功和失败的情况
 */
class ReportShareCollector(private val view: VideoOperationView) : FlowCollector<NetworkResult<ShareResult>> {

    /**
     * Each result is handled on its own, so the label shows the latest successful count.
     */
    override suspend fun emit(result: NetworkResult<ShareResult>) {
        result.onLoading {

        }.onSuccess { shareResult ->
            // 直接从服务器返回的响应中获取最新的分享数
            view.binding.shareNumTv.text = shareResult.shareCount.toString()
            LogUtils.e("reportShare success: $shareResult")

        }.onError { code, msg ->
            // 请求失败时只记录日志
            LogUtils.e("reportShare error: $code $msg")
        }
    }
}
