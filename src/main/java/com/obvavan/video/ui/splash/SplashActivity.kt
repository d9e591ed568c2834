/*
 * Shows the launch screen, then sends the user to the main screen if a stored token exists,
 * otherwise to login. While the READ_PRIVACY flag is false or absent, an agreement dialog appears
 * instead: confirm navigates, cancel closes the activity. Once the flag is set, a coroutine starts
 * crash reporting and ads for users with a token, requests the profile, waits two seconds and
 * navigates.
 */
package com.obvavan.video.ui.splash

import android.os.Bundle
import android.content.Intent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.obvavan.video.App
import com.obvavan.video.MainActivity
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivitySplashBinding
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.dialog.adapter.UserAgreementDialog
import com.obvavan.video.ui.login.LoginActivity
import com.obvavan.video.ui.profile.model.ProfileVM
import com.obvavan.video.utils.AppConst
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.SpUtils
import com.obvavan.video.utils.TTAdUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding, ProfileVM>(ProfileVM::class.java) {

    override fun getViewBinding() = ActivitySplashBinding.inflate(layoutInflater)

    override fun isStatusBarDarkFont() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen must run before super.onCreate so the splash theme is applied before
        // any content view is set.
        installSplashScreen()
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // The observer is registered before loadProfile is called, so the profile result is not
        // missed.
        initObserver()
        if (SpUtils.getBoolean(AppConst.READ_PRIVACY, false)) {
            lifecycleScope.launch {
                if (AppUtils.getToken().isNotEmpty()) {
                    AppUtils.initBugly()
                    TTAdUtils.initAd()
                    TTAdUtils.startAd()
                }
                vm.loadProfile()
                // The profile request is not awaited; navigation happens after this fixed pause
                // whether or not the profile has arrived.
                delay(2000)
                navigate()
            }
        } else {
            UserAgreementDialog(this, object : UserAgreementDialog.DialogClickListener {
                override fun commitClick() {
                    // Confirming skips the SDK setup and profile load and goes straight to
                    // navigation.
                    navigate()
                }

                override fun cancelClick() {
                    finish()
                }
            }).show()
        }
    }


    private fun initObserver() {
        vm.profile.observe(this) {
            // Only a successful result updates the global user info and young-mode flag; failures
            // are ignored.
            it.onSuccess { user ->
                App.userInfo = user
                App.isYoungMode = user.isYoungMode
            }
        }
    }

    private fun navigate() {
        if (AppUtils.getToken().isNotEmpty()) {
            // The login result is restored from shared preferences before entering the main
            // screen.
            App.loginResult = SpUtils.getUserInfo()
            startActivity(Intent(this, MainActivity::class.java))
            // Both branches finish this activity, so pressing back does not return to the splash
            // screen.
            finish()
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
