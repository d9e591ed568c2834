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
        // The toast throttle of AppUtils outlives a test.
        allowToast()
        // FileProvider caches its roots statically, but each test has a new data dir.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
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

    /** Runs the main looper for about half a second, so answers that come late land too. */
    fun idleAWhile() = repeat(10) { idleUntil { true }; Thread.sleep(50) }

    fun <T : Activity> start(cls: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** The text of the latest toast of AppUtils.showToast. */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.content_tv)?.text?.toString()

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Lets the next AppUtils.showToast through its 1 s throttle (it reads the wall clock, which idleFor doesn't move). */
    fun allowToast() = AppUtils::class.java.getDeclaredField("lastToastTime").apply { isAccessible = true }.setLong(AppUtils, -100000)

    /** Every text shown in [view]'s tree. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the visible TextView in [view]'s tree that shows exactly [text]. */
    fun click(view: View, text: String) {
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        checkNotNull(find(view)) { "no \"$text\" in ${texts(view)}" }.performClick()
    }

    fun nextStarted(): android.content.Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
