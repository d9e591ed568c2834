/*
 * Drives the mall exchange confirmation screen. It reads the product id, quantity and a
 * preselected address from the intent, then asks ExchangeVM for the product, balance and
 * addresses. Freight is requested once both a product and an address are known, and the shown
 * total is recomputed whenever any of them changes. Confirming runs through a confirmation dialog,
 * a pay-password status check and a password sheet whose input is submitted as an ExchangeRequest.
 * Failures are routed by numeric code, or else by message keywords, to a toast, the identity page,
 * the password setup flow or the welfare-center dialog.
 */
package com.obvavan.video.ui.mall

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import androidx.activity.result.contract.ActivityResultContracts
import coil.load
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityExchangeBinding
import com.obvavan.video.impl.DialogClickListener
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.dialog.CommonDialog
import com.obvavan.video.ui.dialog.ExchangeConfirmDialog
import com.obvavan.video.ui.dialog.PayPasswordSheet
import com.obvavan.video.ui.mall.model.Address
import com.obvavan.video.ui.mall.model.ExchangeRequest
import com.obvavan.video.ui.mall.model.Product
import com.obvavan.video.ui.mall.model.yuanWithSymbol
import com.obvavan.video.ui.profile.IdentityInfoActivity
import com.obvavan.video.ui.profile.PayPasswordActivity
import com.obvavan.video.ui.welfare.WelfareCenterActivity
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.toFullImageUrl
import java.math.BigDecimal
import java.util.UUID

/**
 * 商城兑换确认页
 *
 *   1001 实名：toast + 跳 [IdentityInfoActivity]
 *   1002 未设支付密码：引导设置 / 1003 密码错误：toast
 *   1004/1005/1006/1007 余额/库存/新人/商城门槛：toast；1008 地区拦截：弹框引导去福利中心
 */
class ExchangeActivity : BaseActivity<ActivityExchangeBinding, ExchangeVM>(ExchangeVM::class.java) {

    companion object {
        const val EXTRA_PRODUCT_ID = "extra_product_id"
        const val EXTRA_QTY = "extra_qty"
        const val EXTRA_ADDRESS_ID = "extra_address_id"

        /**
         * handleExchangeError matches the exchange error code against these values; any other code
         * falls through to keyword matching on the message.
         */
        const val CODE_NOT_REAL_NAME = 1001
        const val CODE_PAY_PWD_NOT_SET = 1002
        const val CODE_PAY_PWD_WRONG = 1003
        const val CODE_BALANCE_INSUFFICIENT = 1004
        const val CODE_STOCK_INSUFFICIENT = 1005
        const val CODE_NEWBIE_NOT_QUALIFIED = 1006
        const val CODE_MALL_NOT_UNLOCKED = 1007
        const val CODE_REGION_BLOCKED = 1008
    }

    /** 状态栏使用深色字体 */
    override fun isStatusBarDarkFont() = true

    /**
     * Set only when the product load succeeds. Until then updateTotal and onConfirmClick return
     * early, and renderAddress does not request freight.
     */
    private var product: Product? = null

    private var productId: Long = 0
    private var qty: Int = 1
    /**
     * Zero is treated as no explicit choice, so address selection falls back to the default or
     * first entry. A nonzero id that is not in the list leaves selectedAddress null.
     */
    private var selectedAddressId: Long = 0
    private var selectedAddress: Address? = null
    /**
     * Both come from the last freight response and are reset to zero and false when no address is
     * selected or the freight call fails, so a stale block does not linger.
     */
    private var freightAmount: BigDecimal = BigDecimal.ZERO
    private var regionBlocked: Boolean = false

    /** 确认兑换后是否在等支付密码状态响应，收到响应后据此决定走设置引导还是唤起密码输入框 */
    private var awaitingPayPwdCheck = false

