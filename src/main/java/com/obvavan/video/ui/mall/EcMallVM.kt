/*
 * Reports a mall ad reward: reportReward builds a request with a fresh order id and timestamp,
 * runs the API call through requestFlow inside viewModelScope, and writes every emitted result
 * into the shared LiveData that observers read.
 */
package com.obvavan.video.ui.mall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.mall.model.MallRewardRequest
import com.obvavan.video.ui.mall.model.MallRewardResult
import com.obvavan.video.utils.LogUtils
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * 电商商城 ViewModel
 * 职责：上报广告奖励
 */
class EcMallVM : BaseVM() {

    private val _rewardResult = MutableLiveData<NetworkResult<MallRewardResult>>()
    val rewardResult: MutableLiveData<NetworkResult<MallRewardResult>>
        get() = _rewardResult

    /**
     * 上报商城广告奖励
     *
     * @param duration 广告时长
     * @param adnName 广告联盟名称
     * @param slotId 广告位ID
     */
    fun reportReward(duration: Int, adnName: String, slotId: String) {
        // 生成唯一标识：时间戳_UUID前8位
        val orderId = "${System.currentTimeMillis()}_${
            UUID.randomUUID().toString().take(8)
        }"

        // 当前时间戳
        val nowTime = System.currentTimeMillis().toString()

        // Arguments are positional, so their order must match MallRewardRequest's parameters;
        // orderId and nowTime come from separate clock reads and may differ by a millisecond.
        val request = MallRewardRequest(
            orderId,
            duration,
            nowTime,
            adnName,
            slotId
        )

        // Each call launches its own collection; overlapping calls all write into the same
        // LiveData, so the last emitted result wins.
        viewModelScope.launch {
            requestFlow {
                ApiProvider.reportMallReward(request)
            }.collect { result ->
                LogUtils.e("reportMallReward: ${result}")
                // Setting value needs the main thread, which viewModelScope's default dispatcher
                // provides here.
                _rewardResult.value = result
            }
        }
    }
}
