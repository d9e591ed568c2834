package com.obvavan.video.ui.money

import android.content.Intent
import com.obvavan.video.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BindAlipayActivityTest : AppTest() {

    @Test
    fun bindingAsksTheBackendAndTheAlipaySdkAndShowsItsAnswer() {
        login()
        val a = start(BindAlipayActivity::class.java, Intent().putExtra(BindAlipayActivity.EXTRA_REAL_NAME, "张三"))
        val b = a.binding
        assertEquals("张三", b.tvRealName.text)
        b.btnBind.performClick()
        // Busy from the tap on: fetching the auth info, then authorising (the answer may already be in).
        assertFalse(b.btnBind.isEnabled)
        assertTrue(b.btnBind.text.toString() in listOf("获取授权中…", "授权中…"))
        // Without the Alipay app the SDK refuses (here its memo: "系统繁忙，请稍后再试"); that answer is shown.
        idleUntil(20000) { !toast().isNullOrBlank() }
        assertEquals("去支付宝授权", b.btnBind.text)
        assertFalse(a.isFinishing)
    }
}
