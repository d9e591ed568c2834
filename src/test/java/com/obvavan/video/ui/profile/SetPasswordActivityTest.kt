/*
 * Tests the four-box entry in SetPasswordActivity, using the enter helper from
 * TeenModeActivityTest to fill the boxes and press next. The first test checks three things: a
 * partial entry stays on the set step, delete on an empty third box clears and focuses the second,
 * and a mismatched confirmation shows an error without finishing. The second test checks that
 * server refusals and wrong passwords appear as the server's messages. It also checks that
 * launching SplashActivity brings App.isYoungMode in line with the server.
 */
package com.obvavan.video.ui.profile

import android.view.KeyEvent
import com.obvavan.video.App
import com.obvavan.video.AppTest
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.ui.profile.TeenModeActivityTest.Companion.enter
import com.obvavan.video.ui.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SetPasswordActivityTest : AppTest() {

    @Test
    fun entryRulesMismatchAndBackspace() {
        login()
        val a = start(SetPasswordActivity::class.java)
        // Only two of the four boxes are filled, so next does not advance and the title stays on
        // the set step.
        a.enter("12")
        assertEquals("设置密码", a.binding.setTitleTv.text.toString())
        // The third box is empty, so delete moves back one box: the second box is cleared and
        // takes focus.
        a.binding.etPwd3.onKeyDown(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertEquals("", a.binding.etPwd2.text.toString())
        assertTrue(a.binding.etPwd2.hasFocus())
        a.enter("1234")
        a.enter("4321")
        assertEquals("两次输入的密码不一致，请重新输入！", toast())
        assertFalse(a.isFinishing)
        assertFalse(App.isYoungMode)
    }

    @Test
    fun aRefusedOrWrongPasswordShowsTheServerMessageAndTheServerStateWinsAtStart() {
        login()
        // Password and teen mode are changed on the server only, so App.isYoungMode still
        // disagrees with the server at the next line.
        runBlocking { ApiService.getInstance().setPassword("1357"); ApiService.getInstance().setTeenMode(true) }
        assertFalse(App.isYoungMode)
        val set = start(SetPasswordActivity::class.java)
        set.enter("2468")
        set.enter("2468")
        idleUntil { toast() == "青少年模式开启中，无法修改密码" }
        // After the refusal, the screen stays on the confirm step instead of finishing.
        assertEquals("确认密码", set.binding.setTitleTv.text.toString())
        allowToast()
        start(SplashActivity::class.java)
        // The splash run loads the profile and sets App.isYoungMode from the server's value.
        idleUntil { App.isYoungMode }

        val a = start(SetPasswordActivity::class.java)
        // With teen mode already on, a single entry is sent to the server for checking, and a
        // wrong password leaves the mode on.
        a.enter("0000")
        idleUntil { toast() == "密码错误" }
        assertTrue(App.isYoungMode && runBlocking { ApiService.getInstance().getUserProfile().data!!.isYoungMode })
        assertFalse(a.isFinishing)
    }
}
