/*
 * Shows the detail screen for one order. initView reads the order number from the launching
 * intent, wires the back, after-sale and confirm buttons, and asks the view model to load that
 * order. initData observes two view-model results. A loaded order is cached in currentOrder and
 * drawn by render, while a load error shows its message and closes the screen. Confirming receipt
 * goes through a dialog before calling the view model, and a successful confirmation reloads the
 * same order so render redraws the status and the buttons.
 */
package com.obvavan.video.ui.mall

import android.app.Dialog
import android.graphics.Color
import android.view.View
import coil.load
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityOrderDetailBinding
import com.obvavan.video.impl.DialogClickListener
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.dialog.CommonDialog
import com.obvavan.video.ui.mall.model.Order
import com.obvavan.video.ui.mall.model.OrderStatus
import com.obvavan.video.ui.mall.model.yuanWithSymbol
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.toFullImageUrl
import com.obvavan.video.utils.WeChatShareUtils
import java.math.BigDecimal

class OrderDetailActivity : BaseActivity<ActivityOrderDetailBinding, OrderVM>(OrderVM::class.java) {

    companion object {
        const val EXTRA_ORDER_NO = "extra_order_no"
    }

    /**
     * Set only when a detail load succeeds and null until then, so confirmReceipt returns early if
     * tapped before the first render.
     */
    private var currentOrder: Order? = null

    override fun getViewBinding(): ActivityOrderDetailBinding = ActivityOrderDetailBinding.inflate(layoutInflater)

    override fun isStatusBarDarkFont(): Boolean = true

    override fun initView() {
        val orderNo = getStringExtra(EXTRA_ORDER_NO)

        // Sizes a placeholder view to the status bar height. requestLayout is needed because
        // changing layoutParams alone does not trigger a new measure pass.
        val statusH = ImmersionBar.getStatusBarHeight(this)
        binding.statusBarPlaceholder.layoutParams.height = statusH
        binding.statusBarPlaceholder.requestLayout()

        binding.ivBack.setOnClickListener { finish() }
        binding.btnAfterSale.setOnClickListener { afterSale() }
        binding.btnConfirm.setOnClickListener { confirmReceipt() }

        vm.loadDetail(orderNo)
    }

    override fun initData() {
        vm.orderDetail.observe(this) { result ->
            result.onLoading { showActivityLoading() }
                .onSuccess { o ->
                    hideActivityLoading()
                    currentOrder = o
                    render(o)
                }
                .onError { _, msg ->
                    hideActivityLoading()
                    AppUtils.showToast(msg)
                    // An error closes the screen, since there is no order to display.
                    finish()
                }
        }
        vm.confirmResult.observe(this) { result ->
            result.onSuccess {
                AppUtils.showToast("已确认收货")
                // Reloads using currentOrder's number, so render redraws the status, timestamps
                // and buttons from fresh data.
                currentOrder?.let { vm.loadDetail(it.orderNo) }
            }.onError { _, msg -> AppUtils.showToast(msg) }
        }
    }

