/*
 * Shows five drama lists as ViewPager2 pages, each with its own genre chip filter. `initData` asks
 * the view model for categories and all tab data, and its observers push each list, page append
 * and refresh flag into the pager adapter by tab index (0 to 4). The adapter's refresh and
 * load-more callbacks go back to the view model with that tab's entry in `currentChip`. Page
 * changes and chip clicks both read and write `currentChip`, so each tab keeps its own filter.
 * `pagerAdapter` is lateinit, so `setupViewPager` in `initView` has to run before any observer in
 * `initData` uses it.
 */
package com.obvavan.video.ui.discover

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.sdk.djx.model.DJXDrama
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.R
import com.obvavan.video.base.BaseFragment
import com.obvavan.video.databinding.FragmentDiscoverBinding
import com.obvavan.video.ui.discover.adapter.DiscoverTabPagerAdapter
import com.obvavan.video.ui.video.SearchActivity
import com.obvavan.video.ui.video.VideoPlayerActivity

class DiscoverFragment : BaseFragment<FragmentDiscoverBinding, DiscoverVM>(DiscoverVM::class.java) {

    companion object {
        const val TAG = "DiscoverFragment"
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDiscoverBinding.inflate(inflater, container, false)

    /**
     * Assigned only in `setupViewPager`; any access before that throws.
     */
    private lateinit var pagerAdapter: DiscoverTabPagerAdapter

    /** 动态生成的 chip TextView 列表 */
    private val chipViews = mutableListOf<TextView>()

    /** 每个 Tab 对应的当前选中子分类（"精选" 或具体分类名） */
    private val currentChip = MutableList(5) { "精选" }

    /**
     * List position must match the pager page index, because `setupTabs` and `updateTabStyle` use
     * the index as the page number. It is lazy so `binding` is read only after the view exists.
     */
    private val tabs by lazy {
        listOf(
            Triple(binding.tabRecommend,  binding.tvTabRecommend,  binding.indicatorRecommend),
            Triple(binding.tabNew,        binding.tvTabNew,        binding.indicatorNew),
            Triple(binding.tabRank,       binding.tvTabRank,       binding.indicatorRank),
            Triple(binding.tabCollection, binding.tvTabCollection, binding.indicatorCollection),
            Triple(binding.tabAi,         binding.tvTabAi,         binding.indicatorAi),
        )
    }

    override fun isStatusBarDarkFont() = true

    override fun initView() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        // Makes the placeholder exactly as tall as the status bar, so content starts below it.
        binding.statusBarPlaceholder.layoutParams.height = statusBarHeight
        binding.statusBarPlaceholder.requestLayout()

        binding.searchLl.setOnClickListener {
            val intent = Intent(requireActivity(), SearchActivity::class.java)
            // Passes on whatever hint is currently shown, which the recommend observer sets.
            intent.putExtra("hint_text", binding.searchHintTv.text)
            context?.startActivity(intent)
        }

        setupViewPager()
        setupTabs()
    }

    override fun initData() {
        vm.requestDramaCategoryList()
        vm.loadAllTabs()  // 拉取所有 Tab 数据

        // 桥接 LiveData → Adapter
        vm.recommendList.observe(viewLifecycleOwner) { list ->
            pagerAdapter.updateTab(0, list)
            // An empty recommend list falls back to the fixed hint "悬疑".
            binding.searchHintTv.text = list.firstOrNull()?.title ?: "悬疑"
        }
        vm.newList.observe(viewLifecycleOwner) { list ->
            pagerAdapter.updateTab(1, list)
        }
        vm.rankList.observe(viewLifecycleOwner) { list ->
            pagerAdapter.updateTab(2, list)
        }
        vm.collectionList.observe(viewLifecycleOwner) { list ->
            pagerAdapter.updateTab(3, list)
        }
        vm.aiDramaList.observe(viewLifecycleOwner) { list ->
            pagerAdapter.updateTab(4, list)
        }

        // 上拉加载追加
        vm.appendResult.observe(viewLifecycleOwner) { (tab, list) ->
            pagerAdapter.appendTab(tab, list)
        }

        // 刷新状态
        vm.refreshing.observe(viewLifecycleOwner) { (tab, refreshing) ->
            pagerAdapter.setRefreshing(tab, refreshing)
        }
    }

    override fun initObserver() {
        // Each new category list rebuilds every chip from scratch.
        vm.categoryList.observe(viewLifecycleOwner) { list ->
            buildChips(list)
        }
    }

    // ─────────────────────────────── ViewPager ───────────────────────────────

