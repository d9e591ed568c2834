package com.obvavan.video.ui.money

import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityWithdrawCashBinding
import com.obvavan.video.ui.money.adapter.WithdrawCardAdapter

/**
 * 提现：展示可提现金额与提现档位；未绑定支付宝先去绑定支付宝，否则进入发票选择。
 * 每次回到本页（提现完成、绑定支付宝后）刷新。
 */
class WithdrawCashActivity : BaseActivity<ActivityWithdrawCashBinding, WithdrawVM>(WithdrawVM::class.java) {

    private val cardAdapter = WithdrawCardAdapter { item ->
        if (vm.withdrawInfo.value?.isBindZFB == true) {
            startActivity(InvoiceChoiceActivity::class.java, InvoiceChoiceActivity.EXTRA_WITHDRAW_AMOUNT to item.amount)
        } else {
            // 绑定支付宝页需要实名姓名
            vm.loadRealName { startActivity(BindAlipayActivity::class.java, BindAlipayActivity.EXTRA_REAL_NAME to it) }
        }
    }

    override fun isStatusBarDarkFont() = true

    override fun getViewBinding() = ActivityWithdrawCashBinding.inflate(layoutInflater)

    override fun initView() {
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
            cardAdapter.setData(info.withdrawal.orEmpty())
        }
    }

    override fun onResume() {
        super.onResume()
        vm.loadWithdrawInfo()
    }
}
