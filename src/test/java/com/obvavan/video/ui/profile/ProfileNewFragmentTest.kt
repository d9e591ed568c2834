/*
 * Tests the newer ProfileNewFragment as reached through MainActivity's bottom navigation. After me
 * invites fan, the tab must show the wallet figures, one fan, the name derived from the phone
 * number and the default level. Each entry view must start its screen. The invite-friend button
 * must open a share list; picking its first item shows the toast that the app is not installed.
 * Finally, the make-money entry must switch the navigation to the money tab.
 */
package com.obvavan.video.ui.profile

import com.obvavan.video.AppTest
import com.obvavan.video.MainActivity
import com.obvavan.video.R
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.ui.common.WebViewActivity
import com.obvavan.video.ui.fans.FansActivity
import com.obvavan.video.ui.message.MessageActivity
import com.obvavan.video.ui.money.EarningsDetailActivity
import com.obvavan.video.ui.money.WithdrawCashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import videoapi.Backend

// Instrumenting the WeChat SDK gives its classes the stack map frames the JVM verifier needs (Android doesn't).
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class ProfileNewFragmentTest : AppTest() {

    @Test
    fun profileTabShowsMyDataAndOpensItsEntries() {
        val me = newPhone()
        val fan = newPhone()
        login(fan)
        // Logging in with me last makes me the session user whose data the tab loads.
        login(me)
        Backend.invite(me, fan)
        val main = start(MainActivity::class.java)
        main.switchTab(R.id.nav_profile)
        // switchTab does not make the fragment available at once, so the test waits for the tag
        // before casting.
        idleUntil { main.supportFragmentManager.findFragmentByTag(ProfileNewFragment.TAG) != null }
        val tab = main.supportFragmentManager.findFragmentByTag(ProfileNewFragment.TAG) as ProfileNewFragment
        val b = tab.binding
        idleUntil { b.tvFansValue.text.isNotEmpty() && b.tvIncomeValue.text.isNotEmpty() && b.tvUsername.text.isNotEmpty() }
        // The expected values are read from the API, so the checks compare how the amounts are
        // shown rather than fixed numbers.
        val wallet = runBlocking { ApiService.getInstance().getWalletInfo().data!! }
        assertEquals(wallet.withdrawable, b.tvWithdrawable.text.toString())
        assertEquals("${wallet.totalEarnings}元", b.tvIncomeValue.text.toString())
        // One invited user gives a count of 1 with the people suffix.
        assertEquals("1人", b.tvFansValue.text.toString())
        assertEquals("用户" + me.substring(7), b.tvUsername.text.toString())
        assertEquals("普通用户", b.tvLevel.text.toString())

        val entries = listOf(
            b.ivMessage to MessageActivity::class.java, b.messageLl to MessageActivity::class.java,
            b.ivSetting to SettingsActivity::class.java, b.ivAvatar to EditProfileActivity::class.java,
            b.tvUsername to EditProfileActivity::class.java, b.academyIv to WebViewActivity::class.java,
            b.withdrawCashLl to WithdrawCashActivity::class.java, b.tvWithdraw to WithdrawCashActivity::class.java,
            b.entryFansLl to FansActivity::class.java, b.entryIncomeLl to EarningsDetailActivity::class.java)
        for ((view, screen) in entries) {
            view.performClick()
            assertEquals(screen.name, nextStarted()!!.component!!.className)
        }

        b.llInviteFriend.performClick()
        val share = dialog() as androidx.appcompat.app.AlertDialog
        // Reads every item of the dialog's list adapter in order, giving the two share targets.
        assertEquals(listOf("微信好友", "微信朋友圈"), List(share.listView.adapter.count) { share.listView.adapter.getItem(it) })
        // Clicks position 0, the first share target. The Robolectric device has no such app
        // installed, so the test expects the not-installed toast.
        share.listView.performItemClick(null, 0, 0)
        idleUntil { toast() != null }
        assertEquals("未安装微信", toast())

        b.makeMoneyLl.performClick()
        idleUntil { main.binding.bottomNav.selectedItemId == R.id.nav_money }
    }
}
