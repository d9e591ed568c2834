/*
 * Tests teen mode from start to finish. Enabling needs the privacy consent, and the password is
 * entered twice in SetPasswordActivity, first to set and then to confirm. After that, the App flag
 * and the server must both be on, and MainActivity must be asked for the home tab. While the mode
 * is on, switching to the profile, money or discover tab must start TeenModeActivity. Turning it
 * off takes one correct password entry. The companion extension enter is also used by
 * SetPasswordActivityTest.
 */
package com.obvavan.video.ui.profile

import com.obvavan.video.App
import com.obvavan.video.AppTest
import com.obvavan.video.MainActivity
import com.obvavan.video.R
import com.obvavan.video.network.api.ApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TeenModeActivityTest : AppTest() {
    companion object {
        fun SetPasswordActivity.enter(pwd: String) {
            // Box i gets the i-th character of pwd, and missing characters become empty text; for
            // example, 12 fills the boxes with 1, 2, empty, empty.
            listOf(binding.etPwd1, binding.etPwd2, binding.etPwd3, binding.etPwd4).forEachIndexed { i, box ->
                box.setText(pwd.getOrNull(i)?.toString() ?: "")
            }
            binding.btnNext.performClick()
        }
    }

    /**
     * Reads the flag from the server profile, apart from App.isYoungMode.
     */
    private fun serverTeenMode() = runBlocking { ApiService.getInstance().getUserProfile().data!!.isYoungMode }

    @Test
    fun teenModeTurnsOnWithConsentAndPasswordGatesTabsAndTurnsOff() {
        login()
        val tm = start(TeenModeActivity::class.java)
        assertEquals("开启青少年模式", tm.binding.btnEnable.text.toString())
        tm.binding.btnEnable.performClick()
        assertEquals("请先同意隐私协议", toast())
        tm.binding.ivCheckbox.performClick()
        tm.binding.btnEnable.performClick()
        assertEquals(SetPasswordActivity::class.java.name, nextStarted()!!.component!!.className)
        // TeenModeActivity finishes as soon as it has started the password screen.
        assertTrue(tm.isFinishing)

        val set = start(SetPasswordActivity::class.java)
        set.enter("2580")
        assertEquals("确认密码", set.binding.setTitleTv.text.toString())
        allowToast()
        set.enter("2580")
        idleUntil { set.isFinishing }
        assertEquals("青少年模式已开启", toast())
        assertTrue(App.isYoungMode && serverTeenMode())
        // A default of -1 makes the check fail if the tab extra is missing.
        assertEquals(R.id.nav_home, nextStarted()!!.getIntExtra(MainActivity.EXTRA_TAB_ID, -1))

        val main = start(MainActivity::class.java)
        for (tab in listOf(R.id.nav_profile, R.id.nav_money, R.id.nav_discover)) {
            // Each gated tab selection must start TeenModeActivity, which is read back from the
            // started intents.
            main.binding.bottomNav.selectedItemId = tab
            assertEquals(TeenModeActivity::class.java.name, nextStarted()!!.component!!.className)
        }

        val off = start(TeenModeActivity::class.java)
        assertEquals("关闭青少年模式", off.binding.btnEnable.text.toString())
        off.binding.btnEnable.performClick()
        val close = start(SetPasswordActivity::class.java)
        // This instance is started without the recorded intent and still shows the close title, so
        // it picks its mode from the app state.
        assertEquals("关闭青少年模式", close.binding.setTitleTv.text.toString())
        allowToast()
        close.enter("2580")
        idleUntil { close.isFinishing }
        assertEquals("关闭青少年模式成功", toast())
        assertFalse(App.isYoungMode || serverTeenMode())
    }
}
