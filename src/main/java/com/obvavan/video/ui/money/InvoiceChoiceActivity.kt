/*
 * Lets the user choose between withdrawing with an uploaded invoice or without one, where labor
 * income tax is withheld, and shows the fee and net payout for each choice. initView parses and
 * validates the amount extra before anything else, then selects the invoice option, and
 * selectOption rebuilds the labels from withdrawAmount and freeReason. goNext opens either
 * InvoiceUploadActivity or WithdrawConfirmActivity through childLauncher. When either returns
 * RESULT_OK, this screen passes RESULT_OK up and closes.
 */
package com.obvavan.video.ui.money

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.R
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityInvoiceChoiceBinding
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.LaborIncomeTaxCalculator
import com.obvavan.video.utils.WithdrawFeeCalculator
import com.obvavan.video.utils.WithdrawFreeReason
import java.math.BigDecimal
import java.math.RoundingMode

class InvoiceChoiceActivity : BaseActivity<ActivityInvoiceChoiceBinding, WithdrawVM>(WithdrawVM::class.java) {

    companion object {
        const val EXTRA_WITHDRAW_AMOUNT = "extra_withdraw_amount"
        const val EXTRA_FREE_REASON = "extra_free_reason"
    }

    /**
     * Read once on first access; a non-null value is what marks the withdrawal as fee-free, and it
     * is forwarded unchanged to whichever screen comes next.
     */
    private val freeReason: String? by lazy {
        WithdrawFreeReason.normalized(intent.getStringExtra(EXTRA_FREE_REASON))
    }

    /**
     * Stays null until initView accepts a positive amount; every method that needs it returns
     * early while it is null.
     */
    private var withdrawAmount: BigDecimal? = null
    private var uploadInvoice = true

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. A cancelled child leaves the user on this screen to pick
     * again.
     */
    private val childLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun getViewBinding(): ActivityInvoiceChoiceBinding =
        ActivityInvoiceChoiceBinding.inflate(layoutInflater)

    override fun initView() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        binding.statusBarSpace.layoutParams.height = statusBarHeight
        binding.statusBarSpace.requestLayout()

        binding.ivBack.setOnClickListener { finish() }

        val raw = intent.getStringExtra(EXTRA_WITHDRAW_AMOUNT)
        // Blank, non-numeric, zero and negative inputs all end up in the rejection branch below.
        val parsed = raw?.trim()?.toBigDecimalOrNull()
        if (parsed == null || parsed.signum() <= 0) {
            AppUtils.showToast("提现金额无效，请返回重新选择")
            finish()
            return
        }
        // Rounds half up to cents, e.g. "10.005" becomes 10.01, so every amount shown and
        // forwarded has two decimals.
        withdrawAmount = parsed.setScale(2, RoundingMode.HALF_UP)
        binding.tvAmountText.text = "¥${withdrawAmount!!.toPlainString()}"

        binding.optionUpload.setOnClickListener { selectOption(true) }
        binding.optionNoInvoice.setOnClickListener { selectOption(false) }
        binding.btnNext.setOnClickListener { goNext() }

