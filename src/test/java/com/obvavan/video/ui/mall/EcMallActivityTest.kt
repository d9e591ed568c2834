/*
 * Robolectric tests of EcMallActivity in its three modes, chosen by the extras it is started with.
 * A slot id alone shows the mall ad in a dialog, and the activity finishes once that dialog is
 * dismissed. A task id, gold, duration and code id run a timed browse that toasts, shows the
 * reward in the tip and credits the wallet. With no extras it shows only an error, with the retry
 * button hidden.
 */
package com.obvavan.video.ui.mall

import android.content.Intent
import android.view.View
import com.obvavan.video.AppTest
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.utils.TTAdUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class EcMallActivityTest : AppTest() {
    @Before
    fun startAds() {
        TTAdUtils.initAd()
        TTAdUtils.startAd()
        // The always-true condition gives the ad start-up queued above one idle pass before any
        // test starts an activity.
        idleUntil { true }
    }

    @Test
    fun browseModeShowsTheMallAdAndClosesWithIt() {
        login()
        val a = start(EcMallActivity::class.java, Intent().putExtra("extra_slot_id", "ec_browse"))
        idleUntil { dialog()?.isShowing == true }
        dialog()!!.dismiss()
        idleUntil { a.isFinishing }
    }

    @Test
    fun rewardModeReportsTheRewardOnce() {
        login()
        val a = start(EcMallActivity::class.java, Intent().putExtra("extra_task_id", 7).putExtra("extra_gold", 60L)
            .putExtra("extra_duration", 30).putExtra("extra_code_id", "ec_reward"))
        idleUntil { toast() != null }
        assertEquals("浏览完成，获得 60 金币", toast())
        assertEquals("已获得 60 金币", a.binding.tvBrowseTip.text.toString())
        // The wallet's coin earnings must read 60, not 120, so the reward reaches the server once.
        assertEquals("60", runBlocking { ApiProvider.getWalletInfo().data!!.coinEarnings })
    }

    @Test
    fun blankSlotSaysItIsNotConfigured() {
        // No extras at all, so the slot is blank; no login is needed, since the screen fails
        // before any request.
        val a = start(EcMallActivity::class.java)
        assertEquals(listOf("广告位未配置"), texts(a.binding.llError))
        assertEquals(View.GONE, a.binding.btnRetry.visibility)
    }
}
