/*
 * Shows a two-column grid of products for one of two categories, loaded page by page from the view
 * model with server-side sorting, pull-to-refresh and loading of the next page when the list is
 * scrolled to its end. Every request goes through vm.loadProducts, and every result comes back
 * through the single vm.products observer in initData, which uses searchKeyword and page to decide
 * whether to replace or append to allItems and the adapter. Search is a separate mode: it fetches
 * one large first page with no category and filters the names locally. page, hasMore and isLoading
 * are shared by the load methods and the observer, so each request path resets them before it
 * calls the view model. The welfare badge count is requested again on every resume.
 */
package com.obvavan.video.ui.mall

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseFragment
import com.obvavan.video.databinding.FragmentMallBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.mall.adapter.ProductGridAdapter
import com.obvavan.video.ui.mall.model.MallCategory
import com.obvavan.video.ui.mall.model.Product
import com.obvavan.video.ui.video.GridSpacingDecoration
import com.obvavan.video.ui.welfare.WelfareCenterActivity
import com.obvavan.video.utils.AppUtils

/**
 * 商城页主界面
 *
 * 排序规则 (直接传给接口):
 *  - 默认 (DEFAULT): 不传排序参数
 *  - 销量 (SALES): sales
 *  - 价格 (PRICE_ASC / PRICE_DESC): price_asc / price_desc
 */
class MallFragment : BaseFragment<FragmentMallBinding, MallVM>(MallVM::class.java) {

    companion object {
        const val TAG = "MallFragment"
        /** 搜索时一次性拉取的商品数上限 */
        private const val SEARCH_FETCH_SIZE = 100
    }

    /**
     * Tab title sizes are assigned to TextView.textSize, which reads them as sp.
     */
    private val TAB_TEXT_SELECTED = 17f
    private val TAB_TEXT_NORMAL = 15f

    /** Tab：高级会员(默认选中) / 新人专享 */
    private val tabs = listOf(MallCategory.PREMIUM, MallCategory.NEWBIE)
    /**
     * Must match the tab that is styled as selected at start; switchTab replaces it by index into
     * tabs.
     */
    private var currentCategory: MallCategory = MallCategory.PREMIUM

    /** 排序类型 */
    private enum class SortType(val api: String?) {
        DEFAULT(null),
        SALES("sales"),
        PRICE_ASC("price_asc"),
        PRICE_DESC("price_desc")
    }

    /**
     * applySort returns early when the same value is chosen again, so renderSortBar and refresh
     * run only on a real change.
     */
    private var sortType: SortType = SortType.DEFAULT

    private val adapter = ProductGridAdapter { onProductClick(it) }
    /**
     * Mirrors what the adapter shows; whether it is empty decides between the full-screen loading,
     * error and empty states and a toast.
     */
    private val allItems = mutableListOf<Product>()
    /**
     * Number of the last page requested; the observer compares it with 1 to choose between replace
     * and append, so every new list request sets it to 1 first.
     */
    private var page = 1
    /**
     * Set only by loadMore and cleared by success, error, refresh and doSearch; it stops a second
     * next-page request while one is still pending.
     */
    private var isLoading = false
    private var hasMore = true

    private var searchKeyword: String = ""
    private var lastProductClickTime = 0L

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMallBinding =
        FragmentMallBinding.inflate(inflater, container, false)

    override fun isStatusBarDarkFont() = true

