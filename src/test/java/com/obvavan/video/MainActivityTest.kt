/*
 * Checks MainActivity's bottom navigation: which tab screen is visible, the bar colour for each
 * tab and home sub tab, that screens are kept across switches and recreation, the tab chosen by
 * the launch or new intent extra, the money badge and teen mode gating. main() logs a new user in,
 * runs the ad setup and starts the activity, waiting until a tab screen is visible. select clicks
 * a nav item and then runs the main looper once.
 */
package com.obvavan.video

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.obvavan.video.ui.home.HomeFragment
import com.obvavan.video.ui.money.model.BadgeUpdatedEvent
import com.obvavan.video.ui.profile.TeenModeActivity
import com.obvavan.video.utils.TTAdUtils
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class MainActivityTest : AppTest() {
    /** The tab screens shown (MainActivity tags each with its class name). */
    private fun MainActivity.shown() =
        supportFragmentManager.fragments.filter { !it.isHidden && it.tag == it.javaClass.simpleName }.map { it.tag }

    /**
     * Fails with a cast error if the bar's background is not a ColorDrawable.
     */
    private fun MainActivity.navColor() = (binding.bottomNav.background as ColorDrawable).color

    private fun MainActivity.select(id: Int) {
        binding.bottomNav.findViewById<View>(id).performClick()
        // The condition holds at once, so this drains the main looper a single time.
        idleUntil { true }
    }

    private fun main(intent: Intent? = null): MainActivity {
        login()
        TTAdUtils.initAd()
        TTAdUtils.startAd()
        return start(MainActivity::class.java, intent).also { idleUntil { it.shown().isNotEmpty() } }
    }

    @Test
    fun tabsShowTheirScreensKeptOnSwitchingBackWithTheirBarStyle() {
        val main = main()
        // The home tab styles the bar dark; each other tab below styles it white.
        val dark = Color.parseColor("#1C1C2E")
        assertEquals(listOf("HomeFragment"), main.shown())
        assertEquals(dark, main.navColor())
        val home = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        for ((id, screen) in listOf(R.id.nav_discover to "DiscoverFragment", R.id.nav_money to "MoneyFragment", R.id.nav_profile to "ProfileNewFragment")) {
            main.select(id)
            assertEquals(listOf(screen), main.shown())
            assertEquals(Color.WHITE, main.navColor())
        }
        // Kept to check that returning to the money tab brings back the same instance.
        val money = main.supportFragmentManager.findFragmentByTag("MoneyFragment")
        main.select(R.id.nav_home)
        // assertSame proves the home screen was kept, not built anew.
        assertSame(home, main.supportFragmentManager.findFragmentByTag("HomeFragment"))
        assertEquals(listOf("HomeFragment"), main.shown())
        assertEquals(dark, main.navColor())
        // Selecting the second home sub tab turns the bar white even on the home tab.
        home.binding.tabLayout.getTabAt(1)!!.select()
        assertEquals(Color.WHITE, main.navColor())
        main.select(R.id.nav_money)
        assertSame(money, main.supportFragmentManager.findFragmentByTag("MoneyFragment"))
    }

    @Test
    fun tabExtraOfTheLaunchOrANewIntentSelectsTheTab() {
        login()
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra(MainActivity.EXTRA_TAB_ID, R.id.nav_money))
        val main = controller.setup().get()
        idleUntil { main.shown().isNotEmpty() }
        assertEquals(listOf("MoneyFragment"), main.shown())
        assertEquals(R.id.nav_money, main.binding.bottomNav.selectedItemId)
        // newIntent delivers the extra to the running activity, which switches tabs.
        controller.newIntent(Intent().putExtra(MainActivity.EXTRA_TAB_ID, R.id.nav_profile))
        idleUntil { true }
        assertEquals(listOf("ProfileNewFragment"), main.shown())
    }

    @Test
    fun theTabAndHomeSubTabsStillStyleTheBarAfterRecreation() {
        login()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().select(R.id.nav_money)
        // The money tab must come back after recreation and still style the bar white.
        val main = controller.recreate().get()
        idleUntil { main.shown().isNotEmpty() }
        assertEquals(listOf("MoneyFragment"), main.shown())
        assertEquals(Color.WHITE, main.navColor())
        main.select(R.id.nav_home)
        (main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment).binding.tabLayout.getTabAt(1)!!.select()
        assertEquals(Color.WHITE, main.navColor())
    }

    @Test
    fun moneyBadgeFollowsTheEventCount() {
        val main = main()
        // A lambda so the badge is looked up again at each assertion.
        val badge = { main.binding.bottomNav.getBadge(R.id.nav_money)!! }
        // The badge is read right after posting, with no looper run in between.
        EventBus.getDefault().post(BadgeUpdatedEvent(5))
        assertEquals(5, badge().number)
        assertTrue(badge().isVisible)
        EventBus.getDefault().post(BadgeUpdatedEvent(0))
        // A count of 0 hides the badge.
        assertFalse(badge().isVisible)
    }

    @Test
    fun teenModeGatesDiscoverMoneyAndProfile() {
        val main = main()
        // Set after start, so the gate acts when a tab is selected; App.isYoungMode is not reset
        // afterwards.
        App.isYoungMode = true
        for (id in listOf(R.id.nav_discover, R.id.nav_money, R.id.nav_profile)) {
            main.select(id)
            // Each gated tab starts TeenModeActivity and leaves the home screen visible.
            assertEquals(TeenModeActivity::class.java.name, nextStarted()!!.component!!.className)
            assertEquals(listOf("HomeFragment"), main.shown())
        }
    }
}
