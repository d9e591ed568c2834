/*
 * Checks the account safety screen for a fresh account: the bound phone shown from the loaded
 * profile, the two recommendation switches and their saved state, and the link to account
 * deletion.
 */
package com.obvavan.video.ui.profile

import android.widget.ImageView
import com.obvavan.video.App
import com.obvavan.video.AppTest
import com.obvavan.video.R
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.utils.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AccountSafeActivityTest : AppTest() {

    @Test
    fun showsThePhoneFlipsTheSwitchesAndOpensDeletion() {
        val phone = newPhone()
        login(phone)
        // The profile is loaded into App.userInfo before the screen starts, because the phone is
        // shown from there.
        App.userInfo = runBlocking { ApiService.getInstance().getUserProfile().data }
        val a = start(AccountSafeActivity::class.java)
        assertEquals(phone, a.binding.bindPhoneTv.text.toString())
        // Reads which drawable resource an icon was set from.
        fun icon(v: ImageView) = shadowOf(v.drawable).createdFromResId

        // Both switches start open; one tap turns ad recommendation off, while two taps leave
        // content recommendation on.
        a.binding.adRecommendIv.performClick()
        assertEquals(R.drawable.ic_btn_close, icon(a.binding.adRecommendIv))
        assertEquals(R.drawable.ic_btn_open, icon(a.binding.contentRecommendIv))
        a.binding.contentRecommendIv.performClick()
        a.binding.contentRecommendIv.performClick()
        assertTrue(SpUtils.getBoolean("content_recommend"))
        assertFalse(SpUtils.getBoolean("ad_recommend"))
        // A second instance reads the saved flags back into the icons.
        val again = start(AccountSafeActivity::class.java)
        assertEquals(R.drawable.ic_btn_close, icon(again.binding.adRecommendIv))
        assertEquals(R.drawable.ic_btn_open, icon(again.binding.contentRecommendIv))

        a.binding.unregisterFl.performClick()
        assertEquals(UnRegisterActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
