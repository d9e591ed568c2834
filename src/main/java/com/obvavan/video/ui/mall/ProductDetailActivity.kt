/*
 * Shows one mall product for exchange. initView wires the image pager, quantity stepper, address
 * card and detail WebView, then asks the view model for the product and the address list. initData
 * observes every view-model result. A product result runs render, which sets up the stepper and,
 * for newbie-gift or premium products, starts the qualification requests. Freight is requested
 * only when both a product and a selected address exist, so product rendering, address resolution
 * and stepper changes all go through refreshFreight. The exchange button is recomputed from the
 * product plus whichever qualification results have arrived, and both launchers come back by
 * reloading the address list.
 */
package com.obvavan.video.ui.mall

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityProductDetailBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.mall.adapter.ImagePagerAdapter
import com.obvavan.video.ui.mall.model.Address
import com.obvavan.video.ui.mall.model.MallCategory
import com.obvavan.video.ui.mall.model.MallQualification
import com.obvavan.video.ui.mall.model.NewbieGiftQualification
import com.obvavan.video.ui.mall.model.Product
import com.obvavan.video.ui.mall.model.yuanWithSymbol
import com.obvavan.video.ui.welfare.model.WelfareCenter
import com.obvavan.video.utils.AppUtils
import java.math.BigDecimal

/**
 * 商品详情页。
 * 结构：轮播图 1:1 固定 → 信息区白卡 → 数量选择器白卡 → 收货地址白卡(含运费) →
 *       图文详情区（HTML 片段，WebView 渲染）→ 底部兑换按钮。
 * 入参：extra_product_id（Long）。
 * 新手礼包额外显示新手赠礼权益指示区。
 */
class ProductDetailActivity : BaseActivity<ActivityProductDetailBinding, ProductDetailVM>(ProductDetailVM::class.java) {

    /**
     * Set only by a successful product result; until then refreshFreight, updateExchangeButton and
     * onExchangeClick all return early.
     */
    private var currentProduct: Product? = null

    /** 是否新手礼包；命中后单独拉取资格与签到进度。 */
    private var isNewbieGift: Boolean = false

    /** 是否高级商品；命中后拉取任务资格。 */
    private var isPremium: Boolean = false

    /** 高级商品资格；null 表示尚未返回或接口失败。 */
    private var mallQualify: MallQualification? = null

    /** 新手礼包资格（unlocked）。null 表示尚未返回或未拉取。 */
    private var qualification: NewbieGiftQualification? = null

    /** 7 日签到进度来源（welfare_center）。 */
    private var welfareCenter: WelfareCenter? = null

    /** 收货地址列表中当前选中的地址；null 表示尚未选中或未拉取。 */
    private var selectedAddress: Address? = null
    /**
     * Nonzero only after an ID comes back from the address list or the exchange page; while it is
     * 0 the address observer falls back to the default or first address without writing that
     * address's ID back here.
     */
    private var selectedAddressId: Long = 0

    /** 当前地址处于不可兑换区域；命中时点击兑换会被拦截。 */
    private var regionBlocked: Boolean = false

    /**
     * EXTRA_PRODUCT_ID is read by this screen and also forwarded to the exchange page together
     * with EXTRA_ADDRESS_ID.
     */
    companion object {
        const val EXTRA_PRODUCT_ID = "extra_product_id"
        const val EXTRA_ADDRESS_ID = "extra_address_id"
    }



    override fun getViewBinding(): ActivityProductDetailBinding = ActivityProductDetailBinding.inflate(layoutInflater)

