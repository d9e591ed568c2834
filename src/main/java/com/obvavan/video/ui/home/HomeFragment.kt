/*
 * Builds the home screen: a spacer the height of the status bar, a four-page ViewPager2 tied to a
 * TabLayout whose tabs are custom TextViews, and a search icon that opens SearchActivity. The
 * pager must be set up before setupTabStyle, because the tab views only exist once the mediator is
 * attached. Selecting a tab makes its text large and bold and the old tab's text small again. It
 * also switches the header between a white scheme on page 0 and a dark-text scheme on the other
 * pages. Each selection is then passed to onTabChangedListener.
 */
package com.obvavan.video.ui.home

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseFragment
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.FragmentHomeBinding
import com.obvavan.video.ui.home.model.TabType
import com.obvavan.video.ui.home.tab.HomeTabFragment
import com.obvavan.video.ui.home.tab.RecommendFragment
import com.obvavan.video.ui.video.SearchActivity
import com.obvavan.video.utils.LogUtils

class HomeFragment : BaseFragment<FragmentHomeBinding, BaseVM>(BaseVM::class.java) {

    companion object {
        const val TAG: String = "HomeFragment"

        private const val TEXT_SIZE_SELECTED = 18f
        private const val TEXT_SIZE_NORMAL = 16f

        // Tab 标题数组
        private val TAB_TITLES = arrayOf("推荐", "收藏", "点赞", "历史")
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun initView() {
        setupStatusBarSpace()
        setupViewPager()
        setupTabStyle()
        initClick()
    }

    private fun initClick() {
        binding.ivSearch.setOnClickListener {
            startActivity(SearchActivity::class.java)
        }
    }

    // ==================== 状态栏适配 ====================

    private fun setupStatusBarSpace() {
        // The spacer takes the height of the activity's status bar, which applyStatusBarStyle
        // makes transparent, so the tabs start below it.
        val statusHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        // 用状态栏高度撑出顶部占位
        val spaceParams = binding.statusBarSpace.layoutParams
        spaceParams.height = statusHeight
        binding.statusBarSpace.layoutParams = spaceParams
    }

    // ==================== ViewPager2 + TabLayout 绑定 ====================

    private fun setupViewPager() {
        binding.viewPager.adapter = HomePagerAdapter(this)
        reduceDragSensitivity(binding.viewPager)
        // The mediator runs this callback once per page when attach() creates the tabs. Only
        // position 0 starts large and bold because the pager opens on page 0.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val customView = TextView(requireContext()).apply {
                text = TAB_TITLES[position]
                // 初始全部设白色，后续由 applyTabMode 统一更新
                setTextColor(resources.getColor(android.R.color.white, null))
                gravity = Gravity.CENTER
                if (position == 0) {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SELECTED)
                    typeface = Typeface.DEFAULT_BOLD
                } else {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_NORMAL)
                    typeface = Typeface.DEFAULT
                }
                // Width wraps the text, so a tab's width follows its text size, and full height
                // with center gravity keeps the text vertically centered.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            tab.customView = customView
        }.attach()
    }

    // ==================== Tab 样式管理 ====================

    private fun setupTabStyle() {
        // Tab 0 is styled by hand because the listener below is added later and is not called for
        // the tab that is already selected.
        setTabTextStyle(binding.tabLayout.getTabAt(0), true)
        applyTabMode(true)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabTextStyle(tab, true)
                // A null tab gives a null position, so it gets the dark scheme, while
                // onTabChangedListener receives 0 for it.
                val isRecommend = tab?.position == 0
                applyTabMode(isRecommend)
                onTabChangedListener?.invoke(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabTextStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    }

    /**
     * 统一处理：文字颜色 + 图标颜色 + 状态栏颜色
     */
    private fun applyTabMode(isRecommend: Boolean) {
        isRecommendMode = isRecommend

        // For example, on page 2 the selected tab turns #ff333333 and the others #ff999999. On
        // page 0 both colors are white, so the selected tab stands out only by its size and bold
        // text.
        val tabSelectedColor =
            if (isRecommend) Color.WHITE
            else Color.parseColor("#ff333333")
        val tabUnselectedColor = Color.parseColor(if (isRecommend) "#FFFFFF" else "#ff999999")

        // 更新选中 Tab 颜色
        val selectedPos = binding.tabLayout.selectedTabPosition
        // Every tab is recolored because the whole strip changes scheme. Tabs whose custom view is
        // not a TextView are skipped.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            val view = tab?.customView as? TextView ?: continue
            view.setTextColor(if (i == selectedPos) tabSelectedColor else tabUnselectedColor)
        }

        // A null tint list removes the white tint, so on pages other than 0 the icon shows its own
        // colors.
        ImageViewCompat.setImageTintList(
            binding.ivSearch,
            if (isRecommend) ColorStateList.valueOf(Color.WHITE) else null
        )

        // 状态栏
        applyStatusBarStyle(isRecommend)
    }

    private fun applyStatusBarStyle(isRecommend: Boolean) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(!isRecommend)
            .init()
    }

    private fun setTabTextStyle(tab: TabLayout.Tab?, selected: Boolean) {
        val customView = tab?.customView
        // This catches a null tab or a tab with no custom view. A custom view of another type
        // passes this check, and the cast below then leaves it unchanged.
        if (customView == null) {
            LogUtils.e("customView 为空或不是 TextView")
            return
        }

        (customView as? TextView)?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) TEXT_SIZE_SELECTED else TEXT_SIZE_NORMAL)
            typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // requestLayout is needed because the wrap-content width changes with the text size.
            requestLayout()
            invalidate()
        }
    }

    // ==================== 拖动优化 ====================

    private fun reduceDragSensitivity(viewPager: ViewPager2) {
        // Reflection reaches ViewPager2's private RecyclerView and sets its touch slop to four
        // times its value, for example from 8 px to 32 px. A finger must then travel that far
        // before a drag starts paging. If any step fails, the exception is caught and the default
        // slop stays.
        try {
            val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                .apply { isAccessible = true }
                .get(viewPager) as RecyclerView

            val touchSlopField = RecyclerView::class.java
                .getDeclaredField("mTouchSlop")
                .apply { isAccessible = true }

            val currentSlop = touchSlopField.getInt(recyclerView)
            touchSlopField.setInt(recyclerView, currentSlop * 4)

        } catch (e: Exception) {
        }
    }

    // ==================== ViewPager Adapter ====================

    private inner class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * The page count follows the title array. The else branch only runs for a position outside
         * 0..3.
         */
        override fun getItemCount(): Int = TAB_TITLES.size

        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> RecommendFragment()
            1 -> HomeTabFragment.newInstance(TabType.COLLECT)
            2 -> HomeTabFragment.newInstance(TabType.LIKE)
            3 -> HomeTabFragment.newInstance(TabType.HISTORY)
            else -> RecommendFragment()
        }
    }

    private var isRecommendMode = true

    var onTabChangedListener: ((position: Int) -> Unit)? = null

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }
}