    private fun setupViewPager() {
        // The lambdas read `currentChip[tab]` when they are called, not when they are created, so
        // a refresh always uses the tab's latest filter.
        pagerAdapter = DiscoverTabPagerAdapter(
            onRefresh = { tab -> vm.refreshTab(tab, currentChip[tab]) },
            onLoadMore = { tab -> vm.loadMoreTab(tab, currentChip[tab]) },
        ) { drama ->
            startActivity(VideoPlayerActivity::class.java) {
                putExtra("drama_id", drama.id)
            }
        }

        binding.viewPager.adapter = pagerAdapter
        // Keeps up to three pages on each side of the current one, so with five tabs most pages
        // stay alive between switches.
        binding.viewPager.offscreenPageLimit = 3

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabStyle(position)
                // The chip bar shows only on tabs 1 and 3; tabs 0, 2 and 4 hide it.
                binding.chipsHs.visibility = when (position) {
                    0,
                    2,
                    4 -> View.GONE
                    else -> View.VISIBLE
                }
                pagerAdapter.notifyPageVisible(position)

                // 切换 Tab 时同步高亮 chip（不重置筛选）
                val genre = currentChip[position]
                // Finds the chip by its text. If that genre is no longer in the rebuilt chips,
                // nothing is highlighted.
                val chip = chipViews.firstOrNull { it.text == genre }
                // Here `currentTab` already equals `position`, so `selectChip` only restyles the
                // chip and returns at its equality check without a new request.
                if (chip != null) selectChip(chip, genre)
            }
        })
    }

    /** 当前选中的 Tab 索引 */
    private val currentTab get() = binding.viewPager.currentItem

    private fun setupTabs() {
        tabs.forEachIndexed { index, (tabView, _, _) ->
            tabView.setOnClickListener {
                // Setting the page triggers `onPageSelected`, which applies the tab style and chip
                // state.
                binding.viewPager.currentItem = index
            }
        }
    }

    private fun updateTabStyle(selectedIndex: Int) {
        tabs.forEachIndexed { index, (_, tv, indicator) ->
            if (index == selectedIndex) {
                tv.setTextColor(Color.parseColor("#333333"))
                indicator.visibility = View.VISIBLE
            } else {
                tv.setTextColor(Color.parseColor("#999999"))
                // INVISIBLE rather than GONE keeps the indicator's space, so the tab layout does
                // not shift.
                indicator.visibility = View.INVISIBLE
            }
        }
    }

    // ─────────────────────────────── Chips ───────────────────────────────

    /**
     * 根据全量分类列表动态构建 chip。
     * "精选" 始终在首位；其余按接口返回顺序排列。
     * 只操作当前 Tab 的筛选状态（currentChip[currentTab]），跨 Tab 独立。
     */
    private fun buildChips(categories: List<String>) {
        // Converts dp to pixels and truncates. For example, at density 2.75 this gives 22 px.
        val dp8  = (8  * resources.displayMetrics.density).toInt()
        val dp12 = (12 * resources.displayMetrics.density).toInt()
        val dp6  = (6  * resources.displayMetrics.density).toInt()

        binding.llChips.removeAllViews()
        chipViews.clear()

        // "精选" is always added first. If the category list also contains "精选", a duplicate chip
        // appears, and the lookup by text matches the first one.
        listOf("精选").plus(categories).forEachIndexed { index, name ->
            val chip = TextView(requireContext()).apply {
                text = name
                textSize = 14f
                gravity = Gravity.CENTER
                setPadding(dp12, dp6, dp12, dp6)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only chips after the first get a leading gap.
                    if (index > 0) marginStart = dp8
                }
                setOnClickListener { selectChip(this, name) }
            }
            chipViews.add(chip)
            binding.llChips.addView(chip)
        }

        // Highlights "精选" and resets only the current tab's filter. Other tabs keep their genre
        // and get re-highlighted when they are selected again.
        if (chipViews.isNotEmpty()) applyChipStyle(chipViews[0])
        // 重建后当前 Tab 的 chip 状态重置为 "精选"
        currentChip[currentTab] = "精选"
    }

    /**
     * 选中 chip：更新样式，切换当前 Tab 的筛选并拉取数据。
     */
    private fun selectChip(selected: TextView, genre: String) {
        // Styling happens before the equality check, so clicking the already selected chip still
        // re-applies the highlight.
        applyChipStyle(selected)
        if (genre == currentChip[currentTab]) return  // 已经是当前选中，不重复请求
        currentChip[currentTab] = genre
        // Page 1 reloads the list for the newly chosen filter, and paging starts over.
        vm.refreshTab(currentTab, genre)
    }

    private fun applyChipStyle(selected: TextView) {
        // Every chip except `selected` gets the default style, so exactly one chip is highlighted
        // when `selected` is in `chipViews`.
        chipViews.forEach { chip ->
            if (chip == selected) {
                chip.setBackgroundResource(R.drawable.bg_discover_chip_selected)
                chip.setTextColor(Color.parseColor("#FE2342"))
            } else {
                chip.setBackgroundResource(R.drawable.bg_discover_chip_default)
                chip.setTextColor(Color.parseColor("#333333"))
            }
        }
    }
}