    private fun render(order: Order) {
        val status = OrderStatus.from(order.status)

        binding.tvStatus.text = status.label
        binding.tvStatus.setTextColor(Color.parseColor(statusColor(status)))
        binding.tvStatusDesc.text = statusDesc(status)

        binding.ivImage.load(order.goodsCover.toFullImageUrl())
        binding.tvName.text = order.goodsName
        binding.tvMeta.text = "${order.unitPrice.yuanWithSymbol()} × ${order.quantity}"
        // The goods amount is computed locally as unit price times quantity, e.g. 12.50 × 3 =
        // 37.50. The total line instead shows order.totalAmount as given and is not summed here.
        binding.tvGoodsAmount.text = order.unitPrice.multiply(BigDecimal(order.quantity)).yuanWithSymbol()

        // Any freight that is zero or negative shows the free-shipping text instead of an amount.
        if (order.freightAmount > BigDecimal.ZERO) {
            binding.tvFreight.text = order.freightAmount.yuanWithSymbol()
            binding.tvFreight.setTextColor(Color.parseColor("#FF5722"))
        } else {
            binding.tvFreight.text = "包邮"
            binding.tvFreight.setTextColor(Color.parseColor("#0F7B4B"))
        }

        binding.tvTotal.text = order.totalAmount.yuanWithSymbol()

        if (status == OrderStatus.SHIPPED) {
            binding.llLogistic.visibility = View.VISIBLE
            // A null company or tracking number becomes empty text, so at worst the line is a
            // single space.
            binding.tvLogistic.text = "${order.logisticsCompany.orEmpty()} ${order.logisticsNo.orEmpty()}"
        } else {
            binding.llLogistic.visibility = View.GONE
        }

        if (order.remark.isNotBlank()) {
            binding.llNote.visibility = View.VISIBLE
            binding.tvNote.text = order.remark
        } else {
            binding.llNote.visibility = View.GONE
        }

        // Blank parts are dropped so no double spaces appear. For example, "A", "", "B", "C" joins
        // to "A B C". trim then removes the edge spaces left when the receiver, phone or address
        // is empty.
        val addrParts = listOf(order.province, order.city, order.district, order.detail)
            .filter { it.isNotBlank() }
            .joinToString(" ")
        binding.tvAddress.text = "${order.receiver} ${order.phone} $addrParts".trim()

        binding.tvOrderNo.text = "订单编号：${order.orderNo}"
        binding.tvCreateTime.text = "下单时间：${AppUtils.formatTimestamp(order.createdAt, "yyyy-MM-dd HH:mm")}"
        binding.tvShippedTime.text = "发货时间：${AppUtils.formatTimestamp(order.shippedAt, "yyyy-MM-dd HH:mm")}"
        // A timestamp of zero or less hides its row, though its text is still formatted first.
        binding.tvShippedTime.visibility = if (order.shippedAt > 0) View.VISIBLE else View.GONE
        binding.tvCompletedTime.text = "完成时间：${AppUtils.formatTimestamp(order.completedAt, "yyyy-MM-dd HH:mm")}"
        binding.tvCompletedTime.visibility = if (order.completedAt > 0) View.VISIBLE else View.GONE
        binding.tvCancelledTime.text = "取消时间：${AppUtils.formatTimestamp(order.cancelledAt, "yyyy-MM-dd HH:mm")}"
        binding.tvCancelledTime.visibility = if (order.cancelledAt > 0) View.VISIBLE else View.GONE

        // Confirm appears only for shipped orders, and after-sale appears for every status except
        // canceled. The bottom bar is therefore hidden only for canceled orders.
        val showConfirm = status == OrderStatus.SHIPPED
        val showAfterSale = status != OrderStatus.CANCELED
        binding.btnConfirm.visibility = if (showConfirm) View.VISIBLE else View.GONE
        binding.btnAfterSale.visibility = if (showAfterSale) View.VISIBLE else View.GONE
        binding.llBottom.visibility = if (showConfirm || showAfterSale) View.VISIBLE else View.GONE
    }

    private fun confirmReceipt() {
        // Captures the order at tap time, so the dialog's confirm sends that order's number even
        // if currentOrder changes while the dialog is open.
        val order = currentOrder ?: return
        CommonDialog(this, "确认收货", "确认已收到商品？", "确认", "取消", object : DialogClickListener {
            override fun confirm(dialog: Dialog) {
                dialog.dismiss()
                vm.confirmReceipt(order.orderNo)
            }
        }).show()
    }

    private fun afterSale() {
        WeChatShareUtils.jumpWorkWX("https://work.weixin.qq.com/kfid/YOUR_KF_ID")
    }

    /**
     * The when has no else branch, so it must cover every OrderStatus value; adding a status
     * requires a branch here and in statusDesc.
     */
    private fun statusColor(status: OrderStatus): String = when (status) {
        OrderStatus.PENDING -> "#2F6BFF"
        OrderStatus.SHIPPED -> "#B45309"
        OrderStatus.DONE -> "#0F7B4B"
        OrderStatus.CANCELED -> "#D64545"
    }

    private fun statusDesc(status: OrderStatus): String = when (status) {
        OrderStatus.PENDING -> "兑换成功，等待审核与发货"
        OrderStatus.SHIPPED -> "商品已发货，请注意查收"
        OrderStatus.DONE -> "订单已完成"
        OrderStatus.CANCELED -> "订单已取消，如有疑问请联系客服"
    }
}
