/*
 * Opens the money tab inside MainActivity for a fresh user and checks the wallet figures, the
 * three-task list and the nav badge that counts open tasks, then how claiming a reward updates all
 * three. The banner task is also run once with the ad SDK forced not ready, to see the failure
 * toast, and then again normally.
 */
package com.obvavan.video.ui.money

import android.view.View
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvavan.video.AppTest
import com.obvavan.video.MainActivity
import com.obvavan.video.R
import com.obvavan.video.databinding.FragmentMoneyBinding
import com.obvavan.video.utils.TTAdUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class MoneyFragmentTest : AppTest() {
    /**
     * Both are set by openMoneyTab, which each test calls first; the binding wraps the fragment's
     * existing view.
     */
    private lateinit var main: MainActivity
    private lateinit var b: FragmentMoneyBinding

    /** Opens the money tab of a new user, as the bottom nav does, and waits for wallet and tasks. */
    private fun openMoneyTab() {
        login()
        // The ad SDK is set up before MainActivity starts, so the reward and banner tasks can load
        // ads.
        TTAdUtils.initAd()
        TTAdUtils.startAd()
        main = start(MainActivity::class.java)
        main.findViewById<View>(R.id.nav_money).performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("MoneyFragment")?.view != null }
        b = FragmentMoneyBinding.bind(main.supportFragmentManager.findFragmentByTag("MoneyFragment")!!.requireView())
        idleUntil { frames(); b.rvTaskList.adapter!!.itemCount == 3 && b.tvCashAmount.text.isNotEmpty() }
    }

    private fun action(i: Int) = row(b.rvTaskList, i).findViewById<TextView>(R.id.tv_task_action)

    /**
     * The badge must already exist on the money item, or the !! fails.
     */
    private fun badge() = main.findViewById<BottomNavigationView>(R.id.bottom_nav).getBadge(R.id.nav_money)!!

    @Test
    fun walletAndTasksLoadAndOpenCountGoesToTheBadge() {
        openMoneyTab()
        assertEquals(listOf("0", "0.00", "0.00"), listOf(b.tvGoldAmount, b.tvCashAmount, b.tvUnlockAmount).map { it.text.toString() })
        assertEquals("观看激励视频", row(b.rvTaskList, 0).findViewById<TextView>(R.id.tv_task_name).text)
        assertEquals("点击赚", action(0).text)
        assertEquals(3, badge().number)
        b.clTopEarning.performClick()
        assertEquals(EarningsDetailActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun validRewardReportsTheTaskAndWalletAndBadgeFollow() {
        openMoneyTab()
        action(0).performClick()
        // Claiming task 0 credits 0.30 to a wallet that started at 0.00, and with one open task
        // fewer the badge drops to 2.
        idleUntil { frames(); b.tvCashAmount.text == "0.30" && badge().number == 2 }
        assertEquals("已领取", action(0).text)
    }

    @Test
    fun bannerTaskShowsTheBannerAndAFailedLoadSaysSo() {
        openMoneyTab()
        // TTAdSdk's private ready flag is turned off to make the load fail, and restored in
        // finally so the second tap and later tests get a working SDK.
        val ready = TTAdSdk::class.java.getDeclaredField("ready").apply { isAccessible = true }
        ready.setBoolean(null, false)
        try {
            action(1).performClick()
            idleUntil { toast() == "加载失败！" }
        } finally {
            ready.setBoolean(null, true)
        }
        assertEquals("点击赚", action(1).text)

        action(1).performClick()
        // The banner task credits 0.05 and puts one ad view into the container.
        idleUntil { frames(); b.tvCashAmount.text == "0.05" }
        assertEquals(View.VISIBLE, b.adContainer.visibility)
        assertEquals(1, b.adContainer.childCount)
        assertEquals("已领取", action(1).text)
    }
}
