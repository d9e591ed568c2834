package com.obvavan.video.ui.profile

import com.obvavan.video.AppTest
import com.obvavan.video.ui.common.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class AboutActivityTest : AppTest() {

    @Test
    fun agreementAndPrivacyOpenInTheWebPage() {
        val a = start(AboutActivity::class.java)
        assertEquals("关于我们", a.binding.titleView.titleTv.text.toString())
        a.binding.protectTv.performClick()
        val agreement = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, agreement.component!!.className)
        assertEquals("用户协议" to "https://app1.example/user.html", agreement.getStringExtra("title") to agreement.getStringExtra("url"))
        a.binding.privacyTv.performClick()
        val privacy = nextStarted()!!
        assertEquals("隐私政策" to "https://app1.example/ys.html", privacy.getStringExtra("title") to privacy.getStringExtra("url"))
    }
}
