/*
 * Covers LoginActivity's checks before a code is sent: phone format, the clear button and the
 * agreement tick. On success the screen moves to VerifyCodeActivity and the backend holds a
 * four-digit code. It also covers the two agreement links, and a splash start with an expired
 * token that returns to login with the stored session cleared.
 */
package com.obvavan.video.ui.login

import android.content.Intent
import android.view.View
import com.obvavan.video.App
import com.obvavan.video.AppTest
import com.obvavan.video.ui.common.WebViewActivity
import com.obvavan.video.ui.splash.SplashActivity
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import videoapi.Backend

class LoginActivityTest : AppTest() {
    @Test
    fun sendsTheCodeForAValidPhoneOnceTheAgreementIsTicked() {
        val login = start(LoginActivity::class.java)
        val b = login.binding
        // Ten digits, one short of a full number, are rejected.
        b.etPhone.setText("1380013800")
        b.btnGetCode.performClick()
        assertEquals("请输入正确的手机号", toast())
        b.ivClear.performClick()
        assertEquals("", b.etPhone.text.toString())
        assertEquals(View.GONE, b.ivClear.visibility)

        val phone = newPhone()
        b.etPhone.setText(phone)
        allowToast()
        b.btnGetCode.performClick()
        assertEquals("请先同意用户协议和隐私政策", toast())
        // Without the agreement no screen is started.
        assertNull(nextStarted())

        b.ivAgreementCheck.performClick()
        allowToast()
        b.btnGetCode.performClick()
        // Success finishes the login screen, so waiting on isFinishing covers the asynchronous
        // send.
        idleUntil { login.isFinishing }
        assertEquals("验证码已发送", toast())
        val next = nextStarted()!!
        assertEquals(VerifyCodeActivity::class.java.name, next.component!!.className)
        assertEquals(phone, next.getStringExtra("phone_num"))
        assertEquals(4, Backend.codeFor(phone).length)
    }

    @Test
    fun phoneRulesAndAgreementLinks() {
        val b = start(LoginActivity::class.java).binding
        b.ivAgreementCheck.performClick()
        // Eleven digits starting with 2 are still rejected, so the rule checks more than the
        // length.
        b.etPhone.setText("23800138000")
        b.btnGetCode.performClick()
        assertEquals("请输入正确的手机号", toast())
        // A second tap unticks.
        b.ivAgreementCheck.performClick()
        b.etPhone.setText(newPhone())
        allowToast()
        b.btnGetCode.performClick()
        assertEquals("请先同意用户协议和隐私政策", toast())

        b.tvUserProtocol.performClick()
        b.tvPrivacyPolicy.performClick()
        // The two Intents come back newest first. reversed restores the click order: user
        // agreement, then privacy policy.
        val pages = listOf(nextStarted()!!, nextStarted()!!).reversed()
        assertEquals(listOf(WebViewActivity::class.java.name), pages.map { it.component!!.className }.distinct())
        assertEquals(listOf("用户协议", "隐私政策"), pages.map { it.getStringExtra("title") })
        assertEquals(listOf("https://app1.legal.example/user.html", "https://app1.legal.example/ys.html"), pages.map { it.getStringExtra("url") })
    }

    @Test
    fun unauthorizedAnswerEndsTheSessionAndOpensLogin() {
        login()
        SpUtils.putString("token", "expired")
        // Clearing the cached user makes the splash screen go to the backend, which rejects the
        // stored token.
        App.userInfo = null
        start(SplashActivity::class.java)
        idleUntil { AppUtils.getToken().isEmpty() }
        val next = nextStarted()!!
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The login Intent clears the task, so no screen from the old session stays behind it.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("", SpUtils.getString("user_info"))
        assertNull(App.userInfo)
    }
}
