package com.obvavan.video.ui.splash

import com.obvavan.video.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class SplashActivityTest : AppTest() {
    @Test
    fun launcherShowsTheAgreementOnFirstLaunch() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertTrue(launch.component!!.className == SplashActivity::class.java.name)
        start(SplashActivity::class.java, launch)
        idleUntil { dialog()?.isShowing == true }
        assertTrue(texts(dialog()!!.window!!.decorView).any { "《服务协议》" in it && "《隐私协议》" in it })
    }
}
