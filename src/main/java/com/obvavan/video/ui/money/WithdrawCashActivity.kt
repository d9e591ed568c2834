/*
 * The screen is driven by two ViewModel LiveData values. withdrawInfo fills the withdrawable
 * amount and the card list. feeQuote is requested when a card is tapped and leads either to the
 * invoice page or to a toast. feeQuote is handled as a one-shot event: the observer clears it
 * before acting on it.
 */
package com.obvavan.video.ui.money

import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityWithdrawCashBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.money.adapter.WithdrawCardAdapter
import com.obvavan.video.utils.AppUtils

/**
 * 提现：展示可提现金额与提现档位；未绑定支付宝先去绑定支付宝，否则取手续费报价后进入发票选择。
 * 每次回到本页（提现完成、绑定支付宝后）刷新。
 */
class WithdrawCashActivity : BaseActivity<ActivityWithdrawCashBinding, WithdrawVM>(WithdrawVM::class.java) {

    /**
     * The binding flag is read from the latest loaded info at tap time. If no info has arrived
     * yet, the tap is treated as unbound.
     */
    private val cardAdapter = WithdrawCardAdapter { item ->
        if (vm.withdrawInfo.value?.isBindZFB == true) {
            // 先取该金额的手续费报价，发票选择、上传与确认页按报价的免手续费原因展示
            vm.loadFeeQuote(item.amount)
        } else {
            // 绑定支付宝页需要实名姓名
            vm.loadRealName { startActivity(BindAlipayActivity::class.java, BindAlipayActivity.EXTRA_REAL_NAME to it) }
        }
    }

    override fun isStatusBarDarkFont() = true

    override fun getViewBinding() = ActivityWithdrawCashBinding.inflate(layoutInflater)

    override fun initView() {
        // The spacer takes the status bar's height so the content starts below it. requestLayout
        // applies the changed params.
        binding.statusBarSpace.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        binding.statusBarSpace.requestLayout()
        binding.ivBack.setOnClickListener { finish() }
        binding.tvRule.setOnClickListener { startActivity(RuleActivity::class.java) }
        binding.rvWithdraw.layoutManager = LinearLayoutManager(this)
        binding.rvWithdraw.adapter = cardAdapter
    }

    override fun initData() {
        vm.withdrawInfo.observe(this) { info ->
            binding.tvWithdrawable.text = info.withdrawable
            // A null withdrawal list shows as an empty list.
            cardAdapter.setData(info.withdrawal.orEmpty())
        }
        vm.feeQuote.observe(this) { result ->
            // A quote opens the choice once: cleared here, so a page recreated with this ViewModel doesn't open it again
            result ?: return@observe
            vm.feeQuote.value = null
            result.onSuccess { quote ->
                startActivity(InvoiceChoiceActivity::class.java, InvoiceChoiceActivity.EXTRA_WITHDRAW_AMOUNT to quote.amount,
                    InvoiceChoiceActivity.EXTRA_FREE_REASON to quote.freeReason)
            }.onError { _, msg -> AppUtils.showToast(msg) }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs after creation, so loading here covers the first display as well as
        // every return.
        vm.loadWithdrawInfo()
    }
}
