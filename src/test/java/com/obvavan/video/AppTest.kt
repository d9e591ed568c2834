package com.obvavan.video

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.ui.login.model.LoginResult
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import videoapi.Backend

/** Base of the app's tests: the backend stand-in runs in-process and the app points at it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val baseUrl: String by lazy { Backend.start(0).also { System.setProperty("api.base.url", it) } }
        private var phones = 0
    }

    @Before
    fun startBackend() {
        baseUrl
        // The toast throttle of AppUtils outlives a test; Robolectric's clock starts anew in each.
        AppUtils::class.java.getDeclaredField("lastToastTime").apply { isAccessible = true }.setLong(AppUtils, -100000)
    }

    /** A phone number no other test has used, so each test starts as a new user. */
    fun newPhone(): String = "139%08d".format(System.nanoTime() % 100000000 + phones++)

    /** Logs [phone] in on the backend and keeps the session as VerifyCodeActivity does. */
    fun login(phone: String = newPhone()): LoginResult = runBlocking {
        val api = ApiService.getInstance()
        api.sendVerifyCode(phone)
        val user = api.login(phone, Backend.codeFor(phone)).data!!
        SpUtils.putBoolean("isRead", true)
        SpUtils.saveUserInfo(user)
        App.loginResult = user
        user
    }

    /** Runs the main looper until [done] holds, letting network answers arrive. */
    fun idleUntil(timeoutMs: Long = 8000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun <T : Activity> start(cls: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** The text of the latest toast of AppUtils.showToast. */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.content_tv)?.text?.toString()

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Every text shown in [view]'s tree. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun nextStarted(): android.content.Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
