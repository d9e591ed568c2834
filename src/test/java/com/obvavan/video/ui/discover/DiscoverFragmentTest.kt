/*
 * Exercises DiscoverFragment with the DJX SDK started in @Before. It covers the recommended, AI,
 * new and rank tabs, the category chips, paging on scroll and pull-to-refresh. open hosts the
 * fragment in a bare FragmentActivity and returns once the chips are filled. list lays out the
 * selected tab's inner RecyclerView so that its rows exist, and cards, titles and scrollToEnd all
 * build on it. withDramas adds dramas to the SDK's catalogue by reflection and removes the same
 * objects afterwards.
 */
package com.obvavan.video.ui.discover

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDrama
import com.obvavan.video.AppTest
import com.obvavan.video.R
import com.obvavan.video.utils.TTAdUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class DiscoverFragmentTest : AppTest() {
    @Before
    fun startSdk() {
        TTAdUtils.initAd()
        TTAdUtils.startAd()
        // No fragment is opened until DJXSdk reports a successful start.
        idleUntil { DJXSdk.isStartSuccess() }
    }

    private fun open(): DiscoverFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return DiscoverFragment().also {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
            // Returns only once the chip row has text, so callers always receive a loaded
            // fragment.
            idleUntil { texts(it.binding.llChips).isNotEmpty() }
        }
    }

    /** The list of the selected tab, laid out [height] pixels high. */
    private fun DiscoverFragment.list(height: Int = 40000): RecyclerView {
        // The condition is already met, so this call only lets queued work run before the pager is
        // read.
        idleUntil { true }
        // The pager's first child is the RecyclerView of its pages. The holder at currentItem
        // carries the selected tab's own list.
        val pages = binding.viewPager.getChildAt(0) as RecyclerView
        val rv = pages.findViewHolderForAdapterPosition(binding.viewPager.currentItem)!!.itemView.findViewById<RecyclerView>(R.id.rv_tab_content)
        // The manual measure and layout decide how many rows get bound. The 40000 default fits a
        // whole loaded page, while scrollToEnd uses 600 so that scrolling has room to move.
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, height)
        return rv
    }

    /**
     * Each card becomes the texts of its views in layout order, for example tag, episode line,
     * title and category.
     */
    private fun DiscoverFragment.cards(): List<List<String>> = list().let { rv -> (0 until rv.childCount).map { texts(rv.getChildAt(it)) } }

    private fun DiscoverFragment.titles() = list().let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() } }

    private fun DiscoverFragment.scrollToEnd() {
        // Scrolling far past the end asks for the next page, and the idle afterwards lets that
        // page arrive.
        list(600).scrollBy(0, 100000)
        idleUntil { true }
    }

    /** Runs [block] with [n] more dramas of [type] in the SDK's catalogue, each newer than the catalogue's. */
    private fun withDramas(n: Int, type: String, block: () -> Unit) {
        val service = DJXSdk.service()
        @Suppress("UNCHECKED_CAST")
        val catalogue = service.javaClass.getDeclaredField("catalogue").apply { isAccessible = true }.get(service) as MutableList<DJXDrama>
        val added = (1..n).map { i ->
            DJXDrama().apply { id = 5000L + i; title = "$type$i"; this.type = type; total = 10; status = 1; createTime = System.currentTimeMillis() / 1000 - i }
        }
        catalogue += added
        // finally removes the added entries even when an assertion fails, so later tests see the
        // catalogue unchanged.
        try { block() } finally { catalogue -= added }
    }

    @Test
    fun tabsLoadTheirDramasWithTagsAndATapOpensThePlayer() {
        login()
        val f = open()
        assertEquals("赘婿归来", f.binding.searchHintTv.text.toString())
        val recommended = f.cards()
        assertEquals(18, recommended.size)
        assertEquals(listOf("新剧", "共100集·连载中", "赘婿归来", "逆袭"), recommended[0])
        assertEquals(listOf("热门", "共45集·已完结", "闪婚后我被大佬宠上天", "甜宠"), recommended[1])
        f.binding.tabAi.performClick()
        assertEquals(listOf("星海少年", "魔法学院的转校生", "猫咪侦探社"), f.titles())
        assertEquals(View.GONE, f.binding.chipsHs.visibility)
        f.list().getChildAt(1).performClick()
        // The second card of the AI tab carries drama id 1010 in the player Intent.
        assertEquals(1010L, nextStarted()!!.getLongExtra("drama_id", 0))
    }

    @Test
    fun categoryChipsFilterAndEveryListPagesWithoutRepeats() = withDramas(25, "悬疑") {
        login()
        val f = open()
        f.binding.tabNew.performClick()
        assertEquals(View.VISIBLE, f.binding.chipsHs.visibility)
        assertEquals(listOf("精选", "都市", "古装", "甜宠", "悬疑", "二次元", "逆袭"), texts(f.binding.llChips))
        assertEquals((1..20).map { "悬疑$it" }, f.titles())
        f.scrollToEnd()
        // Forty distinct titles out of 40 show that the second page was appended without repeating
        // the first.
        assertEquals(40, f.titles().distinct().size)
        assertEquals(40, f.titles().size)

        click(f.binding.llChips, "悬疑")
        assertEquals(20, f.titles().distinct().size)
        f.scrollToEnd()
        val suspense = f.titles()
        // With the category chip, 20 titles come first and 28 after paging, which is the 25 added
        // plus 3 the catalogue already had, all in that category.
        assertEquals(28, suspense.distinct().size)
        assertEquals(28, suspense.size)
        assertEquals(listOf("悬疑"), f.cards().map { it.last() }.distinct())

        click(f.binding.llChips, "精选")
        f.scrollToEnd()
        // onRefresh is called on the SwipeRefreshLayout's private mListener, as a pull gesture
        // would do.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(f.list().parent).let { (it as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        // The refresh starts again from page one, so the newest 20 are shown in order once more.
        assertEquals((1..20).map { "悬疑$it" }, f.titles())
    }

    @Test
    fun theRankTabShowsTheTopTenWithBadges() {
        login()
        val f = open()
        f.binding.tabRank.performClick()
        val rv = f.list()
        // The rank tab disables pull-to-refresh and lays out exactly ten rows.
        assertFalse((rv.parent as SwipeRefreshLayout).isEnabled)
        assertEquals(10, rv.childCount)
        val badges = (0 until 10).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_rank_num) }
        assertEquals((1..10).map { "$it" }, badges.map { it.text.toString() })
        // Badges 1 to 3 each have their own background. From rank 4 on the rows share bg_top_4.
        assertEquals(listOf(R.mipmap.bg_top_1, R.mipmap.bg_top_2, R.mipmap.bg_top_3, R.mipmap.bg_top_4, R.mipmap.bg_top_4),
            badges.take(5).map { shadowOf(it.background).createdFromResId })
        // Only the texts at indices 0, 3, 5 and 6 of the first row are compared.
        assertEquals(listOf("已完结", "共60集", "霸道总裁的契约新娘", "都市"), texts(rv.getChildAt(0)).filterIndexed { i, _ -> i in listOf(0, 3, 5, 6) })
    }
}
