/*
 * Opens the withdrawal status screen for each status the app sends and checks the title, the step
 * texts, the step tick alphas and the failure reason line.
 */
package com.obvavan.video.ui.money

import android.content.Intent
import android.os.Looper
import android.view.View
import com.obvavan.video.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class WithdrawSuccessActivityTest : AppTest() {

    /**
     * Every case shares the amount and timestamps; the main looper is then run three seconds on so
     * delayed view updates have happened before anything is read.
     */
    private fun status(status: String, remark: String = "") = start(
        WithdrawSuccessActivity::class.java,
        Intent().putExtra(WithdrawSuccessActivity.EXTRA_AMOUNT, "12.50")
            .putExtra(WithdrawSuccessActivity.EXTRA_STATUS, status)
            .putExtra(WithdrawSuccessActivity.EXTRA_CREATED_AT, "2024-01-01 10:00:00")
            .putExtra(WithdrawSuccessActivity.EXTRA_UPDATED_AT, "2024-01-01 10:01:00")
            .putExtra(WithdrawSuccessActivity.EXTRA_REMARK, remark)
    ).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) }.binding

    @Test
    fun titleAndStepsFollowTheStatus() {
        val ok = status("success")
        assertEquals(listOf("提现成功", "￥12.50", "12.50元提现申请", "支付宝到账成功", "2024-01-01 10:01:00"),
            listOf(ok.tvTitle, ok.tvAmount, ok.tvStep1Title, ok.tvStep3Title, ok.tvStep3Time).map { it.text.toString() })
        // Alpha 1 marks a step as reached and 0 as not reached.
        assertEquals(1f, ok.doneStep3.alpha)

        val failed = status("failed", "账户异常")
        assertEquals("提现失败", failed.tvTitle.text)
        assertEquals("支付宝未到账", failed.tvStep3Title.text)
        assertEquals(View.VISIBLE, failed.tvFailReason.visibility)
        // The remark appears as the failure reason, with a prefix.
        assertEquals("失败原因：账户异常", failed.tvFailReason.text)
        // A failure still counts step 2 as reached, but not step 3.
        assertEquals(1f, failed.doneStep2.alpha)
        assertEquals(0f, failed.doneStep3.alpha)

        val review = status("invoice_review")
        assertEquals("提现申请审核中", review.tvTitle.text)
        assertEquals("发票审核中，通过后打款", review.tvStep3Title.text)
        assertEquals(View.GONE, review.tvFailReason.visibility)

        val processing = status("processing")
        assertEquals("提现处理中", processing.tvTitle.text)
        assertEquals("支付宝到账处理中", processing.tvStep3Title.text)
    }
}
