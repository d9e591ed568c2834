/*
 * Loads the fan-growth and fan-activity series for a date range and publishes each network result
 * to its own LiveData. Each series keeps its own job, so reloading one never cancels the other.
 */
package com.obvavan.video.ui.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.dashboard.model.FansActivityData
import com.obvavan.video.ui.dashboard.model.FansGrowthData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DataDashboardVM : BaseVM() {

    /**
     * These job handles exist only so that a newer request can cancel an older one that is still
     * running.
     */
    private var growthJob: Job? = null
    private var activityJob: Job? = null

    val growth = MutableLiveData<NetworkResult<FansGrowthData>>()
    val activityData = MutableLiveData<NetworkResult<FansActivityData>>()

    fun loadGrowth(startDate: String, endDate: String) {
        // Cancelling first means that if range A is followed by range B, a late reply for A cannot
        // overwrite B.
        growthJob?.cancel()
        growthJob = viewModelScope.launch {
            // Assigning .value directly works because viewModelScope collects on the main
            // dispatcher.
            requestFlow { ApiProvider.getFansGrowth(startDate, endDate) }
                .collect { result -> growth.value = result }
        }
    }

    fun loadActivity(startDate: String, endDate: String) {
        activityJob?.cancel()
        activityJob = viewModelScope.launch {
            requestFlow { ApiProvider.getFansActivity(startDate, endDate) }
                .collect { result -> activityData.value = result }
        }
    }
}
