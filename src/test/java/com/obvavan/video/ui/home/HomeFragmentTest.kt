/*
 * Opens MainActivity and finds HomeFragment by its tag. It checks that the tab text colours, the
 * bottom navigation background and the search icon tint follow the selected page, whether the page
 * is chosen by tapping a tab or by setting the pager item. It then checks that the search icon
 * starts SearchActivity.
 */
package com.obvavan.video.ui.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import com.obvavan.video.AppTest
import com.obvavan.video.MainActivity
import com.obvavan.video.ui.video.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeFragmentTest : AppTest() {
    @Test
    fun tabsSwitchByTapOrSwipeAndTheBarsFollow() {
        login()
        val main = start(MainActivity::class.java)
        val home = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        val tabs = home.binding.tabLayout
        fun colors() = (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).currentTextColor }
        fun nav() = (main.binding.bottomNav.background as ColorDrawable).color
        // tint() is null when no tint list is set on the icon.
        fun tint() = ImageViewCompat.getImageTintList(home.binding.ivSearch)?.defaultColor

        assertEquals(listOf(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE), colors())
        assertEquals(Color.parseColor("#1C1C2E"), nav())
        assertEquals(Color.WHITE, tint())

        // Selecting tab 2 moves the pager and switches to the light scheme: grey text, dark text
        // for the selected tab, a white bar and no tint.
        tabs.getTabAt(2)!!.select()
        idleUntil { true }
        val grey = Color.parseColor("#999999")
        assertEquals(2, home.binding.viewPager.currentItem)
        assertEquals(listOf(grey, grey, Color.parseColor("#333333"), grey), colors())
        assertEquals(Color.WHITE, nav())
        assertEquals(null, tint())

        // Setting the pager item directly also moves the tab selection, and the dark scheme
        // returns.
        home.binding.viewPager.currentItem = 0
        idleUntil { true }
        assertEquals(0, tabs.selectedTabPosition)
        assertEquals(Color.parseColor("#1C1C2E"), nav())
        assertEquals(Color.WHITE, tint())

        home.binding.ivSearch.performClick()
        assertEquals(SearchActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
