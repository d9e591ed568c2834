/*
 * Tests IdentityInfoActivity. shown starts the screen, waits until the loading view is GONE and
 * returns every text in the layout. A verified account must show the masked name, the masked ID
 * number and the completed status. A freshly registered user must see only the back label and the
 * not-verified tip.
 */
package com.obvavan.video.ui.profile

import android.view.View
import com.obvavan.video.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class IdentityInfoActivityTest : AppTest() {
    private fun shown(): List<String> {
        val a = start(IdentityInfoActivity::class.java)
        idleUntil { a.binding.tvLoading.visibility == View.GONE }
        return texts(a.binding.root)
    }

    @Test
    fun verifiedUserSeesMaskedNameAndIdCard() {
        login("13800138000")
        val t = shown()
        // Passing t.toString() as the message prints every shown text if the check fails.
        assertTrue(t.toString(), t.containsAll(listOf("张**", "110***********002X", "已完成实名认证")))
        assertFalse(t.contains("您还未完成实名认证"))
    }

    @Test
    fun newUserSeesNotVerifiedTip() {
        login()
        assertEquals(listOf("返回", "您还未完成实名认证"), shown())
    }
}
