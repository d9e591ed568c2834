/*
 * Covers the invoice choice screen: the fee preview for the invoice route, the tax breakdown shown
 * once no invoice is chosen, the amounts handed on to the confirm screen and the result passed
 * back up, plus refusal of an invalid amount and of a net that is too low.
 */
package com.obvavan.video.ui.money

import android.app.Activity
import android.content.Intent
import android.view.View
import com.obvavan.video.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class InvoiceChoiceActivityTest : AppTest() {

    private fun choice(amount: String?) = start(
        InvoiceChoiceActivity::class.java,
        Intent().putExtra(InvoiceChoiceActivity.EXTRA_WITHDRAW_AMOUNT, amount)
    )

    @Test
    fun previewsFeeAndTaxAndGoesOnWithoutInvoiceAndPassesTheResultUp() {
        login()
        val a = choice("5000")
        val b = a.binding
        assertEquals("手续费：7.50元", b.tvUploadFee.text)
        // Traced: 5000 less the 7.50 fee gives 4992.50.
        assertEquals("4992.50元", b.tvUploadNet.text)
        assertEquals(View.GONE, b.llTaxDetail.visibility)

        b.optionNoInvoice.performClick()
        assertEquals(View.VISIBLE, b.llTaxDetail.visibility)
        // Traced: 5000 − 800 tax = 4200 after tax, and 4200 − 6.30 fee = 4193.70 net.
        assertEquals(listOf("¥5000.00", "-¥800.00", "¥4200.00", "-¥6.30", "¥4193.70"),
            listOf(b.tvTaxIncome, b.tvTaxAmount, b.tvTaxAfterTax, b.tvTaxFee, b.tvTaxNet).map { it.text.toString() })

        b.btnNext.performClick()
        val next = nextStarted()!!
        assertEquals(WithdrawConfirmActivity::class.java.name, next.component!!.className)
        // The confirm screen gets the after-tax amount to withdraw, with the original amount and
        // the tax as separate extras.
        assertEquals("4200.00", next.getStringExtra(WithdrawConfirmActivity.EXTRA_WITHDRAW_AMOUNT))
        assertEquals("5000.00", next.getStringExtra(WithdrawConfirmActivity.EXTRA_ORIGINAL_AMOUNT))
        assertEquals("800.00", next.getStringExtra(WithdrawConfirmActivity.EXTRA_TAX_AMOUNT))
        // Feeding RESULT_OK back as if the confirm screen had returned must make this screen
        // finish with the same result.
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, null)
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test
    fun invalidAmountAndTooLowNetAreRefused() {
        login()
        // An amount of 0 makes the screen close at once.
        assertTrue(choice("0").isFinishing)
        assertEquals("提现金额无效，请返回重新选择", toast())

        val low = choice("1.00")
        low.binding.optionNoInvoice.performClick()
        allowToast()
        low.binding.btnNext.performClick()
        assertEquals("提现金额过低，扣除手续费后无法到账", toast())
        assertEquals(null, nextStarted())
    }
}
