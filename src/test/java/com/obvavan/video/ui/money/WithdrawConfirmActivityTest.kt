/*
 * Holds helpers shared by the money tests (a funded user, a short main-looper step and a
 * RecyclerView row lookup) and tests the withdraw confirm screen. The confirm tests check that the
 * backend's fee quote replaces the preview, that a paid quote overrides a free reason passed in,
 * that confirming submits once and opens the status screen, and that a refused request shows the
 * server's message and leaves the page open.
 */
package com.obvavan.video.ui.money

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.widget.doAfterTextChanged
import com.obvavan.video.AppTest
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.ui.money.model.AlipayBindRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A new user with Alipay bound and the three tasks done (0.55 on the wallet, first withdrawal is fee-free). */
fun AppTest.userWithMoney() {
    login()
    runBlocking {
        (1..3).forEach { ApiProvider.reportTaskComplete(it, "5.00") }
        // Alipay is bound straight through ApiService, fetching the auth info and then binding
        // with a fixed auth code.
        ApiService.getInstance().getAlipayAuthInfo()
        ApiService.getInstance().bindAlipayAccount(AlipayBindRequest("auth-code"))
    }
}

/** Runs the main looper 20 ms on, so pending layout passes (RecyclerView rows) happen too. */
fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

/** Row [i] of [rv], scrolled into view. */
fun row(rv: androidx.recyclerview.widget.RecyclerView, i: Int): android.view.View {
    // Scrolling and then running frames lays the row out; the !! fails if no holder exists for
    // that position.
    rv.scrollToPosition(i)
    frames()
    return rv.findViewHolderForAdapterPosition(i)!!.itemView
}

class WithdrawConfirmActivityTest : AppTest() {

    @Test
    fun serverQuoteReplacesThePreviewAndConfirmSubmitsOnceThenShowsTheStatus() {
        userWithMoney()
        val a = start(WithdrawConfirmActivity::class.java, Intent().putExtra(WithdrawConfirmActivity.EXTRA_WITHDRAW_AMOUNT, "0.30"))
        val b = a.binding
        idleUntil { b.tvFee.text == "¥0.00" }
        assertEquals("（首次提现-免手续费）", b.tvFeeReason.text)
        assertEquals("¥0.30", b.tvNetAmount.text)

        val shown = mutableListOf<String>()
        // Every text the button takes is recorded, so a busy label that shows only briefly is
        // still seen.
        b.btnConfirm.doAfterTextChanged { shown += it.toString() }
        b.btnConfirm.performClick()
        // The stand-in may answer before the tap returns; only a page still waiting gets a second tap.
        if (!a.isFinishing) b.btnConfirm.performClick()
        idleUntil { a.isFinishing }
        assertEquals("提现申请中…", shown.first())
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        val status = nextStarted()!!
        assertEquals(WithdrawSuccessActivity::class.java.name, status.component!!.className)
        assertEquals("processing", status.getStringExtra(WithdrawSuccessActivity.EXTRA_STATUS))

        val records = runBlocking { ApiProvider.getWithdrawRecords(1, 20).data!!.list }
        assertEquals(listOf("0.30"), records.map { it.netAmount })
        // One 0.30 record, and 0.55 − 0.30 leaves 0.25 withdrawable.
        assertEquals("0.25", runBlocking { ApiProvider.getWalletInfo().data!!.withdrawable })
    }

    @Test
    fun aPaidQuoteReplacesTheFreeReasonThePageWasOpenedWith() {
        userWithMoney()
        // A withdrawal made directly beforehand means this one is not the first, so the quote
        // charges a fee.
        runBlocking { ApiService.getInstance().submitWithdraw("0.30") }
        val a = start(WithdrawConfirmActivity::class.java, Intent().putExtra(WithdrawConfirmActivity.EXTRA_WITHDRAW_AMOUNT, "100.00")
            .putExtra(WithdrawConfirmActivity.EXTRA_FREE_REASON, "first"))
        // Traced: 100.00 − 2.00 fee = 98.00 net, and the free reason passed in is hidden.
        idleUntil { a.binding.tvNetAmount.text == "¥98.00" }
        assertEquals("¥2.00", a.binding.tvFee.text)
        assertEquals(android.view.View.GONE, a.binding.tvFeeReason.visibility)
    }

    @Test
    fun refusedWithdrawalShowsTheServerMessage() {
        userWithMoney()
        // 5.00 exceeds the funded user's balance, so the backend refuses; the button then returns
        // to its normal label.
        val a = start(WithdrawConfirmActivity::class.java, Intent().putExtra(WithdrawConfirmActivity.EXTRA_WITHDRAW_AMOUNT, "5.00"))
        a.binding.btnConfirm.performClick()
        idleUntil { toast() == "可提现余额不足" }
        assertEquals("确认提现", a.binding.btnConfirm.text)
        assertFalse(a.isFinishing)
    }
}