    override fun initView() {
        // 状态栏占位
        val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        binding.statusBarPlaceholder.layoutParams.height = statusBarHeight
        binding.statusBarPlaceholder.requestLayout()

        // 福利入口高度 = 状态栏高度 + 48dp
        val entryHeight = statusBarHeight + (48 * resources.displayMetrics.density).toInt()
        // For example, a 24 px status bar at density 3 gives 24 + 144 = 168 px.
        binding.entryWelfare.layoutParams.height = entryHeight
        binding.entryWelfare.requestLayout()

        // Tab：高级会员(默认选中) / 新人专享
        binding.tvTabPremium.setOnClickListener { switchTab(0) }
        binding.tvTabNewbie.setOnClickListener { switchTab(1) }

        // 会员福利中心入口
        binding.entryWelfare.setOnClickListener {
            startActivity(WelfareCenterActivity::class.java)
        }

        // 搜索
        binding.btnSearch.setOnClickListener { doSearch() }
        // Returning true consumes the search key; other IME actions fall through to default
        // handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
                true
            } else false
        }

        // 排序 Tab：默认 / 销量 / 价格 (价格再次点击切换升/降序)
        binding.tvSortDefault.setOnClickListener { applySort(SortType.DEFAULT) }
        binding.tvSortSales.setOnClickListener { applySort(SortType.SALES) }
        binding.tvSortPrice.setOnClickListener {
            applySort(
                when (sortType) {
                    // PRICE_ASC goes to PRICE_DESC; any other state, PRICE_DESC included, goes to
                    // PRICE_ASC, so the first tap on price always sorts ascending.
                    SortType.PRICE_ASC -> SortType.PRICE_DESC
                    else -> SortType.PRICE_ASC
                }
            )
        }

        // 初始排序栏状态
        renderSortBar()

        // 下拉刷新
        binding.swipeRefresh.setColorSchemeColors(Color.parseColor("#FE2342"))
        binding.swipeRefresh.setOnRefreshListener { refresh() }

        // 九宫格
        binding.rvProducts.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvProducts.adapter = adapter
        binding.rvProducts.addItemDecoration(GridSpacingDecoration(2, AppUtils.dp2px(8)))
        binding.rvProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Upward and horizontal scrolls are ignored; once the grid cannot scroll further
                // down, loadMore is called and its own guards drop the call during search, at the
                // end of the data or while a page is loading.
                if (dy <= 0) return
                // 搜索只读首页一次性结果，不加载更多
                if (!rv.canScrollVertically(1)) loadMore()
            }
        })

        binding.statusView.setOnRetry { refresh() }
    }

    override fun initData() {
        vm.products.observe(viewLifecycleOwner) { res ->
            res.onLoading {
                // The spinner appears only on an empty list, so items already shown stay visible
                // during a refresh or a next-page load.
                if (allItems.isEmpty()) binding.statusView.showLoading()
            }.onSuccess { data ->
                isLoading = false
                binding.swipeRefresh.isRefreshing = false

                // A keyword set by doSearch means this result is the large search batch, not a
                // category page.
                if (searchKeyword.isNotEmpty()) {
                    // 搜索模式：本地模糊匹配 (不区分大小写)
                    val filtered = data.list.filter { it.name.contains(searchKeyword, ignoreCase = true) }
                    allItems.clear()
                    allItems.addAll(filtered)
                    adapter.submit(allItems)
                    // Disables paging for search results together with the keyword check in
                    // loadMore.
                    hasMore = false
                    if (allItems.isEmpty()) binding.statusView.showEmpty("未找到相关商品")
                    else binding.statusView.showContent()
                } else {
                    hasMore = data.hasMore
                    if (page == 1) {
                        allItems.clear()
                        allItems.addAll(data.list)
                        adapter.submit(allItems)
                    } else {
                        allItems.addAll(data.list)
                        // Only the new items go to the adapter, while allItems keeps the full list
                        // for the empty check.
                        adapter.append(data.list)
                    }
                    if (allItems.isEmpty()) binding.statusView.showEmpty("即将上线，敬请期待！")
                    else binding.statusView.showContent()
                }
            }.onError { code, msg ->
                isLoading = false
                // A failed next page is requested again on the next scroll.
                if (page > 1) page--
                binding.swipeRefresh.isRefreshing = false
                // A full-screen error with retry is shown only when nothing is displayed;
                // otherwise the current list is kept and a toast is shown.
                if (allItems.isEmpty()) binding.statusView.showError(msg)
                else AppUtils.showToast(msg)
            }
        }

        // 会员福利中心：未领取数量 → 角标
        vm.welfareLockedCount.observe(viewLifecycleOwner) { count ->
            binding.tvWelfareDot.visibility = if (count > 0) View.VISIBLE else View.GONE
            // A count of 150 shows "99+"; a count of 0 or less hides the badge.
            binding.tvWelfareDot.text = if (count > 99) "99+" else count.toString()
        }

        // Called after both observers are registered, so the first result is received.
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // 每次回到页面都重新请求福利角标数量
        vm.loadWelfareLockedCount()
    }

    // ───────────────────────── Tab & Sort ─────────────────────────

    private fun switchTab(index: Int) {
        currentCategory = tabs[index]
        // 切 Tab 清空搜索
        searchKeyword = ""
        // Clearing the field does not start a search; refresh below reloads the new category.
        binding.etSearch.setText("")

        // Each tab gets red bold 17 sp text and a visible indicator when selected, or grey 15 sp
        // text with a hidden indicator otherwise.
        listOf(
            Triple(binding.tvTabPremium, binding.indicatorPremium, index == 0),
            Triple(binding.tvTabNewbie, binding.indicatorNewbie, index == 1)
        ).forEach { (text, indicator, selected) ->
            text.setTextColor(Color.parseColor(if (selected) "#FE2342" else "#666666"))
            text.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            text.textSize = if (selected) TAB_TEXT_SELECTED else TAB_TEXT_NORMAL
            indicator.visibility = if (selected) View.VISIBLE else View.GONE
        }
        refresh()
    }

    private fun applySort(type: SortType) {
        if (sortType == type) return
        sortType = type
        renderSortBar()
        refresh()     // 排序在服务端执行，切换后重新拉取
    }

    /**
     * Styles the three sort labels as selected or normal; the price label counts as selected for
     * either price direction.
     */
    private fun renderSortBar() {
        val normalColor = Color.parseColor("#666666")
        val selectedColor = Color.parseColor("#1A1F2E")

        fun renderText(text: TextView, selected: Boolean) {
            text.setTextColor(if (selected) selectedColor else normalColor)
            text.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        renderText(binding.tvSortDefault, sortType == SortType.DEFAULT)
        renderText(binding.tvSortSales, sortType == SortType.SALES)
        renderText(binding.tvSortPrice,
            sortType == SortType.PRICE_ASC || sortType == SortType.PRICE_DESC)

        val activeColor = Color.parseColor("#FE2342")
        val inactiveColor = Color.parseColor("#C8C8C8")
        // With PRICE_DESC, for example, the up arrow is grey and the down arrow is red; with
        // DEFAULT or SALES both arrows are grey.
        val upColor = if (sortType == SortType.PRICE_ASC) activeColor else inactiveColor
        val downColor = if (sortType == SortType.PRICE_DESC) activeColor else inactiveColor
        ImageViewCompat.setImageTintList(
            binding.ivPriceUp, ColorStateList.valueOf(upColor))
        ImageViewCompat.setImageTintList(
            binding.ivPriceDown, ColorStateList.valueOf(downColor))
    }

    // ───────────────────────── Load ─────────────────────────

    private fun refresh() {
        // Resets paging so the observer replaces the list; searchKeyword is left as it is.
        page = 1
        hasMore = true
        isLoading = false
        // 排序在服务端执行，分页大小用默认值
        if (searchKeyword.isNotEmpty()) vm.loadProducts(null, 1, SEARCH_FETCH_SIZE, sortType.api)
        else vm.loadProducts(currentCategory.apiValue, 1, sort = sortType.api)
    }

    private fun loadMore() {
        // Does nothing in search mode, after the last page, or while a request is pending.
        if (searchKeyword.isNotEmpty() || !hasMore || isLoading) return
        isLoading = true
        // The counter moves forward before the request, so the observer sees page > 1 and appends.
        page += 1
        vm.loadProducts(currentCategory.apiValue, page, sort = sortType.api)
    }

    // ───────────────────────── Search ─────────────────────────

    private fun doSearch() {
        // Leading and trailing spaces are trimmed, so a blank entry counts as empty and returns to
        // the category list.
        val keyword = binding.etSearch.text.toString().trim()
        if (keyword.isEmpty()) {
            // 清空搜索 → 恢复分类列表
            searchKeyword = ""
            refresh()
            return
        }
        searchKeyword = keyword
        // 拉取首页大批量数据后本地过滤
        page = 1
        // hasMore false together with the keyword check in loadMore keeps paging off for the
        // search result.
        hasMore = false
        isLoading = false
        binding.statusView.showLoading()
        // Null category, page 1 and up to SEARCH_FETCH_SIZE items; only that first batch is
        // searched, with the current sort applied.
        vm.loadProducts(null, 1, SEARCH_FETCH_SIZE, sortType.api)
    }

    private fun onProductClick(p: Product) {
        val now = System.currentTimeMillis()
        // A second tap within 500 ms of the last accepted tap is ignored, so only one detail
        // screen opens.
        if (now - lastProductClickTime < 500) return // 屏蔽双击
        lastProductClickTime = now
        startActivity(ProductDetailActivity::class.java) {
            // The detail screen receives only the product id under "extra_product_id".
            putExtra(ProductDetailActivity.EXTRA_PRODUCT_ID, p.id)
        }
    }
}
