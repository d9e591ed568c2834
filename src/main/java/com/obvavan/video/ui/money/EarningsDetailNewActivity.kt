/*
 * Shows a user's coin earnings, cash earnings and withdrawal records as three tabs that share one
 * RecyclerView. A tab click runs switchTab, which records currentTab, restyles the tab headers,
 * swaps the adapter and asks the ViewModel for a first page. Results come back through the
 * LiveData observers set up in initData, and currentTab decides whether each first page or
 * appended page reaches the visible list. Scrolling near the bottom asks for the next page of
 * whichever tab is shown.
 */
package com.obvavan.video.ui.money

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityEarningsDetailNewBinding
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.money.adapter.EarningsDetailAdapter
import com.obvavan.video.ui.money.adapter.WithdrawRecordAdapter
import com.obvavan.video.ui.money.model.EarningsSourceType
import com.obvavan.video.utils.AppUtils

class EarningsDetailNewActivity :
    BaseActivity<ActivityEarningsDetailNewBinding, EarningsDetailVM>(EarningsDetailVM::class.java) {
    private enum class DetailTab {
        COIN,
        CASH,
        WITHDRAW_RECORDS,
    }

    /**
     * Shared state read by the scroll listener and every observer to route results, so it must be
     * set before a load is started.
     */
    private var currentTab = DetailTab.COIN
    private val detailAdapter = EarningsDetailAdapter()
    /**
     * Tapping a withdrawal record opens WithdrawSuccessActivity with the record's fields passed as
     * intent extras.
     */
    private val withdrawRecordAdapter = WithdrawRecordAdapter {
        // Prefer the net amount; fall back to the gross amount when it is missing or blank
        val withdrawAmount = it.netAmount?.takeIf { amount -> amount.isNotBlank() } ?: it.amount
        startActivity(
            Intent(this, WithdrawSuccessActivity::class.java)
                .putExtra(WithdrawSuccessActivity.EXTRA_AMOUNT, withdrawAmount)
                .putExtra(WithdrawSuccessActivity.EXTRA_CREATED_AT, it.createdAt)
                .putExtra(WithdrawSuccessActivity.EXTRA_UPDATED_AT, it.updatedAt)
                .putExtra(WithdrawSuccessActivity.EXTRA_STATUS, it.status)
                .putExtra(WithdrawSuccessActivity.EXTRA_REMARK, it.remark)
        )
    }

    override fun getViewBinding() = ActivityEarningsDetailNewBinding.inflate(layoutInflater)

    override fun isStatusBarDarkFont() = true

    override fun initView() {
        setupStatusBarSpace()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = detailAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can trigger paging; upward scrolls and zero-distance calls
                // return early.
                if (dy <= 0) return
                // Load the next page once the remaining scroll distance is within 50dp
                val scrollRange = rv.computeVerticalScrollRange()
                // Pixel position of the viewport's bottom edge; the range above
                // is also in pixels, not items.
                val viewportBottom = rv.computeVerticalScrollOffset() + rv.computeVerticalScrollExtent()
                // Example: range 2000px, offset 1300px and extent 600px leave 100px, which is
                // within the limit when 50dp converts to 150px, so a page is requested.
                if ((scrollRange - viewportBottom) <= AppUtils.dp2px(50f)) {
                    if (currentTab == DetailTab.WITHDRAW_RECORDS) {
                        vm.loadMoreWithdrawRecords()
                    } else {
                        vm.loadMoreEarningsDetail()
                    }
                }
            }
        })
        initClick()
    }

    override fun initData() {
        vm.loadWallet()
        // Matches the default currentTab of COIN, so the first list shown is coin earnings.
        vm.loadEarningsDetail(EarningsSourceType.COIN)

        vm.walletInfo.observe(this) { result ->
            result.onSuccess { }
        }

        vm.earningsDetailList.observe(this) { result ->
            result.onSuccess {
                // The detail adapter is detached on the withdraw tab, so a late earnings response
                // must not toggle the empty label over the withdraw list.
                if (currentTab == DetailTab.WITHDRAW_RECORDS) return@onSuccess
                detailAdapter.setData(it.list)
                binding.tvEmpty.isVisible = it.list.isEmpty()
            }
        }

        vm.earningsDetailLoadMore.observe(this) { result ->
            result.onSuccess {
                // Appended pages are dropped on the withdraw tab; switching back reloads page one
                // anyway.
                if (currentTab != DetailTab.WITHDRAW_RECORDS) {
                    detailAdapter.appendData(it.list)
                }
            }
        }

        vm.withdrawRecords.observe(this) { result ->
            result.onSuccess {
                // Mirror of the earnings guard: withdraw results are ignored unless their adapter
                // is attached.
                if (currentTab != DetailTab.WITHDRAW_RECORDS) return@onSuccess
                withdrawRecordAdapter.setData(it.list)
                binding.tvEmpty.isVisible = it.list.isEmpty()
            }
        }

        vm.withdrawRecordsLoadMore.observe(this) { result ->
            result.onSuccess {
                if (currentTab == DetailTab.WITHDRAW_RECORDS) {
                    withdrawRecordAdapter.appendData(it.list)
                }
            }
        }
    }

    private fun switchTab(tab: DetailTab) {
        currentTab = tab
        // Exactly one of the three renderTab calls passes true, so only one header is bold with a
        // visible indicator.
        renderTab(binding.tvTabJbsy, binding.indicatorShare, tab == DetailTab.COIN)
        renderTab(binding.tvTabXjsy, binding.indicatorPromo, tab == DetailTab.CASH)
        renderTab(binding.tvTabWithdrawRecords, binding.indicatorWithdrawRecords, tab == DetailTab.WITHDRAW_RECORDS)
        binding.recyclerView.adapter = if (tab == DetailTab.WITHDRAW_RECORDS) {
            withdrawRecordAdapter
        } else {
            detailAdapter
        }
        // The empty label is shared by both adapters, so its text must follow the tab.
        binding.tvEmpty.text = if (tab == DetailTab.WITHDRAW_RECORDS) "暂无提现记录" else "暂无收益"
        // Hidden until the new first page arrives, so an empty state from the previous tab is not
        // shown meanwhile.
        binding.tvEmpty.isVisible = false
        when (tab) {
            DetailTab.COIN -> vm.loadEarningsDetail(EarningsSourceType.COIN)
            DetailTab.CASH -> vm.loadEarningsDetail(EarningsSourceType.CASH)
            DetailTab.WITHDRAW_RECORDS -> vm.loadWithdrawRecords()
        }
    }

    private fun renderTab(textView: TextView, indicator: View, selected: Boolean) {
        textView.setTextColor(Color.parseColor(if (selected) "#333333" else "#999999"))
        textView.setTypeface(if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        // INVISIBLE rather than GONE keeps each indicator's space, so the headers don't shift when
        // the selection changes.
        indicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    private fun initClick() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTabJbsy.setOnClickListener { switchTab(DetailTab.COIN) }
        binding.tvTabXjsy.setOnClickListener { switchTab(DetailTab.CASH) }
        binding.tvTabWithdrawRecords.setOnClickListener { switchTab(DetailTab.WITHDRAW_RECORDS) }
        binding.tvAll.setOnClickListener {
            startActivity(EarningsDetailAllActivity::class.java)
        }
    }

    private fun setupStatusBarSpace() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // Reassigning the same params object after changing its height makes the spacer take the
        // status bar height.
        binding.statusBarSpace.layoutParams = binding.statusBarSpace.layoutParams.also {
            it.height = statusBarHeight
        }
    }
}
