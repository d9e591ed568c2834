/*
 * Checks WelfareCenterActivity's load, retry and claim flows against the backend. The first test
 * opens the screen without a login, sees the error panel, logs in and retries, then reads the
 * streak, the milestone nodes, the benefit cards and the rule dialog. The second test sets up six
 * active days and one invited fan through test helpers. It claims the 3-day benefit, then turns
 * the 7-day gift into a withdraw-fee ticket.
 */
package com.obvavan.video.ui.welfare

import android.view.View
import com.obvavan.video.App
import com.obvavan.video.AppTest
import com.obvavan.video.ui.mall.activeDays
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import videoapi.Backend

class WelfareCenterActivityTest : AppTest() {
    @Test
    fun retriesAFailedLoadThenShowsStreakMarkersCardsAndRules() {
        val b = start(WelfareCenterActivity::class.java).binding
        // Without a login the load fails with a session-expired message, and the content stays
        // hidden.
        idleUntil { b.llError.visibility == View.VISIBLE }
        assertEquals("登录已失效，请重新登录", b.tvError.text.toString())
        assertEquals(View.GONE, b.scrollView.visibility)
        login()
        // Retry reloads inside the same activity; the test never restarts it.
        b.btnRetry.performClick()
        idleUntil { b.scrollView.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.llError.visibility)
        // Right after this login the streak is 1, so the 7-day card shows progress 1/7 and 0/1
        // invites.
        assertEquals("1", b.tvStreakNum.text.toString())
        assertEquals(listOf("3天\n免手续费", "7天\n新手礼", "10天\n精品商城", "25天\n次月免费"), texts(b.llNodes))
        assertEquals("7天新手好礼  未解锁\n连续活跃 7 天并邀请好友，兑换 1 件新手好礼\n进度 1/7 天，邀请 0/1 位粉丝", texts(b.llBenefits)[1])
        // With nothing claimable and no tickets, both the action button and the ticket list stay
        // hidden.
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.btnAction, b.llTickets).map { it.visibility })
        b.tvRule.performClick()
        val rule = dialog()!!
        assertTrue(texts(rule.window!!.decorView).contains("3天 3天免手续费：连续活跃 3 天，领取 1 次提现免手续费\n" +
            "7天 7天新手好礼：连续活跃 7 天并邀请好友，兑换 1 件新手好礼\n10天 精品商城兑换资格：累计活跃 10 天，解锁精品商城兑换\n" +
            "25天 次月免手续费：当月活跃 25 天，次月提现免手续费"))
        click(rule.window!!.decorView, "我知道了")
        assertFalse(rule.isShowing)
    }

    @Test
    fun claimsTheWithdrawBenefitThenConvertsTheNewbieGiftToATicket() {
        val fan = newPhone()
        login(fan)
        val me = newPhone()
        val user = login(me)
        // Six active days and one invited fan are set up before the page opens.
        activeDays(user.userId, 6)
        Backend.invite(me, fan)
        // Just logged in: the profile is not loaded, the header shows the login's nickname.
        App.userInfo = null
        val b = start(WelfareCenterActivity::class.java).binding
        // Before the profile loads, the header shows the login's nickname, and the avatar shows
        // its first character.
        assertEquals(user.nickname to user.nickname.take(1), b.tvNickname.text.toString() to b.tvAvatarText.text.toString())
        idleUntil { b.btnAction.visibility == View.VISIBLE && b.btnAction.text.isNotEmpty() }
        assertEquals("领取", b.btnAction.text.toString())
        b.btnAction.performClick()
        idleUntil { b.btnAction.text == "转为提现免手续费券" }
        // After the claim, the same button offers the conversion and the 3-day card reads as
        // usable.
        assertEquals("领取成功", toast())
        assertEquals("3天免手续费  可使用", texts(b.llBenefits)[0].lines()[0])
        allowToast()
        b.btnAction.performClick()
        idleUntil { b.llTickets.visibility == View.VISIBLE }
        val ticket = texts(b.llTicketList)[0]
        // The ticket line ends with a YYYY-MM-DD expiry date, and the toast repeats it with a
        // single space.
        assertTrue(ticket, ticket.matches(Regex("提现免手续费券  有效期至 \\d{4}-\\d{2}-\\d{2}")))
        assertEquals(ticket.replace("  ", " "), toast())
        assertEquals("1", b.tvTicketCount.text.toString())
        // After the conversion, the 7-day gift reads as used and the action button is hidden.
        assertEquals("7天新手好礼  已使用", texts(b.llBenefits)[1].lines()[0])
        assertEquals(View.GONE, b.btnAction.visibility)
    }
}
