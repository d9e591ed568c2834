/*
 * Checks the withdraw cash screen from three starting points: through the profile tab for an
 * account that has withdrawn before, for a user whose first withdrawal is fee-free, and for a new
 * user without Alipay. Each card tap waits for the backend's fee quote before the next screen
 * opens; the test checks which screen that is and what amount and free reason it carries, then
 * starts the invoice choice from that intent to check the fee it shows.
 */
package com.obvavan.video.ui.money

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.obvavan.video.AppTest
import com.obvavan.video.MainActivity
import com.obvavan.video.R
import com.obvavan.video.network.api.ApiProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class WithdrawCashActivityTest : AppTest() {

    /**
     * Child index stands for adapter position while the list is unscrolled, as it is throughout
     * these tests.
     */
    private fun card(a: WithdrawCashActivity, i: Int) = a.binding.rvWithdraw.getChildAt(i)

    /** The screen a card opened, once the fee quote has come. */
    private fun opened(): Intent {
        var next: Intent? = null
        // The start happens only after the quote request returns, so a single read right after the
        // tap could still be null.
        idleUntil { next = nextStarted(); next != null }
        return next!!
    }

    /**
     * Six cards in the adapter and more than one laid out means the rows are ready to tap.
     */
    private fun cardsShown(a: WithdrawCashActivity) = a.binding.rvWithdraw.adapter!!.itemCount == 6 && a.binding.rvWithdraw.childCount > 1

    @Test
    fun profileOpensItAndACardGoesOnToTheInvoiceChoiceAndTheRulesOpen() {
        login("13800138000")
        val main = start(MainActivity::class.java)
        main.findViewById<View>(R.id.nav_profile).performClick()
        idleUntil { frames(); main.findViewById<View>(R.id.withdrawCashLl) != null }
        main.findViewById<View>(R.id.withdrawCashLl).performClick()
        val a = start(WithdrawCashActivity::class.java, nextStarted()!!)
        val withdrawable = runBlocking { ApiProvider.getWithdrawInfo().data!!.withdrawable }
        idleUntil { frames(); cardsShown(a) }
        assertEquals(withdrawable, a.binding.tvWithdrawable.text.toString())
        assertEquals("0.30", card(a, 0).findViewById<TextView>(R.id.tv_amount).text)
        assertEquals("立即提现", card(a, 0).findViewById<TextView>(R.id.tv_action).text)

        // Not a first withdrawal: the choice shows the fee of the backend's quote.
        card(a, 1).performClick()
        val next = opened()
        assertEquals(InvoiceChoiceActivity::class.java.name, next.component!!.className)
        // Card 1 is the 1.00 amount, and no free reason is passed because this account is not on
        // its first withdrawal.
        assertEquals("1.00" to null, next.getStringExtra(InvoiceChoiceActivity.EXTRA_WITHDRAW_AMOUNT) to next.getStringExtra(InvoiceChoiceActivity.EXTRA_FREE_REASON))
        val fee = runBlocking { ApiProvider.getWithdrawFeeQuote("1.00").data!!.fee }
        assertEquals("手续费：${fee}元", start(InvoiceChoiceActivity::class.java, next).binding.tvUploadFee.text.toString())

        a.binding.tvRule.performClick()
        val rules = start(RuleActivity::class.java, nextStarted()!!)
        assertTrue(rules.binding.tvRules.text.contains("固定提现额度每日仅可择一使用一次"))
    }

    @Test
    fun aFirstWithdrawalGoesOnFeeFreeAsTheQuoteSays() {
        userWithMoney()
        // Built through a controller so the page can be recreated later in the test.
        val controller = Robolectric.buildActivity(WithdrawCashActivity::class.java).setup()
        val a = controller.get()
        idleUntil { frames(); cardsShown(a) && card(a, 0).findViewById<TextView>(R.id.tv_action).text == "立即提现" }
        card(a, 0).performClick()
        val next = opened()
        // The page recreated (a rotation on return) keeps its ViewModel but doesn't open the choice again.
        controller.recreate()
        frames()
        assertNull(nextStarted())
        assertEquals("0.30" to "first", next.getStringExtra(InvoiceChoiceActivity.EXTRA_WITHDRAW_AMOUNT) to next.getStringExtra(InvoiceChoiceActivity.EXTRA_FREE_REASON))
        val b = start(InvoiceChoiceActivity::class.java, next).binding
        // With the free reason "first", the choice shows a zero fee with its note and the full
        // 0.30 as net.
        assertEquals("手续费：0.00元（首次提现-免手续费）" to "0.30元", b.tvUploadFee.text.toString() to b.tvUploadNet.text.toString())
    }

    @Test
    fun refreshesOnReturnAndWithoutAlipayACardGoesToBindingFirst() {
        login()
        val controller = Robolectric.buildActivity(WithdrawCashActivity::class.java).setup()
        val a = controller.get()
        idleUntil { frames(); cardsShown(a) }
        // A plain new user has nothing to withdraw, so the first card is not usable yet.
        assertEquals("明日再来", card(a, 0).findViewById<TextView>(R.id.tv_action).text)

        // Reporting task 1 credits the wallet to 0.30, which the screen shows only once it
        // reloads.
        runBlocking { ApiProvider.reportTaskComplete(1, "5.00") }
        // Pausing and resuming the activity is what triggers that reload.
        controller.pause().resume()
        idleUntil { frames(); a.binding.tvWithdrawable.text == "0.30" && card(a, 0).findViewById<TextView>(R.id.tv_action).text == "立即提现" }
        card(a, 0).performClick()
        var next: Intent? = null
        idleUntil { next = nextStarted(); next != null }
        // With 0.30 withdrawable but no Alipay bound, the card leads to the binding screen instead
        // of the invoice choice.
        assertEquals(BindAlipayActivity::class.java.name, next!!.component!!.className)
        // A user without real name: the binding screen says so and closes.
        val bind = start(BindAlipayActivity::class.java, next)
        assertEquals("未获取到实名信息，请重新完成实名认证", toast())
        assertTrue(bind.isFinishing)
    }
}
