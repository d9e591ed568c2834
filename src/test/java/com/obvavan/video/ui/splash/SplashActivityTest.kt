/*
 * Tests SplashActivity as the app's launcher. launch checks that the manifest's launch intent
 * targets SplashActivity and starts the activity with that intent. On first launch, an agreement
 * dialog shows two clickable spans that open WebViewActivity with a title and a URL. Agreeing
 * stores isRead in SpUtils, opens LoginActivity and finishes the splash, while refusing finishes
 * it without storing the flag or starting anything. A logged-in launch with the in-memory session
 * cleared must reload the profile and start the SDK. Only after the delay does it open
 * MainActivity with App.loginResult restored.
 */
package com.obvavan.video.ui.splash

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.bytedance.sdk.djx.DJXSdk
import com.obvavan.video.App
import com.obvavan.video.AppTest
import com.obvavan.video.MainActivity
import com.obvavan.video.R
import com.obvavan.video.ui.common.WebViewActivity
import com.obvavan.video.ui.login.LoginActivity
import com.obvavan.video.utils.SpUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class SplashActivityTest : AppTest() {
    private fun launch(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        return start(SplashActivity::class.java, launch)
    }

    /**
     * Advances the main looper clock by two seconds so that delayed navigation runs.
     */
    private fun afterDelay() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun launcherShowsTheAgreementOnFirstLaunch() {
        val splash = launch()
        idleUntil { dialog()?.isShowing == true }
        val content = dialog()!!.findViewById<TextView>(R.id.contentTv)
        assertTrue("《服务协议》" in content.text && "《隐私协议》" in content.text)
        val links = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // Each span click starts one page, and nextStarted returns them in click order, giving two
        // intents.
        val pages = links.map { it.onClick(content); nextStarted()!! }
        assertEquals(listOf(WebViewActivity::class.java.name), pages.map { it.component!!.className }.distinct())
        assertEquals(listOf("用户协议", "隐私协议"), pages.map { it.getStringExtra("title") })
        assertEquals(listOf("https://agreement.example/user.html", "https://agreement.example/ys.html"), pages.map { it.getStringExtra("url") })

        click(dialog()!!.window!!.decorView, "同意")
        // The default is false, so this passes only if true was actually stored.
        assertTrue(SpUtils.getBoolean("isRead", false))
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)

        // A later launch goes on without the agreement.
        val shown = dialog()
        // The second launch must not show a new dialog: the latest dialog is still the one agreed
        // to, now hidden.
        launch()
        afterDelay()
        assertTrue(dialog() === shown && !shown!!.isShowing)
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun refusingTheAgreementClosesTheApp() {
        val splash = launch()
        idleUntil { dialog()?.isShowing == true }
        click(dialog()!!.window!!.decorView, "不同意")
        assertTrue(splash.isFinishing)
        // The default is true, so this passes only if false is stored under isRead.
        assertFalse(SpUtils.getBoolean("isRead", true))
        assertNull(nextStarted())
    }

    @Test
    fun loggedInLaunchLoadsProfileStartsSdksAndOpensMain() {
        val user = login()
        // Clearing the in-memory session forces the splash to rebuild it from the stored login.
        App.loginResult = null
        App.userInfo = null
        val splash = launch()
        idleUntil { App.userInfo?.userId == user.userId && DJXSdk.isStartSuccess() }
        assertNull(dialog())
        // The splash waits out its delay even after loading, so it is not finishing yet.
        assertFalse(splash.isFinishing)
        afterDelay()
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(user.token, App.loginResult!!.token)
        assertTrue(splash.isFinishing)
    }
}
