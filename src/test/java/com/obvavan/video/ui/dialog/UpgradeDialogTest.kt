/*
 * Drives UpgradeDialog, built from an AppConfig, over a RuleActivity. The download path reads a
 * local file through a file: URI. It records every label the update button shows, waits for the
 * install Intent, and checks that the dialog has closed. The blank-URL path checks only the toast.
 */
package com.obvavan.video.ui.dialog

import android.content.Intent
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.obvavan.video.AppTest
import com.obvavan.video.R
import com.obvavan.video.network.model.AppConfig
import com.obvavan.video.ui.money.RuleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class UpgradeDialogTest : AppTest() {

    private fun show(url: String) = UpgradeDialog(start(RuleActivity::class.java),
        AppConfig(version = "1.2.0", title = "", detail_list = listOf("修复已知问题"), download_url = url)).apply { show() }

    @Test
    fun downloadsTheApkWithProgressAndAsksToInstallIt() {
        // A real 300,000-byte file behind a file: URI lets the download run with no server.
        // deleteOnExit removes the file when the JVM exits.
        val apk = File.createTempFile("update", ".apk").apply { writeBytes(ByteArray(300_000) { it.toByte() }); deleteOnExit() }
        val d = show(apk.toURI().toString())
        assertEquals(listOf("发现新版本", "v1.2.0", "修复已知问题"), listOf(R.id.title_tv, R.id.version_tv, R.id.contentTv).map { d.findViewById<TextView>(it).text.toString() })
        val update = d.findViewById<TextView>(R.id.update_tv)
        val seen = mutableListOf<String>()
        // The listener is registered before the click, so every progress label the button passes
        // through is kept, not just the last one.
        update.doAfterTextChanged { seen += it.toString() }
        update.performClick()
        var install: Intent? = null
        // nextStarted is polled until some Intent has been started, and that first Intent is kept
        // as the install request.
        idleUntil { nextStarted()?.also { install = it } != null }
        assertTrue("下载中 0%" in seen && "下载中 100%" in seen)
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertFalse(d.isShowing)
    }

    @Test
    fun blankUrlSaysThereIsNoDownloadAddress() {
        show("").findViewById<TextView>(R.id.update_tv).performClick()
        assertEquals("下载地址不存在", toast())
    }
}
