/*
 * Shows a withdrawal confirmation screen. It reads the amounts, tax, free reason and tax hint from
 * the launching intent, renders a local fee preview, then replaces that preview with the backend
 * quote delivered through vm.feeQuote. The confirm button sends the stored amounts and the last
 * rendered fee to vm.submitWithdraw. vm.withdrawResult refreshes the button and, on success,
 * passes the data to the view model, returns RESULT_OK and closes. feeAmount is shared state:
 * renderQuote writes it and the click handler reads it, so the submitted fee is whichever quote
 * rendered last.
 */
package com.obvavan.video.ui.money

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityWithdrawConfirmBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.WithdrawFeeCalculator
import com.obvavan.video.utils.WithdrawFreeReason
import java.math.BigDecimal
import java.math.RoundingMode

class WithdrawConfirmActivity : BaseActivity<ActivityWithdrawConfirmBinding, WithdrawVM>(WithdrawVM::class.java) {

    /**
     * Intent extra keys; every value is read with getStringExtra and parsed here, so callers must
     * put strings.
     */
    companion object {
        const val EXTRA_WITHDRAW_AMOUNT = "extra_withdraw_amount"
        const val EXTRA_ORIGINAL_AMOUNT = "extra_withdraw_original_amount"
        const val EXTRA_FREE_REASON = "extra_free_reason"
        const val EXTRA_TAX_AMOUNT = "extra_withdraw_tax_amount"
        const val EXTRA_TAX_HINT = "extra_withdraw_tax_hint"
    }

    private var withdrawAmount: BigDecimal? = null
    private var originalAmount: BigDecimal? = null
    private var freeReason: String? = null
    private var taxAmount: BigDecimal? = null
    /**
     * Starts at zero and is overwritten by each renderQuote call.
     */
    private var feeAmount: BigDecimal = BigDecimal.ZERO

    override fun isStatusBarDarkFont() = true

    override fun getViewBinding() = ActivityWithdrawConfirmBinding.inflate(layoutInflater)

    override fun initView() {
        val statusH = ImmersionBar.getStatusBarHeight(this)
        binding.statusBarSpace.layoutParams.height = statusH
        binding.statusBarSpace.requestLayout()
        binding.ivBack.setOnClickListener { finish() }
        binding.tvChannel.text = "支付宝"

        // Example: " 12.345 " is trimmed, parsed to 12.345, passes the positive check and rounds
        // HALF_UP to 12.35; "0", "-1", "abc" or a missing extra give null.
        val amt = intent.getStringExtra(EXTRA_WITHDRAW_AMOUNT)
            ?.trim()?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
            ?.setScale(2, RoundingMode.HALF_UP)
        // An invalid amount closes the screen before any quote request is made or the click
        // listener is set.
        if (amt == null) {
            binding.btnConfirm.isEnabled = false
            AppUtils.showToast("提现金额无效")
            finish()
            return
        }
        withdrawAmount = amt
        // Not required to be positive; a missing or unparseable value falls back to amt.
        originalAmount = intent.getStringExtra(EXTRA_ORIGINAL_AMOUNT)
            ?.trim()?.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP) ?: amt
        // Zero or negative tax becomes null, so submit sends a null tax.
        taxAmount = intent.getStringExtra(EXTRA_TAX_AMOUNT)
            ?.trim()?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
            ?.setScale(2, RoundingMode.HALF_UP)
        freeReason = WithdrawFreeReason.normalized(
            intent.getStringExtra(EXTRA_FREE_REASON)
        )

        binding.tvAmountText.text = "¥${(originalAmount ?: amt).toPlainString()}"

        // 本地预览；后端报价返回后覆盖
        val quote = WithdrawFeeCalculator.calculate(amt, freeReason != null)
        renderQuote(quote.fee, quote.net)
        // 请求后端报价，覆盖本地预览
        vm.loadFeeQuote(amt.toPlainString())

        val taxHint = intent.getStringExtra(EXTRA_TAX_HINT)?.trim().orEmpty()
        binding.tvTaxHint.visibility = if (taxHint.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvTaxHint.text = taxHint

        binding.btnConfirm.setOnClickListener {
            // Drops taps while the view model reports a submission in progress.
            if (vm.isWithdrawing) return@setOnClickListener
            val amount = withdrawAmount ?: return@setOnClickListener
            vm.submitWithdraw(
                amount = amount.toPlainString(),
                originalAmount = (originalAmount ?: amount).toPlainString(),
                taxAmount = taxAmount?.toPlainString(),
                fee = feeAmount.toPlainString(),
            )
        }
    }

    override fun initData() {
        vm.feeQuote.observe(this) { result ->
            result.onSuccess { quote ->
                if (quote.isFree) {
                    val reason = quote.freeReason?.trim().orEmpty()
                    // A free quote with a blank reason keeps the current reason or falls back to
                    // "first", so a free label can still show; a non-free quote clears freeReason,
                    // so its fee is shown.
                    freeReason = if (reason.isEmpty()) {
                        freeReason ?: WithdrawFreeReason.FIRST
                    } else {
                        WithdrawFreeReason.normalized(reason)
                    }
                } else freeReason = null
                // An unparseable fee discards the whole quote and leaves the previous rendering.
                val fee = quote.fee.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP) ?: return@onSuccess
                // Without a usable net, it is derived from the amount, e.g. 100.00 minus fee 2.00
                // gives 98.00.
                val net = quote.net.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)
                    ?: (withdrawAmount ?: return@onSuccess).subtract(fee)
                renderQuote(fee, net)
            }
        }
        vm.withdrawResult.observe(this) { result ->
            updateSubmitState()
            result.onSuccess { data ->
                vm.handleSubmitSuccess(this, data)
                setResult(RESULT_OK)
                finish()
            }.onError { _, msg -> AppUtils.showToast(msg) }
        }
    }

    private fun renderQuote(fee: BigDecimal, net: BigDecimal) {
        feeAmount = fee
        val reasonText = WithdrawFreeReason.label(freeReason)
        // Whenever a free label exists the screen shows ¥0.00, while feeAmount still holds the
        // passed fee.
        binding.tvFee.text = if (reasonText != null) "¥0.00" else "¥${fee.toPlainString()}"
        binding.tvFeeReason.text = reasonText?.let { "（$it）" } ?: ""
        binding.tvFeeReason.visibility = if (reasonText != null) View.VISIBLE else View.GONE
        binding.tvNetAmount.text = "¥${net.toPlainString()}"
    }

    /**
     * Mirrors vm.isWithdrawing at the moment a result arrives, dimming the button and changing its
     * text while busy.
     */
    private fun updateSubmitState() {
        val busy = vm.isWithdrawing
        binding.btnConfirm.isEnabled = !busy
        binding.btnConfirm.alpha = if (busy) 0.6f else 1f
        binding.btnConfirm.text = if (busy) "提现申请中…" else "确认提现"
    }
}