        // The invoice option is the default, and this call also fills in the fee labels for the
        // first time.
        selectOption(true)
    }

    private fun selectOption(useInvoice: Boolean) {
        uploadInvoice = useInvoice
        
        val isFeeFree = freeReason != null
        
        binding.optionUpload.setBackgroundResource(
            if (useInvoice) R.drawable.bg_invoice_option_selected else R.drawable.bg_invoice_option_normal,
        )
        binding.optionNoInvoice.setBackgroundResource(
            if (useInvoice) R.drawable.bg_invoice_option_normal else R.drawable.bg_invoice_option_selected,
        )
        binding.ivCheckUpload.setImageResource(
            if (useInvoice) R.drawable.ic_invoice_radio_on else R.drawable.ic_invoice_radio_off,
        )
        binding.ivCheckNoInvoice.setImageResource(
            if (useInvoice) R.drawable.ic_invoice_radio_off else R.drawable.ic_invoice_radio_on,
        )
        
        // The selection visuals above are updated even when there is no amount; only the money
        // text needs one.
        val amount = withdrawAmount ?: return
        // If the calculator throws, the result is null and the labels fall back to a zero fee and
        // zero net instead of crashing.
        val fee = runCatching { WithdrawFeeCalculator.calculate(amount, isFeeFree) }.getOrNull()
        
        binding.tvUploadFee.text = if (fee == null) {
            "手续费：0.00元"
        } else {
            if (isFeeFree) {
                val reasonText = WithdrawFreeReason.label(freeReason)
                "手续费：0.00元（${reasonText ?: "免手续费"}）"
            } else {
                "手续费：${fee.fee.toPlainString()}元"
            }
        }
        binding.tvUploadNet.text = if (fee == null) "0.00元" else "${fee.net.toPlainString()}元"

        // Tax breakdown only applies when withdrawing without an invoice
        val tax = if (useInvoice) null else calculateTax()
        binding.llTaxDetail.visibility = if (tax == null) View.GONE else View.VISIBLE
        if (tax != null) {
            // The fee is applied to the after-tax amount rather than the gross, so tvTaxNet shows
            // what arrives after both tax and fee are deducted.
            val taxFee = runCatching { WithdrawFeeCalculator.calculate(tax.netAmount, isFeeFree) }.getOrNull()
            
            binding.tvTaxIncome.text = "¥${tax.income.toPlainString()}"
            binding.tvTaxAmount.text = "-¥${tax.tax.toPlainString()}"
            binding.tvTaxAfterTax.text = "¥${tax.netAmount.toPlainString()}"
            binding.tvTaxFee.text = if (taxFee == null) "-¥0.00" else "-¥${taxFee.fee.toPlainString()}"
            binding.tvTaxNet.text = if (taxFee == null) "¥0.00" else "¥${taxFee.net.toPlainString()}"
            
            // The reason line appears only when the withdrawal is fee-free and the reason has a
            // label; otherwise it is cleared and hidden.
            if (isFeeFree) {
                val reasonText = WithdrawFreeReason.label(freeReason)
                binding.tvTaxFreeReason.text = if (reasonText != null) "（$reasonText）" else ""
                binding.tvTaxFreeReason.visibility = if (reasonText != null) View.VISIBLE else View.GONE
            } else {
                binding.tvTaxFreeReason.text = ""
                binding.tvTaxFreeReason.visibility = View.GONE
            }
        }
    }

    /**
     * Returns null when there is no amount or the tax calculator throws. Both selectOption and
     * goNext use it, so the preview and the submitted figures come from the same calculation.
     */
    private fun calculateTax(): LaborIncomeTaxCalculator.Result? {
        val amount = withdrawAmount ?: return null
        return runCatching { LaborIncomeTaxCalculator.calculate(amount) }.getOrNull()
    }

    private fun goNext() {
        val amount = withdrawAmount ?: return
        if (uploadInvoice) {
            val intent = Intent(this, InvoiceUploadActivity::class.java).apply {
                putExtra(EXTRA_WITHDRAW_AMOUNT, amount.toPlainString())
                putExtra(EXTRA_FREE_REASON, freeReason)
            }
            childLauncher.launch(intent)
        } else {
            val tax = calculateTax()
            // Stops here if no tax result exists or nothing is left after tax.
            if (tax == null || tax.netAmount.signum() <= 0) {
                AppUtils.showToast("提现金额无效，请返回重新选择")
                return
            }
            // Repeats the fee-on-after-tax calculation used in selectOption, so the confirm screen
            // gets the same net the preview showed, and a zero or negative net is rejected.
            val taxFee = runCatching { WithdrawFeeCalculator.calculate(tax.netAmount, freeReason != null) }.getOrNull()
            if (taxFee == null || taxFee.net.signum() <= 0) {
                AppUtils.showToast("提现金额过低，扣除手续费后无法到账")
                return
            }
            val intent = Intent(this, WithdrawConfirmActivity::class.java).apply {
                // On this path EXTRA_WITHDRAW_AMOUNT holds the after-tax amount and the gross goes
                // under its own key. On the invoice path the same extra holds the gross.
                putExtra(EXTRA_WITHDRAW_AMOUNT, tax.netAmount.toPlainString())
                putExtra(WithdrawConfirmActivity.EXTRA_ORIGINAL_AMOUNT, amount.toPlainString())
                putExtra(WithdrawConfirmActivity.EXTRA_TAX_AMOUNT, tax.tax.toPlainString())
                putExtra(EXTRA_FREE_REASON, freeReason)
                putExtra(WithdrawConfirmActivity.EXTRA_TAX_HINT, "已按劳务报酬预扣个人所得税 ¥${tax.tax.toPlainString()}")
            }
            childLauncher.launch(intent)
        }
    }
    override fun isStatusBarDarkFont() = true
}
