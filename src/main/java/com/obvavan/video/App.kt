package com.obvavan.video

import android.annotation.SuppressLint
import android.app.Application
import androidx.multidex.MultiDexApplication
import com.obvavan.video.ui.login.model.LoginResult
import com.obvavan.video.ui.profile.model.UserProfile
import com.obvavan.video.utils.SpUtils

class App : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        // Reading App.context before this assignment throws UninitializedPropertyAccessException,
        // so nothing may use it before Application.onCreate.
        context = this

    }



    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        lateinit var context: Application

        /** 当前用户信息 */
        var userInfo: UserProfile? = null

        /** 当前登录态 */
        var loginResult: LoginResult? = null

        /**
         * 青少年模式标志位。
         * true  → 进入 TeenModeActivity
         * false → 进入正常 Fragment 页面
         * Kept in SP "young_mode", so it survives a restart and logout's SpUtils.clear() resets it.
         */
        var isYoungMode: Boolean
            get() = SpUtils.getBoolean("young_mode", false)
            set(value) { SpUtils.putBoolean("young_mode", value) }

        /** 电商广告配置，由 EcMallConfig.applyToApp 写入 */
        var ecMallEnabled = false
        var ecMallBrowseEnabled = false
        var ecMallBrowseCodeId = ""
        var ecMallRewardCodeId = ""
        var ecMallTabEnabled = false
        var ecMallTabCodeId = ""
    }
}