    override fun initView() {
        val productId = getLongExtra(EXTRA_PRODUCT_ID)

        // 沉浸式状态栏：返回键 marginTop 加上系统线高度，避免被刘海 / 状态栏遮挡。
        val statusH = ImmersionBar.getStatusBarHeight(this)

        // 轮播图：1:1 正方形，宽=屏幕宽
        binding.vpImages.layoutParams =
            binding.vpImages.layoutParams.apply { height = AppUtils.getWindowWidth(this@ProductDetailActivity) }
        // The item count is read when a page is selected, so the callback follows whichever
        // adapter setupImagePager installed last; with a single image the indicator text is left
        // alone and stays hidden.
        binding.vpImages.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val size = binding.vpImages.adapter?.itemCount ?: 0
                // 页码指示器只在多张图时显示
                if (size > 1) {
                    binding.tvPageIndicator.text = "${position + 1}/$size"
                }
            }
        })
        // 返回按钮：把 marginTop 改成 statusH + 4dp。
        binding.ivBack.layoutParams = (binding.ivBack.layoutParams as FrameLayout.LayoutParams).apply {
            // statusH is in pixels, so the back button sits 4dp below the bottom edge of the
            // status bar.
            topMargin = statusH + AppUtils.dp2px(4f)
        }
        binding.ivBack.setOnClickListener { finish() }

        // 数量选择器：上限到达时 Toast 提示
        binding.stepper.setOnLimitReached { AppUtils.showToast("已达库存上限") }
        // 数量变化后重算运费：Stepper 内部只驱动数量，运费在此重拉一次。
        binding.stepper.setOnValueChanged {
            // Every quantity change sends a new freight request, because freight is priced for the
            // current quantity; it is a no-op until both product and address are known.
            refreshFreight()
        }

        // 兑换按钮 → ExchangeActivity。
        binding.btnExchange.setOnClickListener { onExchangeClick() }

        // 收货地址白卡：点击进入地址列表 select_mode，返回后刷新运费。
        binding.addrCell.setOnClickListener { openAddressList() }

        // WebView 初始配置：用于渲染图文详情（禁用放大缩小）。
        setupDetailWebView()

        // 首次拉取：商品详情 + 地址列表。
        vm.loadDetail(productId)
        // The two requests are independent; whichever result arrives second is the one whose
        // handler actually triggers the first freight request.
        vm.loadAddresses()
    }

    private fun setupDetailWebView() {
        binding.webDetail.apply {
            settings.javaScriptEnabled = true       // 渲染后需要执行 JS 测量高度
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true        // viewport 随父元素宽度
            settings.builtInZoomControls = false
            settings.displayZoomControls = false
            setBackgroundColor(Color.TRANSPARENT)

            // 关闭滚动条与回弹
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER

            webViewClient = object : WebViewClient() {
                // Runs once per loadDataWithBaseURL call, including the empty load for a blank
                // detail, so each load is measured twice: now and 500ms later.
                override fun onPageFinished(view: WebView?, url: String?) {
                    // WebView 渲染完后把实际 content 高度写回 WebView 自身的 layoutParams。
                    updateDetailHeight(view)
                    // 图片异步加载后高度还会变：补一次延迟测量（500ms 后再量一次）。
                    view?.postDelayed({ updateDetailHeight(view) }, 500)
                }
            }
        }
    }

    /**
     * 通过 WebView 注入 JS 量 body 高度，换算成像素后同步到 WebView 自身的 layoutParams。
     */
    private fun updateDetailHeight(view: WebView?) {
        // The callback receives the result as a string; null or non-numeric results and
        // non-positive heights leave the layout unchanged.
        view?.evaluateJavascript("document.body.scrollHeight") { result ->
            // JS 返回的是数字字符串，形如 "1234" 或 "1234.0"。
            val px = result?.trim()?.toFloatOrNull() ?: return@evaluateJavascript
            if (px <= 0f) return@evaluateJavascript
            // CSS pixels times density gives device pixels, e.g. a scrollHeight of 800 on a
            // 3.0-density screen sets the height to 2400.
            val heightPx = (px * resources.displayMetrics.density).toInt()
            val lp = view.layoutParams
            // Reassigning layoutParams only on change avoids a relayout when the delayed second
            // measurement matches the first.
            if (lp.height != heightPx) {
                lp.height = heightPx
                view.layoutParams = lp
            }
        }
    }

    override fun initData() {
        // A failed product load finishes the screen, because the rest of the page has nothing to
        // render without a product.
        vm.product.observe(this) { res ->
            res.onLoading { showActivityLoading() }
                .onSuccess { p ->
                    hideActivityLoading()
                    currentProduct = p
                    // Stored before render so that refreshFreight and updateExchangeButton, which
                    // render calls, can see the new product.
                    render(p)
                }
                .onError { _, msg ->
                    hideActivityLoading()
                    AppUtils.showToast(msg)
                    finish()  // 详情拉取失败直接退出
                }
        }

        // 新手礼包资格：失败时在进度文案处显示错误信息。
        vm.qualification.observe(this) { res ->
            res.onSuccess { q ->
                qualification = q
                // Both the progress text and the button depend on the qualification, so both are
                // redrawn.
                renderNewbieProgress()
                updateExchangeButton()
            }.onError { _, msg ->
                qualification = null
                binding.pbNewbieProgress.progress = 0
                binding.tvNewbieProgress.text = msg
                // With the qualification cleared, buttonState keeps a newbie-gift button disabled.
                updateExchangeButton()
            }
        }

        // welfare_center：仅用于显示 7 日签到进度，不参与按钮禁用判定；失败时置空重绘。
        vm.welfareCenter.observe(this) { res ->
            res.onSuccess { center ->
                welfareCenter = center
                // Welfare data only feeds the progress bar and text, so the button is not
                // refreshed here.
                renderNewbieProgress()
            }.onError { _, _ ->
                welfareCenter = null
                renderNewbieProgress()
            }
        }

        // 高级商品的任务达标判定；失败则置空，按钮保持禁用。
        vm.mallQualify.observe(this) { res ->
            res.onSuccess { q ->
                mallQualify = q
                // A premium product stays disabled until this result arrives with unlocked set.
                updateExchangeButton()
            }
                .onError { _, _ ->
                    mallQualify = null
                    updateExchangeButton()
                }
        }

        // 地址列表：定位选中地址或默认地址，刷新地址白卡与运费。
        vm.addressList.observe(this) { res ->
            res.onSuccess { list ->
                selectedAddress = when {
                    // Resolution order: an empty list gives no address; a remembered ID picks that
                    // exact address, or nothing if it is gone; otherwise the default address, then
                    // the first. E.g. remembered ID 5 with list IDs [3, 4] gives null, and the
                    // card asks for a selection.
                    list.isEmpty() -> null
                    selectedAddressId != 0L -> list.firstOrNull { it.id == selectedAddressId }
                    else -> list.firstOrNull { it.isDefault } ?: list.firstOrNull()
                }
                // When an address was found, renderAddress goes on to request freight.
                renderAddress()
            }.onError { _, _ ->
                selectedAddress = null
                renderAddress()
            }
        }

        // 运费结果：blocked → 区域受限文案；金额 <= 0 → "包邮"；其他 → "运费 X"。
        vm.freight.observe(this) { res ->
            res.onSuccess { freight ->
                regionBlocked = freight.blocked
                // The blocked flag is stored first because renderFreight checks it before the
                // amount.
                renderFreight(freight.freightAmount)
            }.onError { _, _ ->
                regionBlocked = false
                // On failure the region is treated as allowed, so onExchangeClick does not stop on
                // a stale blocked result.
                binding.tvFreight.visibility = View.GONE
            }
        }
    }

    /** 把当前选中的地址渲染到收货地址白卡。null → 提示「请选择收货地址」引导点击。 */
    private fun renderAddress() {
        val addr = selectedAddress
        if (addr == null) {
            binding.tvAddrName.text = "请选择收货地址"
            binding.tvAddrName.visibility = View.VISIBLE
            binding.tvAddrDetail.text = ""
            binding.tvFreight.visibility = View.GONE
            // The click is still stopped without an address, by the null-address check in
            // onExchangeClick.
            regionBlocked = false
        } else {
            binding.tvAddrName.visibility = View.GONE
            binding.tvAddrDetail.text = addr.fullAddress
            // 已选地址 → 触发运费重拉（商品已就绪时）。
            refreshFreight()
        }
    }

    /** 当商品 + 地址齐备时按当前数量拉一次运费；任一缺失时跳过避免无意义请求。 */
    private fun refreshFreight() {
        val product = currentProduct ?: return
        val addr = selectedAddress ?: return
        // The quantity comes from the stepper's current value, so the quoted freight matches the
        // number shown.
        vm.loadFreight(product.id, addr.id, binding.stepper.value)
    }

    /** 渲染运费显示：blocked > 包邮 > 具体金额 三档。 */
    private fun renderFreight(amount: String) {
        if (regionBlocked) {
            binding.tvFreight.text = "该区域无法兑换"
            binding.tvFreight.setTextColor(Color.parseColor("#DC2626"))
            binding.tvFreight.visibility = View.VISIBLE
            return
        }
        // An amount that does not parse counts as zero and shows as free shipping; only amounts
        // that parse and are positive reach the BigDecimal constructor below.
        val freight = amount.toBigDecimalOrNull() ?: BigDecimal.ZERO
        if (freight <= BigDecimal.ZERO) {
            binding.tvFreight.text = "包邮"
            binding.tvFreight.setTextColor(Color.parseColor("#0F7B4B"))
        } else {
            // E.g. "12.5" parses as positive and is shown through yuanWithSymbol after the freight
            // label.
            binding.tvFreight.text = "运费 ${BigDecimal(amount).yuanWithSymbol()}"
            binding.tvFreight.setTextColor(Color.parseColor("#FF5722"))
        }
        binding.tvFreight.visibility = View.VISIBLE
    }

    /** 跳转地址列表 select_mode（带回选中 ID）。 */
    private fun openAddressList() {
        val intent = Intent(this, AddressListActivity::class.java).apply {
            // The flag asks the list page for a selection; the chosen ID comes back through
            // addressLauncher.
            putExtra(AddressListActivity.EXTRA_SELECT_MODE, true)
        }
        addressLauncher.launch(intent)
    }

    /** 兑换按钮 → 跳转兑换确认页（ExchangeActivity）。
     * 前置校验：商品已兑完/未上架提示 Toast；新手礼包门槛未达由 updateExchangeButton 拦截；
     * 收货地址缺失或地区不允许 → Toast 拦截；通过后跳转确认页。 */
    private fun onExchangeClick() {
        val product = currentProduct ?: return
        // The checks run in order, and the first match shows its toast and stops. Qualification
        // gating is not repeated here, because a disabled button does not deliver clicks.
        when {
            product.isSoldOut -> { AppUtils.showToast("已兑完"); return }
            !product.isOnSale -> { AppUtils.showToast("商品已下架"); return }
            selectedAddress == null -> { AppUtils.showToast("请先选择收货地址"); return }
            regionBlocked -> { AppUtils.showToast("该区域无法兑换"); return }
        }
        startExchangeConfirm(product)
    }

    /**
     * 跳转兑换确认页（ExchangeActivity），带上商品 ID、数量与当前选中地址 ID。
     */
    private fun startExchangeConfirm(product: Product) {
        val intent = Intent(this, ExchangeActivity::class.java).apply {
            putExtra(EXTRA_PRODUCT_ID, product.id)
            putExtra(ExchangeActivity.EXTRA_QTY, binding.stepper.value)
            // This is the remembered ID, which is nonzero only after an explicit pick or a
            // returned result.
            putExtra(EXTRA_ADDRESS_ID, selectedAddressId)
        }
        exchangeLauncher.launch(intent)
    }

    // ─── ActivityResultLauncher ────────────────────────────────────
    /** 兑换页回调：带回的 ID 作为选中地址，并重拉地址列表。 */
    private val exchangeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // 记下带回的地址 ID 并刷新地址列表。
            result.data?.getLongExtra(AddressListActivity.EXTRA_RESULT_ID, -1L)?.takeIf { it >= 0L }?.let {
                // A missing extra yields -1, which is filtered out and keeps the previous
                // selection.
                selectedAddressId = it
            }
            // The list is reloaded even without a returned ID, so the card reflects any address
            // changes made on the exchange page.
            vm.loadAddresses()
        }
    }

    /** 地址列表回调：select_mode 的 extra_result_id = 用户选中的地址 ID。 */
    private val addressLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Same filtering as the exchange callback: a missing extra defaults to -1 and is
            // ignored.
            result.data?.getLongExtra(AddressListActivity.EXTRA_RESULT_ID, -1)
                ?.takeIf { it >= 0 }
                ?.let { selectedAddressId = it }
            // 重拉一遍列表：让 renderAddress 按新选中 ID 锁定显示对象。
            vm.loadAddresses()
        }
    }

    /**
     * Runs on every successful product result and resets all product-dependent state.
     */
    private fun render(p: Product) {
        // ── 轮播图：coverImages 优先；空时降级到 coverUrl。
        setupImagePager(p)

        // ── 基本信息
        binding.tvName.text = p.name
        binding.tvPrice.text = p.price.yuanWithSymbol()
        binding.tvStock.text = "可用库存：${p.stock}"

        // ── 图文详情
        renderDetail(p.detail)

        // ── 数量选择器
        // 新手礼包锁定为 1。
        if (p.isNewbieGift) {
            binding.stepper.reset(1, 1)
            binding.stepper.setLocked(true)
        } else {
            // 默认 1，库存作为上限；库存 <= 0 时上限兜底为 1
            binding.stepper.reset(1, p.stock.takeIf { it > 0 } ?: 1)
            binding.stepper.setLocked(false)
        }

        // ── 新手礼包权益指示区；资格需要单独拉取。
        isNewbieGift = p.isNewbieGift
        // The premium check is independent of isNewbieGift, so both flags can be true, and
        // buttonState then requires both qualifications.
        isPremium = p.category == MallCategory.PREMIUM.apiValue
        binding.newbieGiftArea.visibility = if (isNewbieGift) View.VISIBLE else View.GONE
        if (isNewbieGift) {
            // These loads run only for newbie gifts; for other products the qualification and
            // welfare fields keep their previous values.
            vm.loadQualification(p.id)
            // 同时拉 welfare_center 取 7 日签到进度（仅填 tvNewbieProgress；资格显示与按钮禁用解耦）。
            vm.loadWelfareCenter()
        }
        if (isPremium) {
            // 高级商品：清空旧资格后重新拉取。
            mallQualify = null
            // Clearing the old value first keeps the button disabled until the fresh result
            // arrives.
            vm.loadMallQualify()
        }
        // Called here so the sold-out and off-sale states show at once, before any qualification
        // returns.
        updateExchangeButton()

        // This covers the case where the address list resolved before the product arrived.
        refreshFreight()
    }

    /**
     * 轮播图数据：coverImages 去掉空白项；为空则只用 coverUrl，不含 coverUrl 时把它置首；
     * 最后再去掉空白项。页码指示器仅多图时显示。
     */
    private fun setupImagePager(p: Product) {
        // A null coverImages list is treated as empty.
        val images = p.coverImages?.filter { it.isNotBlank() }.orEmpty()
        val urls = when {
            images.isEmpty() -> listOf(p.coverUrl)
            // E.g. images ["a","b"] with coverUrl "c" give ["c","a","b"]; with coverUrl "a" the
            // list stays ["a","b"]; no images and a blank coverUrl give an empty list.
            !images.contains(p.coverUrl) -> listOf(p.coverUrl) + images
            else -> images
        }.filter { it.isNotBlank() }
        binding.vpImages.adapter = ImagePagerAdapter(urls)
        val multi = urls.size > 1
        binding.tvPageIndicator.visibility = if (multi) View.VISIBLE else View.GONE
        // A new adapter starts at position 0, so the label is reset to page 1.
        if (multi) binding.tvPageIndicator.text = "1/${urls.size}"
    }

    // ── 图文详情：把 HTML 片段包进带样式的页面，loadDataWithBaseURL 渲染；内容为空则清空。
    private fun renderDetail(html: String) {
        if (html.isBlank()) {
            // Loading empty content clears any detail left from an earlier render.
            binding.webDetail.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null)
            return
        }
        // baseUrl 用后端域名，便于相对路径生效。
        binding.webDetail.loadDataWithBaseURL(
            "https://api.shop-backend.example/",
            buildDetailHtml(html),
            "text/html",
            "UTF-8",
            null
        )
    }

    private fun buildDetailHtml(content: String): String {
        // The fragment is placed into the body as-is. The viewport disables user zoom, and the CSS
        // scales images to the page width, so the measured height follows the screen width.
        return """
        <html>
        <head>
        <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
        <style>
            body { margin:0; padding:0; font-size:14px; color:#666666; line-height:1.6; word-wrap:break-word; }
            img { max-width:100%; height:auto; display:block; margin:8px 0; }
            h4 { font-size:15px; color:#333333; margin:12px 0 6px; }
            p { margin:0 0 8px; }
        </style>
        </head>
        <body>$content</body>
        </html>
    """.trimIndent()
    }

    /**
     * 渲染顶部「新手赠礼进度」文案 + 进度条：
     * - 进度条 = welfare_center.streak (0..7)；max=7。
     * - 文案：4 档
     *   1. has_redeemed → "每个用户限兑1次，您已兑换过"
     *   2. benefit_used，或资格未返回且第 7 天节点 used=true → "7 天新手礼权益已使用"
     *   3. benefit_unlocked → "已连续完成 x/7 天，可兑换"
     *   4. 否则 → "已连续 x/7 天，邀请 y/z 位粉丝"（邀请数缺省 0，所需人数缺省 1）。
     */
    private fun renderNewbieProgress() {
        val center = welfareCenter
        // Clamped to the bar's range, e.g. 9 becomes 7 and -1 becomes 0; without welfare data the
        // bar shows 0.
        val streak = (center?.streak ?: 0).coerceIn(0, 7)
        binding.pbNewbieProgress.max = 7
        binding.pbNewbieProgress.progress = streak

        // The day-7 node only decides the text when no qualification is present.
        val day7Node = center?.nodes?.find { it.day == 7 }
        // The cases are checked in priority order, so hasRedeemed wins even if benefitUsed or
        // benefitUnlocked is also set.
        val text = when {
            qualification?.hasRedeemed == true -> "每个用户限兑1次，您已兑换过"
            qualification?.benefitUsed == true ||
                    (qualification == null && day7Node?.used == true) ->
                "7 天新手礼权益已使用"
            qualification?.benefitUnlocked == true -> "已连续完成 $streak/7 天，可兑换"
            else -> {
                val invited = center?.invited ?: 0
                // Missing invite counts show as 0 of 1.
                val required = center?.inviteRequired ?: 1
                "已连续 $streak/7 天，邀请 $invited/$required 位粉丝"
            }
        }
        binding.tvNewbieProgress.text = text
    }

    /** 按商品兑换资格状态刷新底部兑换按钮文案与可点状态；禁用时半透明。 */
    private fun updateExchangeButton() {
        // Without a product there is no status to show, so the button keeps its layout defaults.
        val p = currentProduct ?: return
        val (disabled, label) = buttonState(p)
        binding.btnExchange.isEnabled = !disabled
        // A disabled button is dimmed to half opacity, so its label can still be read.
        binding.btnExchange.alpha = if (disabled) 0.5f else 1f
        binding.btnExchange.text = label
    }

    /**
     * 计算兑换按钮的禁用/文案状态。优先级：
     * 1. 商品状态（已兑完 / 已下架）
     * 2. 新手礼包资格（null → 未拉取视为禁用；hasRedeemed → 已兑换；benefitUsed → 权益已使用；benefit_unlocked=false → 未达标）
     * 3. 高级商品资格（null → 禁用；unlocked=false → 任务未达标）
     * 4. 全部通过 → 立即兑换
     */
    private fun buttonState(p: Product): Pair<Boolean, String> {
        // 商品状态仍然优先级最高
        if (p.isSoldOut) return true to "已兑完"
        if (!p.isOnSale) return true to "已下架"

        // 新手礼包分支：未拉取到 qualification / 已兑换 / 权益已使用 / 未达标 → 均禁用。
        if (isNewbieGift) {
            val q = qualification
            // Before the qualification arrives, the button shows the normal label but stays
            // disabled, e.g. right after render calls loadQualification.
            if (q == null) return true to "立即兑换"
            if (q.hasRedeemed) return true to "已兑换"
            if (q.benefitUsed) return true to "权益已使用"
            if (!q.benefitUnlocked) return true to "未达成权益"
        }

        // 高级商品：用 mallQualify 判定；尚未返回时禁用。
        if (isPremium) {
            // Same rule for premium products: the label stays normal and the button is disabled
            // until mallQualify returns.
            val mq = mallQualify ?: return true to "立即兑换"
            if (!mq.unlocked) return true to "任务未达标"
        }

        // Reached only when the product is on sale and every qualification that applies has
        // passed.
        return false to "立即兑换"
    }

    /** 状态栏不使用深色字体图标。 */
    override fun isStatusBarDarkFont(): Boolean = false

}
