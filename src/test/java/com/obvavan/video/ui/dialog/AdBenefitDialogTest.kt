/*
 * Shows AdBenefitDialog over RuleActivity with two texts and a listener that counts taps. It
 * checks that the texts land in the two body views, and that one receive tap both dismisses the
 * dialog and calls the listener exactly once.
 */
package com.obvavan.video.ui.dialog

import com.obvavan.video.AppTest
import com.obvavan.video.ui.money.RuleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class AdBenefitDialogTest : AppTest() {

    @Test
    fun showsItsTextsAndReportsTheReceiveTap() {
        var received = 0
        val d = AdBenefitDialog(start(RuleActivity::class.java), "看视频领福利", "观看完整视频可得金币", object : AdBenefitDialog.OnBtnClickListener {
            override fun click() { received++ }
        }).apply { show() }
        assertEquals("看视频领福利" to "观看完整视频可得金币", d.binding.bodyTv.text.toString() to d.binding.bodyTv2.text.toString())
        d.binding.receiveIv.performClick()
        assertFalse(d.isShowing)
        assertEquals(1, received)
    }
}
