/*
 * Tests the face certification flow. certify logs in a new user and asks the backend for a certify
 * id and URL, and intent puts them into the launching extras. FaceSdkVerifyActivity checks the
 * camera permission and then starts FaceVerifyActivity for a result. That page loads the URL and
 * finishes with a result code, and the test hands that code back to the outer screen itself.
 * resultOf advances the main looper clock so that timed work inside the activities keeps running
 * until they finish. The cases cover an ID that passes, an ID whose failure reason is shown as a
 * toast, and a blank id, blank URL or denied camera, each of which must end in RESULT_CANCELED.
 */
package com.obvavan.video.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.obvavan.video.AppTest
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.ui.profile.model.FaceCertifyInfo
import com.obvavan.video.ui.profile.model.FaceCertifyRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class FaceSdkVerifyActivityTest : AppTest() {
    /** A new user starts a certification on the backend, as the real-name screen does. */
    private fun certify(idCard: String): FaceCertifyInfo {
        login()
        // runBlocking makes the suspending API call synchronous, and data!! fails the test at once
        // if the backend returned no payload.
        return runBlocking { ApiService.getInstance().startFaceCertify(FaceCertifyRequest("张三", idCard)).data!! }
    }

    private fun intent(id: String?, url: String?) =
        Intent().putExtra("certifyId", id).putExtra("certifyUrl", url)

    private fun grantCamera() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

    /** Idles (moving the clock for the polls) until [a] finishes; gives its result code. */
    private fun resultOf(a: Activity): Int {
        // Each check first idles one second of main looper time, so delayed or repeating posts run
        // before isFinishing is read.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); a.isFinishing }
        return shadowOf(a).resultCode
    }

    @Test
    fun withoutSdkTheH5PageConfirmsAPassAndReturnsOk() {
        val info = certify("11010519491231002X")
        grantCamera()
        val sdk = start(FaceSdkVerifyActivity::class.java, intent(info.certifyId, info.certifyUrl))
        // With the camera granted at the line above, the outer screen must hand off straight to
        // the H5 page rather than ask for permission.
        val h5 = shadowOf(sdk).nextStartedActivityForResult.intent
        assertEquals(FaceVerifyActivity::class.java.name, h5.component!!.className)
        val page = start(FaceVerifyActivity::class.java, h5)
        assertEquals(info.certifyUrl, shadowOf(page.binding.webView).lastLoadedUrl)
        assertEquals(Activity.RESULT_OK, resultOf(page))
        // Robolectric does not route the child's result on its own, so the test delivers RESULT_OK
        // to the outer activity by hand.
        shadowOf(sdk).receiveResult(h5, Activity.RESULT_OK, null)
        assertTrue(sdk.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(sdk).resultCode)
    }

    @Test
    fun failedCertificationShowsItsReasonAndCancels() {
        val info = certify("110105194912310021")
        val page = start(FaceVerifyActivity::class.java, intent(info.certifyId, info.certifyUrl))
        assertEquals(Activity.RESULT_CANCELED, resultOf(page))
        assertEquals("身份证号校验未通过", toast())
    }

    @Test
    fun invalidSessionOrDeniedCameraCancels() {
        login()
        val denied = start(FaceSdkVerifyActivity::class.java, intent("", "http://face.example/"))
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(denied).lastRequestedPermission.requestedPermissions.toList())
        // A grant result of -1 equals PackageManager.PERMISSION_DENIED, which simulates the user
        // refusing the camera.
        denied.onRequestPermissionsResult(1203, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        assertEquals(Activity.RESULT_CANCELED, resultOf(denied))
        assertEquals("请在系统设置中开启相机权限后重试", toast())

        grantCamera()
        allowToast()
        assertEquals(Activity.RESULT_CANCELED, resultOf(start(FaceSdkVerifyActivity::class.java, intent("", "http://face.example/"))))
        assertEquals("认证信息无效，请重新发起", toast())

        allowToast()
        // A non-blank id with an empty URL must fail on the address check instead of the id check.
        assertEquals(Activity.RESULT_CANCELED, resultOf(start(FaceVerifyActivity::class.java, intent("abc", ""))))
        assertEquals("认证地址无效，请重新发起", toast())
    }
}
