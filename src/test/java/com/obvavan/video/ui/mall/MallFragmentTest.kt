/*
 * Tests MallFragment hosted in a bare FragmentActivity, on a very tall screen so the product grid
 * can lay out every item. names waits until loading ends, meaning the status view is hidden or
 * shows a message. It then lays out the grid and returns the item texts, without the price texts
 * that start with ¥. shows retries names until it matches and then asserts once, so a mismatch
 * reports the actual list. The tests cover an expired session with retry, paging, tab changes
 * during a page load, server-side sorting, search and the welfare dot.
 */
package com.obvavan.video.ui.mall

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.obvavan.video.AppTest
import com.obvavan.video.ui.welfare.WelfareCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * A 3000dp-tall screen, so the default grid binds all products without scrolling.
 */
@Config(qualifiers = "w400dp-h3000dp")
class MallFragmentTest : AppTest() {
    /**
     * Premium-category names in the server's default order; newbie lists the other category.
     */
    private val premium = listOf("蓝牙降噪耳机", "不锈钢炒锅", "纯棉四件套", "坚果礼盒 1kg")
    private val newbie = listOf("新人专享 · 便携保温杯", "新人专享 · 抽纸 3 包")

    private fun open(): MallFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return MallFragment().also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    /** Product names in the grid, once the list stopped loading. */
    private fun MallFragment.names(): List<String> {
        idleUntil { binding.statusView.visibility == View.GONE || texts(binding.statusView).any { it.isNotEmpty() } }
        // measure(0, 0) passes unspecified specs, and the fixed 800 × 6000 layout then binds every
        // row so its texts can be read.
        binding.rvProducts.measure(0, 0)
        binding.rvProducts.layout(0, 0, 800, 6000)
        return texts(binding.rvProducts).filterNot { it.startsWith("¥") }
    }

    private fun MallFragment.shows(expected: List<String>) {
        // runCatching swallows the wait's timeout, so the assertion below reports the actual
        // names.
        runCatching { idleUntil { names() == expected } }
        assertEquals(expected, names())
    }

    @Test
    fun browsesBothCategoriesAndRetriesAFailedLoad() {
        val f = open()
        // Not logged in yet, so the first load fails with the expired-session message.
        f.names()
        assertEquals(listOf("登录已失效，请重新登录", "重试"), texts(f.binding.statusView))
        // Both first calls (products, welfare count) must have answered 401 before logging in, or a late one ends the new session.
        var logins = 0
        // Each 401 starts the login screen once, so two started activities mean both first calls
        // have been answered.
        idleUntil { if (nextStarted() != null) logins++; logins == 2 }
        login()
        click(f.binding.statusView, "重试")
        f.shows(premium)
        f.binding.tvTabNewbie.performClick()
        f.shows(newbie)
    }

    @Test
    fun pagesThroughACategoryAndSaysWhenOneIsEmpty() = MallStandIn.withProducts({ list ->
        list.removeAll { MallStandIn.category(it) == 1 }
        list.addAll((1..9L).map { MallStandIn.copy(list[0], 1000 + it, "耳机 $it") })
    }) {
        login()
        val f = open()
        f.names()
        // A first page holds 10 of the 13.
        assertEquals(10, f.binding.rvProducts.adapter!!.itemCount)
        // Shrinking the grid to 800 px lets the large scroll reach the last row and ask for the
        // next page.
        f.binding.rvProducts.layout(0, 0, 800, 800)
        f.binding.rvProducts.scrollBy(0, 100000)
        // The second page brings the remaining 3, making 13.
        idleUntil { f.binding.rvProducts.adapter!!.itemCount == 13 }
        f.binding.tvTabNewbie.performClick()
        idleUntil { texts(f.binding.statusView) == listOf("即将上线，敬请期待！") }
    }

    @Test
    fun aTabChosenWhileTheNextPageLoadsShowsOnlyItsProducts() = MallStandIn.withProducts({ list ->
        list.addAll((1..9L).map { MallStandIn.copy(list.first { p -> MallStandIn.category(p) == 2 }, 1000 + it, "耳机 $it") })
    }) {
        login()
        val f = open()
        f.names()
        f.binding.rvProducts.layout(0, 0, 800, 800)
        // The next-page request is held until the newbie tab's request has been answered. The late
        // premium page must then not be added to the newbie list.
        MallStandIn.firstAnsweredLast("GET mall/products") {
            f.binding.rvProducts.scrollBy(0, 100000)
            Thread.sleep(300)
            f.binding.tvTabNewbie.performClick()
            runCatching { idleUntil { f.names() == newbie } }
            // Gives the held premium page time to arrive and be handled before the final check.
            idleAWhile()
        }
        assertEquals(newbie, f.names())
    }

    @Test
    fun sortsOnTheServerAndFlipsThePriceOrder() {
        login()
        val f = open()
        f.shows(premium)
        // The first price tap sorts ascending and the second descending; the order comes from the
        // server.
        f.binding.tvSortPrice.performClick()
        f.shows(listOf("坚果礼盒 1kg", "不锈钢炒锅", "蓝牙降噪耳机", "纯棉四件套"))
        f.binding.tvSortPrice.performClick()
        f.shows(listOf("纯棉四件套", "蓝牙降噪耳机", "不锈钢炒锅", "坚果礼盒 1kg"))
        // Sales order happens to match the ascending price order for these four products.
        f.binding.tvSortSales.performClick()
        f.shows(listOf("坚果礼盒 1kg", "不锈钢炒锅", "蓝牙降噪耳机", "纯棉四件套"))
        f.binding.tvSortDefault.performClick()
        f.shows(premium)
    }

    @Test
    fun searchesAllCategoriesByName() {
        login()
        val f = open()
        f.shows(premium)
        // "新人" matches the newbie products while the premium tab is selected, so search spans both
        // categories.
        f.binding.etSearch.setText("新人")
        f.binding.btnSearch.performClick()
        f.shows(newbie)
        f.binding.etSearch.setText("手机")
        f.binding.btnSearch.performClick()
        f.names()
        assertEquals(listOf("未找到相关商品"), texts(f.binding.statusView))
        // A whitespace-only query brings back the default premium list.
        f.binding.etSearch.setText("  ")
        f.binding.btnSearch.performClick()
        f.shows(premium)
    }

    @Test
    fun welfareDotCountsLockedBenefitsAndOpensTheCentre() {
        login()
        val f = open()
        idleUntil { f.binding.tvWelfareDot.text.isNotEmpty() }
        // A fresh user has four locked benefits.
        assertEquals("4", f.binding.tvWelfareDot.text.toString())
        f.binding.entryWelfare.performClick()
        assertEquals(WelfareCenterActivity::class.java.name, nextStarted()?.component?.className)
    }
}
