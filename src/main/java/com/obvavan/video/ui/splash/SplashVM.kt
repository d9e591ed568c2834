/*
 * Runs the splash-screen startup requests and posts each outcome to its own LiveData for the
 * screen to observe. App config and device login go through startupRequest, which turns each
 * response into Success or Error. Each of those two can run at most once per ViewModel: Loading is
 * set before the coroutine starts, so a repeated call sees a non-null value and returns. The
 * profile load has no such guard and passes every value from requestFlow into profile.
 */
package com.obvavan.video.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.AppConfig
import com.obvavan.video.network.model.BaseResponse
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.login.model.LoginResult
import com.obvavan.video.ui.profile.model.UserProfile
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class SplashVM(private val api: ApiService = ApiService.getInstance()) : BaseVM() {

    val appConfig = MutableLiveData<NetworkResult<AppConfig>>()
    val deviceLogin = MutableLiveData<NetworkResult<LoginResult>>()
    val profile = MutableLiveData<NetworkResult<UserProfile>>()
    var privacyFlowRequired: Boolean? = null

    fun loadAppConfig() {
        // Any non-null value blocks a new request, even a finished Error, so a failed load is not
        // retried by calling this again.
        if (appConfig.value != null) return
        appConfig.value = NetworkResult.Loading
        viewModelScope.launch {
            appConfig.value = startupRequest { api.getAppConfig() }
        }
    }

    fun loginByAndroidId(androidId: String) {
        if (deviceLogin.value != null) return
        // A blank ID fails at once with code -1 and makes no network call. Because this Error is
        // non-null, it also blocks any later call.
        if (androidId.isBlank()) {
            deviceLogin.value = NetworkResult.Error(-1, "Android ID 为空")
            return
        }
        deviceLogin.value = NetworkResult.Loading
        viewModelScope.launch {
            val result = startupRequest { api.loginByAndroidId(androidId) }
            // A successful response still counts as a failure if token or userId is null or blank.
            // For example, a Success with token "abc" and userId "" becomes Error(-1).
            deviceLogin.value = if (result is NetworkResult.Success && (result.data.token.isNullOrBlank() || result.data.userId.isNullOrBlank())) {
                NetworkResult.Error(-1, "登录信息不完整")
            } else {
                result
            }
        }
    }

    fun loadProfile() {
        // Each call starts a new collection, so repeated calls can run overlapping requests that
        // all write to profile.
        viewModelScope.launch {
            requestFlow { api.getUserProfile() }
                .collect { profile.value = it }
        }
    }

    /** 仅当响应成功且 data 非空时返回 Success，其余情况（含异常）转为 Error；协程取消会继续抛出。 */
    private suspend fun <T> startupRequest(block: suspend () -> BaseResponse<T>): NetworkResult<T> {
        return try {
            val response = block()
            val data = response.data
            // A success code with null data is reported as an Error that carries the response's
            // own code and message.
            if (response.isSuccess && data != null) {
                NetworkResult.Success(data)
            } else {
                NetworkResult.Error(response.code, response.msg)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "请求失败")
        }
    }
}
