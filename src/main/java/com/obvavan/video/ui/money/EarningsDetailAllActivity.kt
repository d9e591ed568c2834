/*
 * Shows an earnings breakdown: the screen sizes a status-bar spacer and attaches a row adapter to
 * the list, then asks the view model to load earnings and redraws the total, column headers and
 * rows each time its shared data emits. rowAdapter is lateinit, so initView must assign it before
 * any emission reaches renderTab.
 */
package com.obvavan.video.ui.money

import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityEarningsDetailBinding
import com.obvavan.video.ui.money.adapter.EarningsRowAdapter
import com.obvavan.video.ui.money.model.EarningsTabData

/**
 * 收益明细 - 全部页面
 */
class EarningsDetailAllActivity : BaseActivity<ActivityEarningsDetailBinding, EarningsDetailVM>(
    EarningsDetailVM::class.java
) {

    override fun getViewBinding() = ActivityEarningsDetailBinding.inflate(layoutInflater)

    private lateinit var rowAdapter: EarningsRowAdapter

    override fun initView() {
        setupStatusBarSpace()
        rowAdapter = EarningsRowAdapter()
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = rowAdapter
        initClick()
    }

    override fun initData() {
        vm.loadEarnings()
        vm.shareData.observe(this) { data ->
            data ?: return@observe
            // The total comes from the col4 field of the total entry; a null total or col4 shows
            // an empty string.
            binding.tvAmount.text = data.total?.col4 ?: ""
            renderTab(data)
        }
    }

    private fun renderTab(data: EarningsTabData) {
        // 设置列头
        if (data.headers.size >= 4) {
            // Headers are applied only when there are at least four; fewer leaves the existing
            // header text untouched, and extras are ignored.
            binding.tvH1.text = data.headers[0]
            binding.tvH2.text = data.headers[1]
            binding.tvH3.text = data.headers[2]
            binding.tvH4.text = data.headers[3]
        }
        // 设置数据行
        rowAdapter.updateData(data.rows)
    }

    private fun initClick() {
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun isStatusBarDarkFont() = true

    private fun setupStatusBarSpace() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        val layoutParams = binding.statusBarSpace.layoutParams
        // Sizing the spacer to the status bar height keeps the content below the status bar.
        layoutParams.height = statusBarHeight
        binding.statusBarSpace.layoutParams = layoutParams
    }
}
