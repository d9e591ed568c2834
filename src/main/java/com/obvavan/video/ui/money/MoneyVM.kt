/*
 * Loads wallet info and the task list into LiveData, each by collecting a requestFlow inside
 * viewModelScope so the work is cancelled with the ViewModel. Reporting a completed task triggers
 * both loads again.
 */
package com.obvavan.video.ui.money

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.money.model.TaskResult
import com.obvavan.video.ui.money.model.WalletInfo
import com.obvavan.video.utils.LogUtils
import kotlinx.coroutines.launch

open class MoneyVM : BaseVM() {
    val walletInfo = MutableLiveData<NetworkResult<WalletInfo>>()
    val taskList = MutableLiveData<NetworkResult<TaskResult>>()

    fun loadWallet() {
        viewModelScope.launch {
            requestFlow { ApiProvider.getWalletInfo() }.collect { res ->
                LogUtils.e("WalletInfo1: $res")
                // Every emitted result, not only Success, overwrites the value, so observers must
                // handle each NetworkResult state.
                walletInfo.value = res
            }
        }
    }

    fun loadTaskList() {
        viewModelScope.launch {
            requestFlow { ApiProvider.getTaskList() }.collect {
                taskList.value = it
            }
        }
    }

    /**
     * 上报完成
     */
    fun reportTaskComplete(taskId: Int, ecpm: String) {
        viewModelScope.launch {
            requestFlow { ApiProvider.reportTaskComplete(taskId, ecpm) }.collect {
                LogUtils.e("reportTaskComplete: $it")
                // 上报成功后刷新钱包与任务列表（任务列表带出角标数）
                if (it is NetworkResult.Success) {
                    // Each load launches its own coroutine, so the two refreshes run independently
                    // and may finish in either order.
                    loadWallet()
                    loadTaskList()
                }
            }
        }
    }
}
