/*
 * Tests PayPasswordActivity in its three modes: setting a first password, changing it with the old
 * one, and resetting it with an SMS code. open logs in a new user and, if asked, sets a pay
 * password on the backend. It then refreshes App.userInfo before starting the screen, so the
 * screen sees the profile with that password. submit types into the given fields, clicks submit
 * and waits until the shown-toast count grows, then returns the latest toast. Field text stays
 * between submits, so later calls retype only the fields that change.
 */
package com.obvavan.video.ui.profile

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.obvavan.video.App
import com.obvavan.video.AppTest
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.ui.profile.model.PayPasswordSetRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import videoapi.Backend

class PayPasswordActivityTest : AppTest() {
    /**
     * A getter, so every use reads ApiService.getInstance() again.
     */
    private val api get() = ApiService.getInstance()

    /** A new user (with pay password [pwd] if given) opens the screen from the exchange. */
    private fun open(pwd: String? = null): PayPasswordActivity {
        login()
        runBlocking {
            // The password is set before the profile fetch on the next line, so the fetched
            // profile already reflects it.
            if (pwd != null) api.setPayPassword(PayPasswordSetRequest(pwd))
            App.userInfo = api.getUserProfile().data
        }
        val a = start(PayPasswordActivity::class.java)
        idleUntil { a.binding.tvLoading.visibility == View.GONE }
        return a
    }

    /** Types [inputs], submits and gives the toast that answers. */
    private fun submit(a: PayPasswordActivity, vararg inputs: Pair<EditText, String>): String? {
        allowToast()
        inputs.forEach { (e, s) -> e.setText(s) }
        val shown = ShadowToast.shownToastCount()
        a.binding.btnSubmit.performClick()
        // Waiting for the count to grow, instead of reading toast() at once, keeps a toast left by
        // an earlier submit from being taken as the answer.
        idleUntil { ShadowToast.shownToastCount() > shown }
        return toast()
    }

    private fun pwdSet() = runBlocking { api.getPayPasswordStatus().data!!.pwdSet }

    @Test
    fun setPayPassword() {
        val a = open()
        // With no pay password yet, the old-password row stays hidden.
        assertEquals(View.GONE, a.binding.llOldPwdRow.visibility)
        assertEquals("支付密码设置成功", submit(a, a.binding.etNewPassword to "135790", a.binding.etConfirmPassword to "135790"))
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertTrue(a.isFinishing && pwdSet())
    }

    @Test
    fun modifyPayPasswordChecksTheOldOne() {
        val a = open("111111")
        val b = a.binding
        assertEquals(View.VISIBLE, b.llOldPwdRow.visibility)
        assertEquals("原支付密码错误", submit(a, b.etOldPassword to "222222", b.etNewPassword to "333333", b.etConfirmPassword to "333333"))
        assertFalse(a.isFinishing)
        // Only the old password is retyped; the new and confirm fields still hold 333333 from the
        // previous submit.
        assertEquals("支付密码修改成功", submit(a, b.etOldPassword to "111111"))
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test
    fun resetPayPasswordWithSmsCode() {
        val a = open("111111")
        val b = a.binding
        b.tvForgot.performClick()
        val phone = App.userInfo!!.phone
        assertEquals(phone, b.etPhone.text.toString())
        b.tvSendCode.performClick()
        idleUntil { toast() == "验证码已发送" }
        // The send button must stay disabled right after a successful send.
        assertFalse(b.tvSendCode.isEnabled)
        val code = Backend.codeFor(phone)
        // Appending a 1 to the real code makes a value that cannot match, so the backend's
        // wrong-code message comes back.
        assertEquals("验证码错误", submit(a, b.etSmsCode to "${code}1", b.etNewPassword to "444444", b.etConfirmPassword to "444444"))
        assertEquals("支付密码重置成功", submit(a, b.etSmsCode to code))
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test
    fun inputChecks() {
        val a = open("111111")
        val b = a.binding
        // The value contains a letter, which breaks the six-digit rule.
        assertEquals("请输入 6 位数字支付密码", submit(a, b.etNewPassword to "12345a"))
        assertEquals("两次输入的密码不一致", submit(a, b.etNewPassword to "123456", b.etConfirmPassword to "123457"))
        // With the new and confirm values now matching, the four-digit old password is the check
        // that fails.
        assertEquals("请输入原支付密码", submit(a, b.etConfirmPassword to "123456", b.etOldPassword to "1111"))
        b.tvForgot.performClick()
        // A ten-digit number must be rejected on the client before any code is requested.
        b.etPhone.setText("2380013800")
        allowToast()
        b.tvSendCode.performClick()
        assertEquals("请输入正确的手机号", toast())
        assertEquals("请输入验证码", submit(a, b.etPhone to App.userInfo!!.phone, b.etNewPassword to "123456", b.etConfirmPassword to "123456"))
        // None of the refused submits may clear the stored password or close the screen.
        assertTrue(pwdSet() && !a.isFinishing)
    }
}
