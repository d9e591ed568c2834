/*
 * Tests SettingsActivity. The teen-mode label must follow App.isYoungMode at start. Each row must
 * start its screen, and CustomerActivity's back button must close it. Clear cache must ask through
 * a dialog and show a toast on confirm. Logging out must empty the token, null App.loginResult and
 * relaunch the launcher activity with FLAG_ACTIVITY_CLEAR_TASK.
 */
package com.obvavan.video.ui.profile

import android.view.View
import com.obvavan.video.App
import com.obvavan.video.AppTest
import com.obvavan.video.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsActivityTest : AppTest() {

    @Test
    fun rowsOpenTheirScreensAndClearCacheConfirms() {
        login()
        val a = start(SettingsActivity::class.java)
        val b = a.binding
        assertEquals("未开启", b.tvTeenModeStatus.text.toString())
        val rows = listOf(
            b.itemAccount to AccountSafeActivity::class.java, b.itemFeedback to HelpActivity::class.java,
            b.itemTeenMode to TeenModeActivity::class.java, b.itemCustomerService to CustomerActivity::class.java,
            b.itemAbout to AboutActivity::class.java)
        for ((row, screen) in rows) {
            row.performClick()
            assertEquals(screen.name, nextStarted()!!.component!!.className)
        }
        // nextStarted only returns the intent, so CustomerActivity is started separately to test
        // its back button.
        val customer = start(CustomerActivity::class.java)
        customer.binding.ivBack.performClick()
        assertTrue(customer.isFinishing)

        b.itemClearCache.performClick()
        assertEquals(listOf("清除缓存", "是否清除缓存", "取消", "确定"), texts(dialog()!!.window!!.decorView))
        // right_bt is the confirm button, the last of the four dialog texts.
        dialog()!!.findViewById<View>(R.id.right_bt).performClick()
        assertEquals("清除成功！", toast())
        assertFalse(dialog()!!.isShowing)

        // The label is set when the screen starts, so a new instance is needed to see the changed
        // flag.
        App.isYoungMode = true
        assertEquals("已开启", start(SettingsActivity::class.java).binding.tvTeenModeStatus.text.toString())
    }

    @Test
    fun logoutClearsTheSessionAndRestartsAtTheLauncher() {
        login()
        val a = start(SettingsActivity::class.java)
        a.binding.logout.performClick()
        assertTrue(texts(dialog()!!.window!!.decorView).contains("是否退出登录"))
        click(dialog()!!.window!!.decorView, "确定")
        assertEquals("退出成功！", toast())
        assertEquals("", com.obvavan.video.utils.AppUtils.getToken())
        assertEquals(null, App.loginResult)
        val next = nextStarted()!!
        // Compares against the package manager's launch intent, so the check holds for whichever
        // activity is declared as the launcher.
        assertEquals(a.packageManager.getLaunchIntentForPackage(a.packageName)!!.component, next.component)
        // The flag must be set so the relaunch clears the task that held the logged-in screens.
        assertTrue(next.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(dialog()!!.isShowing)
    }
}
