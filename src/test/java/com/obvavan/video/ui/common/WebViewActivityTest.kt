package com.obvavan.video.ui.common

import android.content.Intent
import com.obvavan.video.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebViewActivityTest : AppTest() {
    @Test
    fun showsTitleAndLoadsUrlWithAppFlag() {
        val intent = Intent().putExtra("title", "用户协议").putExtra("url", "https://agreement.example/user.html")
        val activity = start(WebViewActivity::class.java, intent)
        assertEquals("用户协议", activity.binding.titleView.titleTv.text.toString())
        assertEquals("https://agreement.example/user.html?app=1", shadowOf(activity.binding.webView).lastLoadedUrl)
    }
}
