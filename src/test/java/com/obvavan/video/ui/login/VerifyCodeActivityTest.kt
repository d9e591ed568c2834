/*
 * Tests VerifyCodeActivity against the test backend. open asks the API to send a code before
 * starting the screen with the phone extra, and Backend.codeFor reads that code back. The right
 * code, typed into the four boxes, logs in, stores the token and user info, and starts
 * MainActivity. A wrong code shows the backend's message, and resend works only after the
 * countdown. A failed SDK start during sign-in is reported and the screen stays open.
 */
package com.obvavan.video.ui.login

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import com.bytedance.sdk.djx.DJXSdk
import com.obvavan.video.App
import com.obvavan.video.AppTest
import com.obvavan.video.MainActivity
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.ui.mall.field
import com.obvavan.video.utils.DJXHolder
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.SpUtils
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import videoapi.Backend

class VerifyCodeActivityTest : AppTest() {
    private fun open(phone: String): VerifyCodeActivity {
        runBlocking { ApiService.getInstance().sendVerifyCode(phone) }
        return start(VerifyCodeActivity::class.java, Intent().putExtra("phone_num", phone))
    }

    private fun VerifyCodeActivity.boxes() = binding.run { listOf(etCode1, etCode2, etCode3, etCode4) }

    @Test
    fun rightCodeLogsInAndOpensMain() {
        val phone = newPhone()
        val screen = open(phone)
        assertEquals("已发送至尾号 ${phone.takeLast(4)}", screen.binding.tvPhoneHint.text.toString())
        val code = Backend.codeFor(phone)
        screen.boxes().forEachIndexed { i, box ->
            assertTrue(box.isFocused || i == 0)
            box.setText(code[i].toString())
        }
        idleUntil { screen.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(AppUtils.getToken().isNotEmpty())
        assertEquals(phone, SpUtils.getUserInfo()!!.phone)
        assertEquals(App.loginResult!!.userId, SpUtils.getUserInfo()!!.userId)
        // A successful sign-in also leaves the SDK started.
        assertTrue(DJXSdk.isStartSuccess())
    }

    @Test
    fun wrongCodeShowsTheBackendMessageAndBackspaceGoesBack() {
        val phone = newPhone()
        val screen = open(phone)
        val boxes = screen.boxes()
        "12".forEachIndexed { i, c -> boxes[i].setText(c.toString()) }
        assertTrue(boxes[2].isFocused)
        // DEL in the empty third box moves focus back to the second box and clears its digit.
        boxes[2].dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertTrue(boxes[1].isFocused)
        assertEquals("", boxes[1].text.toString())

        // Each digit is shifted by one modulo 10, for example 3 becomes 4 and 9 becomes 0, so the
        // last three positions always differ from the real code.
        val wrong = Backend.codeFor(phone).map { '0' + (it - '0' + 1) % 10 }
        // Box 0 keeps the "1" typed earlier, and boxes 1 to 3 take the shifted digits.
        wrong.drop(1).forEachIndexed { i, c -> boxes[i + 1].setText(c.toString()) }
        idleUntil { toast() != null }
        assertEquals("验证码错误", toast())
        assertFalse(screen.isFinishing)
        assertEquals("", AppUtils.getToken())
    }

    @Test
    fun resendWorksOnlyAfterTheCountdown() {
        val phone = newPhone()
        val resend = open(phone).binding.tvResend
        val first = Backend.codeFor(phone)
        // Thirty seconds of looper time do not end the countdown. The click that follows sends
        // nothing, so there is no toast and the code is unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        resend.performClick()
        idleUntil { true }
        assertNull(toast())
        assertEquals(first, Backend.codeFor(phone))

        // Another 30 seconds end the countdown and restore the resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals("重新获取验证码", resend.text.toString())
        resend.performClick()
        idleUntil { toast() != null }
        assertEquals("验证码已发送", toast())
        assertTrue(resend.text.endsWith("s 后重新获取"))
    }

    @Test
    fun aFailedSdkLoginIsShown() {
        val phone = newPhone()
        val screen = open(phone)
        // The static settings field is opened by reflection and its value is kept in seed so it
        // can be put back.
        val settings = DJXSdk::class.java.getDeclaredField("settings").apply { isAccessible = true }
        val seed = settings.get(null)
        val gate = DJXHolder.field("startupGate").get(DJXHolder)
        try {
            settings.set(null, null)
            // With no settings and the startup gate marked not ready, signing in has to start the
            // SDK again, and that start fails with the asserted message.
            gate.field("ready").setBoolean(gate, false)
            val code = Backend.codeFor(phone)
            screen.boxes().forEachIndexed { i, box -> box.setText(code[i].toString()) }
            idleUntil { toast() != null }
            assertEquals("no app_id in the settings asset", toast())
            assertFalse(screen.isFinishing)
        } finally {
            settings.set(null, seed)
            // finally restores the settings and starts the SDK again, so later tests find it
            // running.
            DJXHolder.start {}
            idleUntil { DJXSdk.isStartSuccess() }
        }
    }
}
