/*
 * Tests HomeTabFragment for the collect, like and history tab types. Entries come from the player
 * overlay's collect and like buttons, from reportCollect calls made straight to the API, and from
 * playback history kept by the DJX service. titles waits for the fragment's HomeTabVM to hold a
 * Success before it lays out the grid. play starts VideoPlayerActivity and searches its window for
 * the VideoOperationView. The history test edits the service's private catalogue and history by
 * reflection.
 */
package com.obvavan.video.ui.home.tab

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXUser
import com.obvavan.video.AppTest
import com.obvavan.video.R
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.home.model.TabType
import com.obvavan.video.ui.mall.field
import com.obvavan.video.ui.video.VideoPlayerActivity
import com.obvavan.video.utils.DJXHolder
import com.obvavan.video.utils.TTAdUtils
import com.obvavan.video.view.VideoOperationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric

class HomeTabFragmentTest : AppTest() {
    @Before
    fun startSdk() {
        TTAdUtils.initAd()
        TTAdUtils.startAd()
        idleUntil { DJXSdk.isStartSuccess() }
    }

    private fun open(type: TabType): HomeTabFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return HomeTabFragment.newInstance(type).also {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        }
    }

    /** Titles in the grid once the list has loaded; [height] limits how many rows are laid out. */
    private fun HomeTabFragment.titles(height: Int = 20000): List<String> {
        // ViewModelProvider(this) with the same class yields the instance the fragment itself
        // holds, because both use the fragment as owner.
        val vm = ViewModelProvider(this)[HomeTabVM::class.java]
        // This waits only for some Success value. A further page still in flight is not awaited,
        // so callers that expect more rows poll with idleUntil.
        idleUntil { vm.videoList.value is NetworkResult.Success }
        binding.rvVideos.measure(0, 0)
        // The height caps the bound rows. At 400 the later rows stay off-screen, which leaves
        // scrollBy room to reach the end and ask for a page.
        binding.rvVideos.layout(0, 0, 1080, height)
        return (0 until binding.rvVideos.childCount).map {
            binding.rvVideos.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString()
        }
    }

    /**
     * Searches the view tree depth first. The first VideoOperationView found is returned, or null
     * if there is none.
     */
    private fun operationView(v: View): VideoOperationView? = when (v) {
        is VideoOperationView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { operationView(v.getChildAt(it)) }
        else -> null
    }

    private fun play(dramaId: Long, episode: Int = 0): VideoOperationView {
        val intent = Intent().putExtra("drama_id", dramaId).putExtra("episode_index", episode)
        val player = start(VideoPlayerActivity::class.java, intent)
        // The overlay is not there straight after start, so the search is repeated until it
        // appears.
        idleUntil { operationView(player.window.decorView) != null }
        return operationView(player.window.decorView)!!
    }

    private fun collect(vararg items: Pair<String, Boolean>) = runBlocking {
        items.forEach { (title, finished) ->
            ApiService.getInstance().reportCollect("${title.hashCode() and 0xffff}", true, "都市", title, "", 10, 1, finished)
        }
    }

    @Test
    fun dramasCollectedOrLikedInThePlayerShowInTheirGrids() {
        login()
        val overlay = play(1004)
        overlay.findViewById<View>(R.id.collect_iv).performClick()
        overlay.findViewById<View>(R.id.thumbs_up_iv).performClick()
        val collected = open(TabType.COLLECT)
        // This is polled because the collect and like taps reach the backend asynchronously.
        idleUntil { collected.titles() == listOf("深夜来电") }
        assertEquals(listOf("深夜来电"), open(TabType.LIKE).titles())
        collected.binding.rvVideos.getChildAt(0).performClick()
        assertEquals(1004L, nextStarted()!!.getLongExtra("drama_id", 0))
    }

    @Test
    fun filtersRefreshAndPagesTheCollection() {
        login()
        // Titles 1 to 21 are collected, and the even-numbered ones are flagged finished.
        collect(*(1..21).map { "剧$it" to (it % 2 == 0) }.toTypedArray())
        val f = open(TabType.COLLECT)
        assertEquals(20, f.titles().toSet().size)
        f.titles(400)
        f.binding.rvVideos.scrollBy(0, 10000)
        // The wait lasts until the second page has added rows beyond the first 20.
        idleUntil { f.titles().size > 20 }
        assertEquals((1..21).map { "剧$it" }.toSet(), f.titles().toSet())
        assertEquals(21, f.titles().size)

        f.binding.tvFilterFinished.performClick()
        // The finished filter keeps the even titles 2 to 20, and the unfinished filter keeps the
        // odd titles 1 to 21.
        assertEquals((2..20 step 2).map { "剧$it" }.toSet(), f.titles().toSet())
        f.binding.tvFilterUnfinished.performClick()
        assertEquals((1..21 step 2).map { "剧$it" }.toSet(), f.titles().toSet())

        collect("新剧" to false)
        val pull = { SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(f.binding.swipeRefresh).let { (it as SwipeRefreshLayout.OnRefreshListener).onRefresh() } }
        pull()
        // After the refresh the newly collected title is listed first.
        assertEquals("新剧", f.titles().first())
        f.binding.tvFilterAll.performClick()
        // With 22 collected, switching back to all shows only the first page of 20.
        assertEquals(20, f.titles().size)

        // A pull while the next page is still loading: the refresh goes, the stale page is dropped.
        f.titles(400)
        f.binding.rvVideos.scrollBy(0, 10000)
        collect("又一部" to false)
        pull()
        idleUntil { f.titles().firstOrNull() == "又一部" }
        // The new title is first and exactly 20 rows show, so no rows from the older page were
        // appended.
        assertEquals(20, f.titles().size)
    }

    @Test
    fun historyShowsPlayedWatchedAndUnwatchedDramas() {
        val user = login()
        var sdkUser: DJXUser? = null
        // The SDK is logged in with the app user's id, and the test waits for the returned user
        // before any playback.
        DJXHolder.handleLogin(user.userId, object : IDJXService.IDJXCallback<DJXUser> {
            override fun onSuccess(data: DJXUser?, others: DJXOthers?) { sdkUser = data }
            override fun onError(error: DJXError) = Unit
        })
        idleUntil { sdkUser != null }
        play(1004)
        // Drama 1009, started at episode index 18, is the one the finished filter later shows.
        play(1009, episode = 18)
        // The history tab is opened only once the backend's watched list is non-empty.
        idleUntil { runBlocking { ApiService.getInstance().getWatchedList().data!!.list!!.isNotEmpty() } }
        val f = open(TabType.HISTORY)
        assertEquals(listOf("暗格", "深夜来电"), f.titles())
        f.binding.tvFilterFinished.performClick()
        assertEquals(listOf("暗格"), f.titles())
        f.binding.tvFilterUnfinished.performClick()
        assertEquals(listOf("深夜来电"), f.titles())

        // 20 more played dramas, with the watched one again the latest: the first history page
        // holds it, so 19 show, and the next page brings the last two unfinished ones.
        val service = DJXSdk.service()
        @Suppress("UNCHECKED_CAST") val catalogue = service.field("catalogue").get(service) as MutableList<DJXDrama>
        @Suppress("UNCHECKED_CAST") val history = service.field("history").get(service) as MutableMap<Long, Int>
        // Adds 20 dramas with ids 6001 to 6020 and 10 episodes each. Each of them is then marked
        // in history with value 1.
        val added = (1..20).map { i -> DJXDrama().apply { id = 6000L + i; title = "剧$i"; total = 10; status = 1 } }
        catalogue += added
        try {
            added.forEach { history[it.id] = 1 }
            history[1009L] = history.remove(1009L)!!
            // Switching to finished and back makes the unfinished filter load afresh. The titles()
            // call in between waits for that first load.
            f.binding.tvFilterFinished.performClick()
            f.titles()
            f.binding.tvFilterUnfinished.performClick()
            assertEquals(19, f.titles().size)
            f.titles(400)
            f.binding.rvVideos.scrollBy(0, 10000)
            idleUntil { f.titles().size == 21 }
        } finally { catalogue -= added }
    }
}