    /** 跳到地址列表的 launcher */
    private val addressLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // A missing result intent or extra yields -1, which counts as nothing picked.
            val id = data?.getLongExtra(AddressListActivity.EXTRA_RESULT_ID, -1L) ?: -1L
            if (id >= 0) selectedAddressId = id
            // 选中了地址，或地址有改动 → 重新拉取地址列表
            if (id >= 0 || (data?.getBooleanExtra(AddressListActivity.EXTRA_CHANGED, false) == true)) {
                // Reloading re-runs the selection in the addressList observer, which then
                // refetches freight through renderAddress.
                vm.loadAddresses()
                // 向上一页带回选中 id 或地址变更标记
                setResult(Activity.RESULT_OK, Intent().apply {
                    if (id >= 0) putExtra(AddressListActivity.EXTRA_RESULT_ID, id)
                    else putExtra(AddressListActivity.EXTRA_CHANGED, true)
                })
            }
        }
    }

    /** 未设置密码 → 跳设置支付密码页；成功设置后自动重开密码输入框 */
    private val payPwdLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Reopens the sheet directly, without another status check, once password setup
            // returns RESULT_OK.
            showPasswordSheet()
        }
    }

    override fun getViewBinding(): ActivityExchangeBinding = ActivityExchangeBinding.inflate(layoutInflater)

    override fun initView() {
        productId = getLongExtra(EXTRA_PRODUCT_ID)
        qty = getIntExtra(EXTRA_QTY, 1)
        selectedAddressId = getLongExtra(EXTRA_ADDRESS_ID)

        // 顶部占位高度设为状态栏高度
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // Resizes the existing layoutParams in place, so the requestLayout call below is needed
        // for the new height to apply.
        binding.statusBarPlaceholder.layoutParams.height = statusBarHeight
        binding.statusBarPlaceholder.requestLayout()

        binding.ivBack.setOnClickListener { finish() }

        // 收货地址 → 跳地址列表页（选用模式：回传选中 id）
        binding.addrCell.setOnClickListener { openAddressList() }

        binding.btnConfirm.setOnClickListener { onConfirmClick() }

        // The three loads are independent. Freight is requested by whichever of the product or
        // address observers finds the other already present, so it can be requested twice.
        vm.loadProduct(productId)
        vm.loadBalance()
        vm.loadAddresses()
    }

    override fun initData() {
        // A failed product load shows the message and closes the page, because nothing can be
        // exchanged without it.
        vm.product.observe(this) { result ->
            result.onSuccess { p ->
                product = p
                binding.ivImage.load(p.coverUrl.toFullImageUrl())
                binding.tvName.text = p.name
                // The meta line shows the unit price and the quantity, not the line total.
                binding.tvMeta.text = "${p.price.yuanWithSymbol()} × $qty"
                updateTotal()
                // 商品加载完且已选地址 → 拉运费
                selectedAddress?.let { vm.loadFreight(p.id, it.id, qty) }
            }.onError { _, msg -> AppUtils.showToast(msg); finish() }
        }

        vm.balance.observe(this) { r ->
            r.onSuccess { b ->
                binding.tvBalance.text = b.yuanWithSymbol()
            }
        }

        vm.addressList.observe(this) { r ->
            r.onSuccess { list ->
                // 传入/选中的 ID 优先；否则取 isDefault；否则取首条
                selectedAddress = when {
                    list.isEmpty() -> null
                    // With an explicit id there is no fallback. For example, ids [3, 5] with
                    // selected id 7 give null, and the page asks the user to choose an address.
                    selectedAddressId != 0L -> list.firstOrNull { it.id == selectedAddressId }
                    else -> list.firstOrNull { it.isDefault } ?: list.firstOrNull()
                }
                renderAddress()
            }
        }

        vm.freight.observe(this) { r ->
            r.onSuccess { f ->
                // freightAmount 为字符串，解析失败按 0
                freightAmount = f.freightAmount.toBigDecimalOrNull() ?: BigDecimal.ZERO
                regionBlocked = f.blocked
                renderFreight()
                updateTotal()
            }.onError { _, _ ->
                // 拉不到运费不阻断下单
                freightAmount = BigDecimal.ZERO
                // Clearing the block lets the confirm button proceed. The server can still reject
                // the exchange with 1008, which opens the region dialog.
                regionBlocked = false
                renderFreight()
                updateTotal()
            }
        }

        // Success opens the order detail page with the returned orderNo and closes this page.
        // Errors hide the loader before routing the code.
        vm.exchangeResult.observe(this) { r ->
            r.onLoading { showActivityLoading() }
                .onSuccess { result ->
                    hideActivityLoading()
                    AppUtils.showToast("兑换成功")
                    startActivity(OrderDetailActivity::class.java, OrderDetailActivity.EXTRA_ORDER_NO to result.orderNo)
                    finish()
                }
                .onError { code, msg ->
                    hideActivityLoading()
                    handleExchangeError(code, msg)
                }
        }

        vm.payPwdStatus.observe(this) { r ->
            if (!awaitingPayPwdCheck) return@observe
            // The flag is cleared before the result is handled, so even a failed check unlocks
            // onConfirmClick again.
            awaitingPayPwdCheck = false
            r.onSuccess { status ->
                if (status.pwdSet) showPasswordSheet() else showPayPasswordNotSetDialog()
            }.onError { _, _ ->
                // 查不到状态时不阻塞用户：走输入框，若真未设密码由 1002 再引导
                showPasswordSheet()
            }
        }
    }

    private fun renderAddress() {
        val addr = selectedAddress
        if (addr == null) {
            binding.tvAddrName.text = "请选择收货地址"
            binding.tvAddrDetail.text = ""
            // 无地址时不再显示上次运费/地区状态（避免过期「该区域无法兑换」残留）
            freightAmount = BigDecimal.ZERO
            regionBlocked = false
            renderFreight()
            updateTotal()
        } else {
            // Freight is refetched here only if the product has already loaded; otherwise the
            // product observer requests it.
            binding.tvAddrName.text = "${addr.receiver} ${addr.phone}"
            binding.tvAddrDetail.text = addr.fullAddress
            // 重新拉运费（地址变化也触发）
            product?.let { vm.loadFreight(it.id, addr.id, qty) }
        }
    }

    /** 三态：地区拦截 / 包邮（金额 ≤0）/ 显示运费金额 */
    private fun renderFreight() {
        when {
            regionBlocked -> {
                binding.tvFreight.text = "该区域无法兑换"
                binding.tvFreight.setTextColor(Color.parseColor("#DC2626"))
            }
            // compareTo is used instead of equals so that 0.00 counts as zero regardless of scale.
            // Negative amounts also show as free shipping.
            freightAmount.compareTo(BigDecimal.ZERO) <= 0 -> {
                binding.tvFreight.text = "包邮"
                binding.tvFreight.setTextColor(Color.parseColor("#0F7B4B"))
            }
            else -> {
                binding.tvFreight.text = freightAmount.yuanWithSymbol()
                binding.tvFreight.setTextColor(Color.parseColor("#FF5722"))
            }
        }
    }

    private fun updateTotal() {
        val p = product ?: return
        // Freight is added once, not per unit. For example, 9.90 × 3 + 6.00 = 35.70.
        val total = p.price.multiply(BigDecimal(qty)).add(freightAmount)
        binding.tvTotal.text = total.yuanWithSymbol()
    }

    /** 跳商城地址列表页（选用模式：带 result 回传选中 id） */
    private fun openAddressList() {
        val intent = Intent(this, AddressListActivity::class.java).apply {
            putExtra(AddressListActivity.EXTRA_SELECT_MODE, true)
        }
        addressLauncher.launch(intent)
    }

    /** 点击"确认兑换"：先二次确认弹框，确认后再进入支付密码流程 */
    private fun onConfirmClick() {
        // Ignores repeated taps while a status check is still pending.
        if (awaitingPayPwdCheck) return
        val p = product ?: return
        // Without an address the user gets a toast and the address list instead of the dialog.
        val addr = selectedAddress ?: run { AppUtils.showToast("请先选择收货地址"); openAddressList(); return }
        if (regionBlocked) { AppUtils.showToast("该区域无法兑换"); return }
        // Uses the same formula as updateTotal, so the dialog matches the shown total.
        val total = p.price.multiply(BigDecimal(qty)).add(freightAmount)
        ExchangeConfirmDialog(
            this,
            p.name,
            qty,
            total.yuanWithSymbol(),
            freightAmount.yuanWithSymbol(),
            addr.receiver,
            addr.phone,
            addr.fullAddress
        ) {
            // 用户确认后再进入支付密码流程
            awaitingPayPwdCheck = true
            // The payPwdStatus observer decides between the setup dialog and the password sheet.
            vm.loadPayPwdStatus()
        }.show()
    }

    private fun showPasswordSheet() {
        // Returns without showing anything if the address was cleared in the meantime.
        val addr = selectedAddress ?: return
        // Each password entry builds a fresh request with a new random UUID, so every retry after
        // a wrong password carries a distinct id. The product id comes from the intent, not from
        // the loaded product.
        val sheet = PayPasswordSheet(this, "输入支付密码") { pwd ->
            val req = ExchangeRequest(
                productId,
                qty,
                addr.id,
                UUID.randomUUID().toString(),
                pwd
            )
            vm.submit(req)
        }
        sheet.show()
    }

    /**
     * A wrong password only toasts, so the user starts over from the confirm button and passes the
     * status check again.
     */
    private fun handleExchangeError(code: Int, msg: String) {
        when (code) {
            CODE_NOT_REAL_NAME -> { AppUtils.showToast(msg); startActivity(IdentityInfoActivity::class.java) }
            CODE_PAY_PWD_NOT_SET -> showPayPasswordNotSetDialog()
            CODE_PAY_PWD_WRONG -> { AppUtils.showToast(msg) }   // 不自动重开弹框，让用户手动再点确认再输
            CODE_BALANCE_INSUFFICIENT, CODE_STOCK_INSUFFICIENT, CODE_NEWBIE_NOT_QUALIFIED, CODE_MALL_NOT_UNLOCKED -> AppUtils.showToast(msg)
            CODE_REGION_BLOCKED -> showRegionBlockedDialog(msg)
            else -> {
                // 其它 code 按消息关键词兜底
                handleExchangeErrorByMsg(msg)
            }
        }
    }

    /** 按消息关键词兜底分流 */
    private fun handleExchangeErrorByMsg(msg: String) = when {
        // Branch order matters. The wrong-password test runs before the setup test, so a message
        // containing "密码", "设置" and "错误" only toasts.
        msg.contains("实名", ignoreCase = true) -> { AppUtils.showToast(msg); startActivity(IdentityInfoActivity::class.java) }
        msg.contains("密码", ignoreCase = true) && (msg.contains("错误", ignoreCase = true) || msg.contains("不正确", ignoreCase = true)) -> AppUtils.showToast(msg)
        msg.contains("设置", ignoreCase = true) && msg.contains("密码", ignoreCase = true) -> showPayPasswordNotSetDialog()
        msg.contains("区域", ignoreCase = true) || msg.contains("无法兑换", ignoreCase = true) -> showRegionBlockedDialog(msg)
        else -> AppUtils.showToast(msg)
    }

    /** 地区拦截：弹框引导去福利中心领免手续费券 */
    private fun showRegionBlockedDialog(msg: String) {
        // Only the confirm action is wired. Cancelling just closes the dialog.
        CommonDialog(
            this,
            "无法兑换",
            "您所在区域无法兑换新手好礼。若已完成 7 天任务且未兑换过新手礼，可将该权益转为 1 张提现免手续费券（提现时自动抵扣本单手续费）。",
            "去福利中心",
            "取消",
            object : DialogClickListener {
                override fun confirm(dialog: Dialog) {
                    dialog.dismiss()
                    startActivity(WelfareCenterActivity::class.java)
                }
            }
        ).apply { setOnCancelListener { } }.show()
    }

    /** 支付密码未设置 → 弹框引导去设置；设置完成后自动重开密码输入框 */
    private fun showPayPasswordNotSetDialog() {
        // Confirming launches PayPasswordActivity through payPwdLauncher, so a successful setup
        // reopens the password sheet.
        CommonDialog(
            this,
            "提示",
            "您还没有设置支付密码，请先设置支付密码",
            "去设置",
            "取消",
            object : DialogClickListener {
                override fun confirm(dialog: Dialog) {
                    dialog.dismiss()
                    payPwdLauncher.launch(Intent(this@ExchangeActivity, PayPasswordActivity::class.java))
                }
            }
        ).show()
    }
}
