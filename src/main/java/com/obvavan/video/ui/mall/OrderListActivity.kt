/*
 * Shows the signed-in user's orders as a paged list, with four tabs that filter by status. Tab
 * clicks, pull-to-bottom scrolling and retry all call the view model's loadOrders with the current
 * status and a page number. The orderList observer either replaces or extends allItems, depending
 * on whether page is 1. Confirming receipt goes through a dialog, then the view model, and a
 * successful result reloads the list from page 1.
 */
package com.obvavan.video.ui.mall

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityOrderListBinding
import com.obvavan.video.impl.DialogClickListener
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.dialog.CommonDialog
import com.obvavan.video.ui.mall.adapter.OrderAdapter
import com.obvavan.video.ui.mall.model.Order
import com.obvavan.video.ui.mall.model.OrderStatus
import com.obvavan.video.utils.AppUtils

//订单列表页
class OrderListActivity : BaseActivity<ActivityOrderListBinding, OrderVM>(OrderVM::class.java) {
    override fun getViewBinding() = ActivityOrderListBinding.inflate(layoutInflater)
    override fun isStatusBarDarkFont() = true

    private var currentStatus: String? = null
    /**
     * Indexed by tab position 0–3; the null entry sends no status filter, which the "all" tab
     * uses.
     */
    private val tabs = listOf(null, OrderStatus.PENDING.code, OrderStatus.SHIPPED.code, OrderStatus.DONE.code)

    private var page = 1
    /**
     * Set only by loadMore and cleared on every result or refresh, so a scroll cannot fire a
     * second next-page request while one is pending.
     */
    private var isLoading = false
    private var hasMore = true
    /**
     * Mirrors what the adapter shows, so the observer can tell an empty screen from an empty next
     * page.
     */
    private val allItems = mutableListOf<Order>()
    private val adapter = OrderAdapter(
        { openDetail(it) },
        { confirmReceipt(it) }
    )

    override fun initView() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        binding.statusBarPlaceholder.layoutParams.height = statusBarHeight
        binding.statusBarPlaceholder.requestLayout()
        binding.ivBack.setOnClickListener { finish() }
        binding.tvAddressManage.setOnClickListener { startActivity(AddressListActivity::class.java) }
        binding.rvOrders.layoutManager = LinearLayoutManager(this)
        binding.rvOrders.adapter = adapter
        binding.rvOrders.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Triggers only when scrolling down and the list cannot move further toward the
                // end.
                if (dy > 0 && !rv.canScrollVertically(1)) loadMore()
            }
        })
        binding.statusView.setOnRetry { refresh() }
        binding.tvTabAll.setOnClickListener { switchTab(0) }
        binding.tvTabPending.setOnClickListener { switchTab(1) }
        binding.tvTabShipped.setOnClickListener { switchTab(2) }
        binding.tvTabDone.setOnClickListener { switchTab(3) }
    }

    override fun initData() {
        vm.orderList.observe(this) { result ->
            result.onLoading {
                // The full-screen spinner appears only when nothing is listed yet, so paging keeps
                // the current rows visible.
                if (allItems.isEmpty()) binding.statusView.showLoading()
            }.onSuccess { data ->
                isLoading = false
                hasMore = data.hasMore
                // Page 1 means a refresh or tab switch, so the list is replaced; later pages add
                // only their new rows to the adapter.
                if (page == 1) {
                    allItems.clear(); allItems.addAll(data.list); adapter.submit(allItems)
                } else {
                    allItems.addAll(data.list); adapter.append(data.list)
                }
                if (allItems.isEmpty()) binding.statusView.showEmpty("暂无订单")
                else binding.statusView.showContent()
            }.onError { _, msg ->
                isLoading = false
                // A failed next page is requested again on the next scroll.
                if (page > 1) page--
                // An error with an empty list shows the retry view; otherwise a toast keeps the
                // loaded orders on screen.
                if (allItems.isEmpty()) binding.statusView.showError(msg)
                else AppUtils.showToast(msg)
            }
        }
        vm.confirmResult.observe(this) { result ->
            // Cleared once handled, so a page recreated with this ViewModel doesn't toast and reload again
            result ?: return@observe
            vm.confirmResult.value = null
            result.onSuccess { AppUtils.showToast("已确认收货"); refresh() }
                .onError { _, msg -> AppUtils.showToast(msg) }
        }
        refresh()
    }

    private fun switchTab(index: Int) {
        currentStatus = tabs[index]
        listOf(binding.tvTabAll, binding.tvTabPending, binding.tvTabShipped, binding.tvTabDone)
            .forEachIndexed { i, tv ->
                tv.setTextColor(Color.parseColor(if (i == index) "#FE2342" else "#666666"))
                tv.typeface = if (i == index) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        refresh()
    }

    private fun refresh() {
        // Resetting page to 1 makes the next orderList success replace the list instead of
        // appending.
        page = 1; hasMore = true; isLoading = false
        vm.loadOrders(currentStatus, 1)
    }

    private fun loadMore() {
        if (!hasMore || isLoading) return
        isLoading = true
        // Pre-increment: with page at 1, this requests page 2 and leaves page at 2.
        vm.loadOrders(currentStatus, ++page)
    }

    private var lastDetailClickTime = 0L
    private fun openDetail(order: Order) {
        val now = System.currentTimeMillis()
        // Clicks less than 500 ms after the last accepted one are dropped, e.g. at 300 ms the
        // detail screen is not opened twice.
        if (now - lastDetailClickTime < 500) return
        lastDetailClickTime = now
        startActivity(OrderDetailActivity::class.java, OrderDetailActivity.EXTRA_ORDER_NO to order.orderNo)
    }

    private fun confirmReceipt(order: Order) {
        CommonDialog(this, "确认收货", "确认已收到商品？", "确认", "取消",
            object : DialogClickListener {
                override fun confirm(dialog: Dialog) {
                    dialog.dismiss()
                    // The confirmResult observer then toasts and refreshes, so the order's new
                    // status appears under the current tab.
                    vm.confirmReceipt(order.orderNo)
                }
            }
        ).show()
    }
}
