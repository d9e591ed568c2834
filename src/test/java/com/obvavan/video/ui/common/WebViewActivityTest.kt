/*
 * Starts WebViewActivity with title and url extras and checks the title bar, the app=1 flag added
 * to the URL and that back finishes the page. The second test takes the JavaScript bridge
 * registered on the WebView and calls its methods directly, checking toasts, the JavaScript result
 * callback and the tab switch.
 */
package com.obvavan.video.ui.common

import android.content.Intent
import com.obvavan.video.AppTest
import com.obvavan.video.MainActivity
import com.obvavan.video.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebViewActivityTest : AppTest() {
    /**
     * Every page gets the same title; only the url varies.
     */
    private fun page(url: String) = start(WebViewActivity::class.java, Intent().putExtra("title", "用户协议").putExtra("url", url))

    @Test
    fun showsTitleAndLoadsUrlWithAppFlag() {
        val activity = page("https://agreement.example/user.html")
        assertEquals("用户协议", activity.binding.titleView.titleTv.text.toString())
        assertEquals("https://agreement.example/user.html?app=1", shadowOf(activity.binding.webView).lastLoadedUrl)
        // A URL that already has a query gets &app=1 instead of ?app=1.
        assertEquals("https://a.example/p?x=2&app=1", shadowOf(page("https://a.example/p?x=2").binding.webView).lastLoadedUrl)
        activity.binding.titleView.backIv.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pageBridgeSwitchesToTheMoneyTabAndSavesImages() {
        val activity = page("https://app.example/task.html")
        val web = shadowOf(activity.binding.webView)
        val bridge = web.getJavascriptInterface(WebAppInterface.JS_BRIDGE_NAME) as WebAppInterface

        // A blank address is answered through the JavaScript callback with success false.
        bridge.downloadImage(" ")
        assertTrue(web.lastEvaluatedJavascript.contains("""{"success":false,"msg":"图片地址为空"}"""))
        val poster = File.createTempFile("poster", ".png")
        // Writes a real 8 x 8 PNG so the save path has an image to decode.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", poster)
        bridge.downloadImage(poster.toURI().toString())
        // Saving finishes asynchronously, so the test waits for the toast.
        idleUntil { toast() != null }
        assertEquals("图片已保存到相册", toast())
        // Lets the failure toast through the 1 s toast throttle.
        allowToast()
        bridge.downloadImage(File("no-such-poster.png").absoluteFile.toURI().toString())
        idleUntil { toast() == "图片保存失败" }
        // On failure the callback reports success false, and its message contains the missing
        // file's name.
        assertTrue(web.lastEvaluatedJavascript.contains("""window.onDownloadImageResult({"success":false,"msg":"""))
        assertTrue(web.lastEvaluatedJavascript.contains("no-such-poster.png"))

        // Starts MainActivity with the money tab as its tab extra and finishes the web page.
        bridge.switchToMallTab()
        val next = nextStarted()!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(R.id.nav_money, next.getIntExtra(MainActivity.EXTRA_TAB_ID, -1))
        assertTrue(activity.isFinishing)
    }
}
