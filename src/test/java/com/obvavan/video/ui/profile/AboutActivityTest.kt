/*
 * Checks the About screen: its links open WebViewActivity with a title and url, the update check
 * reports the current version or shows a dialog for a newer one, and leaving while a check is
 * pending shows no toast. The newer version comes from editing the config held in the backend's
 * static db through reflection, and the edit is undone in finally.
 */
package com.obvavan.video.ui.profile

import android.widget.TextView
import com.google.gson.JsonObject
import com.obvavan.video.AppTest
import com.obvavan.video.R
import com.obvavan.video.ui.common.WebViewActivity
import com.obvavan.video.ui.mall.field
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import videoapi.Backend

class AboutActivityTest : AppTest() {

    @Test
    fun agreementAndPrivacyOpenInTheWebPage() {
        val a = start(AboutActivity::class.java)
        assertEquals("关于我们", a.binding.titleView.titleTv.text.toString())
        a.binding.protectTv.performClick()
        val agreement = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, agreement.component!!.className)
        // The links are passed as plain title and url extras.
        assertEquals("用户协议" to "https://app1.example/user.html", agreement.getStringExtra("title") to agreement.getStringExtra("url"))
        a.binding.privacyTv.performClick()
        val privacy = nextStarted()!!
        assertEquals("隐私政策" to "https://app1.example/ys.html", privacy.getStringExtra("title") to privacy.getStringExtra("url"))
    }

    @Test
    fun checkForUpdateSaysUpToDateOrShowsTheNewerVersion() {
        val a = start(AboutActivity::class.java)
        assertEquals("当前版本 v1.0", a.binding.versionTv.text.toString())
        a.binding.appUpdateTv.performClick()
        idleUntil { toast() != null }
        // With the backend config at version code 1, the check says the app is current.
        assertEquals("已是最新版本", toast())

        // Backend keeps its data in a private static db, and its config object is changed in place
        // so the next check sees version code 2.
        val db = Backend::class.java.getDeclaredField("db").apply { isAccessible = true }.get(null)
        val config = db.field("config").get(db) as JsonObject
        config.addProperty("version_code", "2")
        config.addProperty("version", "1.1.0")
        try {
            a.binding.appUpdateTv.performClick()
            idleUntil { dialog()?.isShowing == true }
            val d = dialog()!!
            // Only the first four texts are compared: title, version, then the notes.
            assertEquals(listOf("发现新版本", "v1.1.0", "修复已知问题", "优化播放体验"), texts(d.window!!.decorView).take(4))
            d.findViewById<TextView>(R.id.close_tv).performClick()
            assertFalse(d.isShowing)
        } finally {
            config.addProperty("version_code", "1")
            config.addProperty("version", "1.0.0")
        }
    }

    @Test
    fun leavingWhileTheCheckIsPendingSaysNothing() {
        val c = Robolectric.buildActivity(AboutActivity::class.java).setup()
        // The stand-in holds the request until the page is gone.
        synchronized(Backend::class.java) {
            c.get().binding.appUpdateTv.performClick()
            // Pause, stop and destroy all run while the lock is held, so any answer comes after
            // the page is gone.
            c.pause().stop().destroy()
        }
        // Time is let pass so a late answer can arrive before the test checks that none was shown.
        idleAWhile()
        assertNull(toast())
    }
}
