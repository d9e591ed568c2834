/*
 * Shows a wallet summary and a four-column earnings table with two tabs, all fed by one view
 * model. Both tab data sets and the wallet info are requested at the start. Each tab observer
 * draws only while its tab is selected, which isShareTab tracks. switchTab restyles both tab
 * headers and redraws from whatever value the selected LiveData already holds, so switching tabs
 * starts no new load. rowAdapter is lateinit and is set in initView, so renderTab needs initView
 * to have run first.
 */
package com.obvavan.video.ui.money

import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityEarningsDetailBinding
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.money.adapter.EarningsRowAdapter
import com.obvavan.video.ui.money.model.EarningsTabData

/**
 * 收益明细页面
 * - 日常分享/日常推广双 TAB 切换
 * - 累计/总计行
 */
class EarningsDetailActivity :
    BaseActivity<ActivityEarningsDetailBinding, EarningsDetailVM>(EarningsDetailVM::class.java) {

    private lateinit var rowAdapter: EarningsRowAdapter
    /**
     * Both data observers read this flag to decide which LiveData may draw into the shared table
     * views.
     */
    private var isShareTab = true  // true=日常分享, false=日常推广

    override fun getViewBinding(): ActivityEarningsDetailBinding =
        ActivityEarningsDetailBinding.inflate(layoutInflater)

    override fun initView() {
        setupStatusBarSpace()
        rowAdapter = EarningsRowAdapter()
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = rowAdapter
        initClick()
    }

    override fun initData() {
        // The loads start before the observers attach; LiveData delivers its latest value when an
        // observer attaches, so no result is missed.
        vm.loadEarnings()
        vm.loadWallet()

        // A result for the hidden tab is skipped here but stays in shareData, so switchTab can
        // draw it later.
        vm.shareData.observe(this) { data ->
            if (isShareTab && data != null) {
                renderTab(data)
            }
        }
        vm.promoData.observe(this) { data ->
            if (!isShareTab && data != null) {
                renderTab(data)
            }
        }
        vm.walletInfo.observe(this) { result ->
            result.onSuccess { wallet ->
                binding.tvAmount.text = wallet.totalEarnings
                // A plus sign is put in front as-is; for example, a yesterdayEarnings of "1.20"
                // shows as "+1.20".
                binding.tvYesterday.text = "+${wallet.yesterdayEarnings}"
                binding.tvMonth.text = "+${wallet.monthlyPayout}"
                binding.tvRate.text = wallet.promotionRate
            }
        }
    }

    private fun renderTab(data: EarningsTabData) {
        // 更新表头
        if (data.headers.size >= 4) {
            // Headers are replaced only when at least four are given. With fewer, the previous
            // tab's headers stay on screen, and any entries past the fourth are ignored.
            binding.tvH1.text = data.headers[0]
            binding.tvH2.text = data.headers[1]
            binding.tvH3.text = data.headers[2]
            binding.tvH4.text = data.headers[3]
        }
        // 更新数据行
        rowAdapter.updateData(data.rows)
        // 累计/总计行
        binding.tvAcc2.text = data.accumulated?.col2 ?: ""
        binding.tvAcc3.text = data.accumulated?.col3 ?: ""
        binding.tvAcc4.text = data.accumulated?.col4 ?: ""
        binding.tvTotal2.text = data.total?.col2 ?: ""
        binding.tvTotal3.text = data.total?.col3 ?: ""
        binding.tvTotal4.text = data.total?.col4 ?: ""
    }

    private fun switchTab(isShare: Boolean) {
        isShareTab = isShare
        // 分享 TAB
        binding.tvTabShare.setTextColor(
            if (isShare) android.graphics.Color.parseColor("#333333")
            else android.graphics.Color.parseColor("#999999")
        )
        binding.tvTabShare.typeface =
            if (isShare) android.graphics.Typeface.DEFAULT_BOLD
            else android.graphics.Typeface.DEFAULT
        binding.indicatorShare.visibility =
            if (isShare) android.view.View.VISIBLE else android.view.View.INVISIBLE

        // 推广 TAB
        binding.tvTabPromo.setTextColor(
            if (isShare) android.graphics.Color.parseColor("#999999")
            else android.graphics.Color.parseColor("#333333")
        )
        binding.tvTabPromo.typeface =
            if (!isShare) android.graphics.Typeface.DEFAULT_BOLD
            else android.graphics.Typeface.DEFAULT
        binding.indicatorPromo.visibility =
            if (!isShare) android.view.View.VISIBLE else android.view.View.INVISIBLE

        // This uses the cached value. If that tab's load has not finished yet, the value is null
        // and nothing is drawn until that tab's observer fires.
        val current = if (isShare) vm.shareData else vm.promoData
        current.value?.let { renderTab(it) }
    }

    private fun initClick() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tabDailyShare.setOnClickListener { switchTab(true) }
        binding.tabDailyPromo.setOnClickListener { switchTab(false) }
        binding.llDateRange.setOnClickListener { }
    }

    private fun setupStatusBarSpace() {
        val h = ImmersionBar.getStatusBarHeight(this)
        // The spacer is sized to the status bar height so the content starts below it; this
        // requires layoutParams to already exist from the layout.
        binding.statusBarSpace.layoutParams =
            binding.statusBarSpace.layoutParams.apply { height = h }
    }

    override fun isStatusBarDarkFont() = true
}
