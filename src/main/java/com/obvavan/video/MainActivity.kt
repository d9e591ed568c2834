package com.obvavan.video

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.ActivityMainBinding
import com.obvavan.video.ui.academy.AcademyFragment
import com.obvavan.video.ui.discover.DiscoverFragment
import com.obvavan.video.ui.home.HomeFragment
import com.obvavan.video.ui.money.MoneyFragment
import com.obvavan.video.ui.money.model.BadgeUpdatedEvent
import com.obvavan.video.ui.profile.ProfileFragment
import com.obvavan.video.ui.profile.ProfileNewFragment
import com.obvavan.video.ui.profile.TeenModeActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<ActivityMainBinding, BaseVM>(BaseVM::class.java) {

    companion object {
        /** 启动 MainActivity 时，通过此 Intent extra 指定要切换到的 tab id */
        const val EXTRA_TAB_ID = "extra_tab_id"
    }

    private var isXbts = false
    /** 记录首页当前子 Tab：true=推荐态，false=非推荐态（决定导航栏配色）*/
    private var isHomeOnRecommend = true

    override fun getViewBinding() =
        ActivityMainBinding.inflate(layoutInflater)

    override fun useEventBus() = true

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see the newest extras. A tab id
        // of -1 means no tab was requested.
        setIntent(intent)
        intent?.getIntExtra(EXTRA_TAB_ID, -1)?.takeIf { it != -1 }?.let { switchTab(it) }
    }

    override fun initView() {
        val nav = binding.bottomNav
        // Clearing the tint lets the selector drawables set in applyNavStyle show their own
        // colors.
        nav.itemIconTintList = null
        // 首页有推荐 tab + 初始在推荐 → 深色背景
        applyNavStyle(isHomeTab = true, isHomeRecommendTab = true)
        // The badge starts at 2 until a BadgeUpdatedEvent sets the real count.
        showMoneyBadge(2)
        showFragment(if (isXbts) "AcademyFragment" else "HomeFragment")

        binding.bottomNav.setOnItemSelectedListener { item ->
            val isHomeTab = item.itemId == R.id.nav_home
            // In young mode, discover, money and profile open TeenModeActivity. The visible
            // fragment is unchanged, so the item is neither restyled nor selected (false below).
            val opensTeenMode = App.isYoungMode && !isHomeTab
            // 首页非推荐 tab：切换子 tab 时深色将在 HomeFragment 回调里动态更新
            if (!opensTeenMode) applyNavStyle(isHomeTab = isHomeTab, isHomeRecommendTab = if (isHomeTab) isHomeOnRecommend else false)
            when (item.itemId) {
                R.id.nav_home     -> showFragment(if (isXbts) "AcademyFragment" else "HomeFragment")
                R.id.nav_discover -> if (App.isYoungMode) {
                    startActivity(TeenModeActivity::class.java)
                } else {
                    showFragment("DiscoverFragment")
                }
                R.id.nav_money    -> if (App.isYoungMode) startActivity(TeenModeActivity::class.java) else showFragment("MoneyFragment")
                R.id.nav_profile  -> if (App.isYoungMode) startActivity(TeenModeActivity::class.java) else showFragment("ProfileNewFragment")
            }
            !opensTeenMode
        }

        // 处理启动 Intent 携带的目标 Tab
        val targetTabId = intent.getIntExtra(EXTRA_TAB_ID, -1)
        if (targetTabId != -1) switchTab(targetTabId)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The bar restores its selected item without calling the listener, while initView has
        // shown the home tab, so the item is selected again to show its fragment and style. In
        // young mode the listener would open TeenModeActivity instead, so home is selected.
        switchTab(if (App.isYoungMode) R.id.nav_home else binding.bottomNav.selectedItemId)
    }

    /** 切换底部导航 Tab */
    fun switchTab(itemId: Int) {
        // Setting selectedItemId goes through the item-selected listener, so style and fragment
        // follow only once that listener is set.
        binding.bottomNav.selectedItemId = itemId
    }

    /**
     * EventBus 订阅：更新"赚钱" Tab 角标数字
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadgeUpdated(event: BadgeUpdatedEvent) {
        // ThreadMode.MAIN delivers the event on the main thread, which the badge view requires.
        showMoneyBadge(event.badgeCount)
    }

    /**
     * 显示"赚钱" Tab 红点角标
     * - BG: #FE2342 红色背景
     * - Text: 白色
     * - 有额度显示数字，0 隐藏
     */
    private fun showMoneyBadge(badgeCount: Int) {
        val badge = binding.bottomNav.getOrCreateBadge(R.id.nav_money)
        badge.backgroundColor    = Color.parseColor("#FE2342")   // BG: #FE2342 红色
        badge.badgeTextColor     = Color.WHITE                   // Text: 白色
        badge.number             = badgeCount                    // 有额度显示数字
        // The number is still stored when the count is 0. Only visibility hides it.
        badge.isVisible          = badgeCount > 0                // 0 隐藏
    }

    /** 隐藏"赚钱" Tab 红点 */
    private fun hideMoneyBadge() {
        binding.bottomNav.removeBadge(R.id.nav_money)
    }

    /**
     * 根据当前 Tab 和首页子 Tab 切换导航栏风格：
     *
     * ┌──────────────────┬──────────────────────┬──────────────────┐
     * │ 位置             │ 深色（推荐）          │ 浅色（普通）      │
     * ├──────────────────┼──────────────────────┼──────────────────┤
     * │ 导航栏背景       │ #1C1C2E 深黑          │ #FFFFFF 白        │
     * │ 选中文字颜色     │ #C5C5D1 浅灰          │ #FE2342 红        │
     * │ 未选中文字颜色   │ #686872 灰            │ #686872 灰        │
     * └──────────────────┴──────────────────────┴──────────────────┘
     *
     * @param isHomeTab          当前是否在首页 Tab
     * @param isHomeRecommendTab 当前首页是否为"推荐"子 Tab（仅 isHomeTab=true 时有效）
     */
    private fun applyNavStyle(isHomeTab: Boolean, isHomeRecommendTab: Boolean = true) {
        val nav = binding.bottomNav

        // When isXbts is true the style is always light and the discover item is hidden.
        if (!isXbts && isHomeTab && isHomeRecommendTab) {
            // ── 深色：背景 #1C1C2E，选中 #C5C5D1，未选中 #686872 ──────────
            nav.setBackgroundColor(Color.parseColor("#1C1C2E"))
            // ColorStateList uses the first matching state set. The empty set matches every state,
            // so it must stay last or the checked color is never used.
            val textColors = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(Color.parseColor("#C5C5D1"), Color.parseColor("#686872"))
            )
            nav.itemTextColor = textColors
            // 切换到深色图标 drawable
            nav.menu.findItem(R.id.nav_home).icon =
                AppCompatResources.getDrawable(this, R.drawable.selector_nav_home_dark)
            nav.menu.findItem(R.id.nav_discover).icon =
                AppCompatResources.getDrawable(this, R.drawable.selector_nav_discover_dark)
            nav.menu.findItem(R.id.nav_money).icon =
                AppCompatResources.getDrawable(this, R.drawable.selector_nav_money_dark)
            nav.menu.findItem(R.id.nav_profile).icon =
                AppCompatResources.getDrawable(this, R.drawable.selector_nav_profile_dark)
        } else {
            // ── 浅色：背景白色，选中红色，未选中 #686872 ──────────────────
            nav.setBackgroundColor(Color.WHITE)
            val textColors = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(Color.parseColor("#FE2342"), Color.parseColor("#686872"))
            )
            nav.itemTextColor = textColors
            // 切换回浅色图标 drawable
            nav.menu.findItem(R.id.nav_home).icon =
                AppCompatResources.getDrawable(this, R.drawable.selector_nav_home)
            if (isXbts) {
                nav.menu.findItem(R.id.nav_discover).isVisible = false
            } else {
                nav.menu.findItem(R.id.nav_discover).icon =
                    AppCompatResources.getDrawable(this, R.drawable.selector_nav_discover)
            }
            nav.menu.findItem(R.id.nav_money).icon =
                AppCompatResources.getDrawable(this, R.drawable.selector_nav_money)
            nav.menu.findItem(R.id.nav_profile).icon =
                AppCompatResources.getDrawable(this, R.drawable.selector_nav_profile)
        }
    }

    /** HomeFragment 子 Tab 切换回调。Position 0 selects the dark style. */
    private val onHomeTabChanged: (Int) -> Unit = { pos ->
        isHomeOnRecommend = pos == 0   // 0=推荐(深色)，其它=非推荐(浅色)
        applyNavStyle(isHomeTab = true, isHomeRecommendTab = isHomeOnRecommend)
    }

    private fun showFragment(tag: String) {
        val fm   = supportFragmentManager
        // A tab added by a commit still pending (a start tab right after Home) must be hidden too.
        fm.executePendingTransactions()
        val ft   = fm.beginTransaction()
        // Every added fragment is hidden in the same transaction that shows or adds the target, so
        // only one tab is visible after the commit.
        fm.fragments.forEach { ft.hide(it) }
        // Looking fragments up by tag reuses each tab's instance and keeps its state across
        // switches.
        val frag = fm.findFragmentByTag(tag)
        if (frag == null) {
            val newFrag = when (tag) {
                "HomeFragment"       -> HomeFragment().also { it.onTabChangedListener = onHomeTabChanged }
                "DiscoverFragment"   -> DiscoverFragment()
                "MoneyFragment"      -> MoneyFragment()
                "ProfileFragment"    -> ProfileFragment()
                "ProfileNewFragment" -> ProfileNewFragment()
                "AcademyFragment"    -> AcademyFragment()
                else                 -> return
            }
            ft.add(R.id.container, newFrag, tag)
        } else {
            // A HomeFragment restored with the activity (rotation, process restore) has no
            // listener yet, so it is attached to the found one too.
            (frag as? HomeFragment)?.onTabChangedListener = onHomeTabChanged
            ft.show(frag)
        }
        // commit is asynchronous and throws IllegalStateException once the Activity has saved its
        // state.
        ft.commit()
    }

}
