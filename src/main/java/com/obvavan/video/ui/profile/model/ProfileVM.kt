/*
 * Holds the profile screen's state as four LiveData fields. Each loader launches in viewModelScope
 * and collects a requestFlow, so every NetworkResult it emits replaces that field's value. A
 * successful avatar upload chains into updateProfile, so the profile field also changes after an
 * upload.
 */
package com.obvavan.video.ui.profile.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.App
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.money.model.WalletInfo
import com.obvavan.video.utils.UploadUtils
import java.io.File
import kotlinx.coroutines.launch

class ProfileVM : BaseVM() {
    /**
     * Both loadProfile and updateProfile write here, so whichever collector emits last sets the
     * value.
     */
    val profile = MutableLiveData<NetworkResult<UserProfile>>()
    val avatarUpload = MutableLiveData<NetworkResult<String>>()
    val teamInfo = MutableLiveData<NetworkResult<TeamInfo>>()
    val walletInfo = MutableLiveData<NetworkResult<WalletInfo>>()

    fun loadTeamInfo() {
        viewModelScope.launch {
            requestFlow { ApiProvider.getTeamInfo() }.collect { teamInfo.value = it }
        }
    }

    fun loadWallet() {
        viewModelScope.launch {
            requestFlow { ApiProvider.getWalletInfo() }.collect { walletInfo.value = it }
        }
    }

    fun loadProfile() {
        viewModelScope.launch {
            requestFlow { ApiProvider.getUserProfile() }
                .collect { profile.value = it }
        }
    }

    /**
     * Sends all four fields together, so callers pass the current values for fields they keep.
     */
    fun updateProfile(nickname: String, avatarUrl: String, birthday: String, gender: Int) {
        viewModelScope.launch {
            requestFlow { ApiProvider.updateProfile(nickname, avatarUrl, birthday, gender) }
                .collect { profile.value = it }
        }
    }

    /**
     * Loading is published before the upload starts.
     */
    fun uploadAvatar(file: File) {
        viewModelScope.launch {
            avatarUpload.value = NetworkResult.Loading
            when (val result = UploadUtils.uploadSingle(file)) {
                is NetworkResult.Success -> {
                    val url = "https://uploads.example" + result.data.url
                    // 上传成功后立即更新 profile
                    val user = App.userInfo
                    // If App.userInfo is null, the profile is not updated, yet avatarUpload still
                    // reports Success.
                    if (user != null) {
                        // This call launches its own coroutine, so the Success below is set before
                        // the update finishes.
                        updateProfile(user.nickname, url, user.birthday, user.gender)
                    }
                    avatarUpload.value = NetworkResult.Success(url)
                }
                is NetworkResult.Error -> avatarUpload.value = result
                else -> {}
            }
        }
    }
}
