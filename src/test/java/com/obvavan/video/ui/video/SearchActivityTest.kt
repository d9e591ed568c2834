/*
 * Drives SearchActivity through the AppTest harness. Each test starts the ad and DJX SDKs, logs in
 * and opens the search screen, optionally with a hint extra. It then types, taps and reads back
 * the visible texts of the screen's lists. Results are checked against the backend's drama data,
 * and taps are checked by the drama id of the next activity started. shown and titles lay a view
 * out before reading it, so the rows exist as children without a real screen.
 */
package com.obvavan.video.ui.video

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.obvavan.video.AppTest
import com.obvavan.video.R
import com.obvavan.video.utils.TTAdUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class SearchActivityTest : AppTest() {
    @Before
    fun startSdk() {
        // initAd runs before startAd, and each test waits here until the DJX SDK reports that it
        // started.
        TTAdUtils.initAd()
        TTAdUtils.startAd()
        idleUntil { DJXSdk.isStartSuccess() }
    }

    /**
     * The hint, when one is given, arrives as the "hint_text" extra.
     */
    private fun open(hint: String? = null): SearchActivity =
        start(SearchActivity::class.java, Intent().putExtra("hint_text", hint)).also { idleUntil { true } }

    private fun shown(v: View): List<String> {
        idleUntil { true }
        // Zero measure specs are UNSPECIFIED. The tall 1080×20000 layout lets a RecyclerView bind
        // a child for every result, so texts reads all of the rows in order.
        v.measure(0, 0)
        v.layout(0, 0, 1080, 20000)
        return texts(v)
    }

    private fun titles(rv: RecyclerView): List<String> = shown(rv).let {
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    @Test
    fun typingSearchesAndTheFirstResultOpensThePlayer() {
        login()
        val s = open()
        s.binding.etSearch.setText("总裁")
        // A single match renders two texts: its title and its genre, episode-count and status
        // line.
        assertEquals(listOf("霸道总裁的契约新娘", "都市·共60集·已完结"), shown(s.binding.searchList))
        assertEquals(View.GONE, s.binding.defaultSc.visibility)
        // The clickable part of a result row is first_layotu, and the started intent carries that
        // drama's id.
        s.binding.searchList.getChildAt(0).findViewById<View>(R.id.first_layotu).performClick()
        assertEquals(1001L, nextStarted()!!.getLongExtra("drama_id", 0))
    }

    @Test
    fun anotherResultMovesToTheFrontOfAGridAndGoesIntoTheHistory() {
        login()
        val s = open()
        s.binding.etSearch.setText("的")
        // With several matches, only the first row shows the subtitle line and the others show
        // only titles.
        assertEquals(listOf("霸道总裁的契约新娘", "都市·共60集·已完结", "魔法学院的转校生", "外卖员的逆袭人生", "校草的专属甜心"), shown(s.binding.searchList))
        // Tapping a later row's title copies it into the box and shows the grid with that title
        // moved to the front, index 1 to index 0, while the rest keep their order.
        s.binding.searchList.getChildAt(1).findViewById<View>(R.id.title_tv).performClick()
        assertEquals("魔法学院的转校生", s.binding.etSearch.text.toString())
        assertEquals(View.VISIBLE, s.binding.searchResultList.visibility)
        assertEquals(listOf("魔法学院的转校生", "霸道总裁的契约新娘", "外卖员的逆袭人生", "校草的专属甜心"), titles(s.binding.searchResultList))
        s.binding.searchResultList.getChildAt(0).performClick()
        assertEquals(1010L, nextStarted()!!.getLongExtra("drama_id", 0))
        // A new activity reads the history back, and only the opened result is in it; the typed
        // "的" was never stored.
        assertEquals(listOf("魔法学院的转校生"), shown(open().binding.llHistoryChips))
    }

    @Test
    fun theButtonSearchesTheBoxOrTheHintAndTheHistoryKeepsTenPerUser() {
        login()
        val s = open(hint = "深夜来电")
        // With the box empty, the button searches the hint.
        s.binding.tvSearchBtn.performClick()
        assertEquals(listOf("深夜来电", "悬疑·共30集·已完结"), shown(s.binding.searchList))
        // Ten more searches fill the history. The hint search is the eleventh entry and drops out,
        // leaving 词10 down to 词1, newest first.
        for (i in 1..10) {
            s.binding.etSearch.setText("词$i")
            s.binding.tvSearchBtn.performClick()
        }
        assertEquals((10 downTo 1).map { "词$it" }, shown(open().binding.llHistoryChips))
        // After another login() the history block is hidden. The test takes this as the history
        // being kept per user.
        login()
        assertEquals(View.GONE, open().binding.searchLl.visibility)
    }

    @Test
    fun aHistoryChipSearchesAgainAndDeletingAsksFirst() {
        login()
        open(hint = "暗格").binding.tvSearchBtn.performClick()
        val s = open()
        click(s.binding.llHistoryChips, "暗格")
        assertEquals(listOf("暗格", "悬疑·共18集·已完结"), shown(s.binding.searchList))
        s.binding.ivHistoryDelete.performClick()
        // Clearing asks first: title, question, cancel and confirm. The history stays on screen
        // until the user confirms.
        assertEquals(listOf("提示", "是否清空搜索历史", "取消", "确定"), texts(dialog()!!.window!!.decorView))
        assertEquals(View.VISIBLE, s.binding.searchLl.visibility)
        click(dialog()!!.window!!.decorView, "确定")
        assertEquals(View.GONE, s.binding.searchLl.visibility)
        assertEquals(View.GONE, open().binding.searchLl.visibility)
    }

    @Test
    fun suggestionsRefreshFromTheRankedHotList() {
        login()
        val s = open()
        val suggested = titles(s.binding.rvSuggest)
        // Each hot row renders rank, title and heat value, so chunked(3) yields one triple per
        // row, fifteen in all.
        val hot = shown(s.binding.rvHot).chunked(3)
        assertEquals(3, suggested.size)
        assertEquals(15, hot.size)
        // Only the top three rows show a rank number; from the fourth row on, the rank text is
        // empty.
        assertEquals(listOf("1", "2", "3", ""), hot.take(4).map { it[0] })
        // No hot row repeats a suggested title.
        assertTrue(hot.all { it[2].endsWith("热搜值") } && hot.none { it[1] in suggested })
        s.binding.ivSuggestRefresh.performClick()
        val again = titles(s.binding.rvSuggest)
        assertEquals(3, again.size)
        assertFalse(again.any { it in suggested })
        // The hot list gives up the new suggestions and takes back the previous ones.
        val hotAgain = shown(s.binding.rvHot).chunked(3).map { it[1] }
        assertTrue(hotAgain.none { it in again } && hotAgain.containsAll(suggested))
        // Child 1 is the second hot row, and tapping it starts VideoPlayerActivity with a positive
        // drama id.
        s.binding.rvHot.getChildAt(1).performClick()
        val player = nextStarted()!!
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        assertTrue(player.getLongExtra("drama_id", 0) > 0)
    }
}
