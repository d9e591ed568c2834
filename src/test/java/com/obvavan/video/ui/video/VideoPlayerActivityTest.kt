/*
 * Exercises VideoPlayerActivity, which hosts the DJX drama widget as the fragment in
 * player_container and lays an operation overlay over each page. open starts the SDKs, then the
 * activity with a drama_id and an optional episode_index. page, widget and overlay read the
 * screen's state, and interaction asks the backend directly for a drama's like, collect, share and
 * watch record. Tests move between episodes with the widget's setCurrentDramaIndex and tap the
 * overlay and the sheets. They then compare what the screen shows with what the backend stored.
 */
package com.obvavan.video.ui.video

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Looper.getMainLooper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.obvavan.video.App
import com.obvavan.video.AppTest
import com.obvavan.video.R
import com.obvavan.video.databinding.FragmentVideoOperationBinding
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.utils.SpUtils
import com.obvavan.video.utils.TTAdUtils
import com.obvavan.video.view.VideoOperationView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

class VideoPlayerActivityTest : AppTest() {
    /**
     * Holds the activity opened last; every helper reads it, so open must come first.
     */
    private lateinit var a: VideoPlayerActivity

    /** Starts the SDKs as the app does, then the player as its callers do. */
    private fun open(id: Long, index: Int? = null): VideoPlayerActivity {
        TTAdUtils.initAd()
        TTAdUtils.startAd()
        idleUntil { DJXSdk.isStartSuccess() }
        val i = Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java).putExtra("drama_id", id)
        // Without an index no episode extra is sent, and the activity picks the episode itself.
        index?.let { i.putExtra("episode_index", it) }
        a = start(VideoPlayerActivity::class.java, i)
        return a
    }

    /** The player's own text of the page on screen: title, episode, speed or lock. */
    private fun page() = texts(a.binding.playerContainer).first()

    /**
     * The fragment in player_container is the widget itself; the cast fails if anything else sits
     * there.
     */
    private fun widget() = a.supportFragmentManager.findFragmentById(R.id.player_container) as IDJXWidget

    private fun overlay(): FragmentVideoOperationBinding {
        // Depth-first search that returns the first VideoOperationView in child order. The !!
        // below fails if no overlay is attached yet, and the view's first child is what gets
        // bound.
        fun find(v: View): VideoOperationView? = v as? VideoOperationView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return FragmentVideoOperationBinding.bind(find(a.binding.playerContainer)!!.getChildAt(0))
    }

    /**
     * runBlocking waits on the test thread for the suspend call; data!! fails the test when the
     * response carries no data.
     */
    private fun interaction(id: String) = runBlocking { ApiService.getInstance().getVideoInteraction(id).data!! }

    /** Taps the row of a sheet that shows [text]. */
    private fun tapRow(root: View, text: String) {
        // Matches a TextView whose text equals the given string exactly, then clicks its parent,
        // because the row takes the tap and the label does not.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        (find(root)!!.parent as View).performClick()
    }

    @Test
    fun playsTheGivenEpisodeAndReportsWatchedAllOnTheLast() {
        login()
        open(1004, 3)
        // The page text is the title, then "第N集 / 共M集", then the speed. Index 3 shows as episode
        // 3, so the index is 1-based.
        assertEquals("深夜来电\n第3集 / 共30集\n1.0x", page())
        assertEquals("选集·全30集", a.binding.allVideoNumTv.text.toString())
        assertFalse(interaction("1004").allEpisodesWatched)
        // 30 is the last of the 30 episodes. The wait polls the backend until the watched-all flag
        // turns true.
        widget().setCurrentDramaIndex(30)
        idleUntil { interaction("1004").allEpisodesWatched }
    }

    @Test
    fun unlocksWithTheAppsRewardAdAndASkippedAdUnlocksNothing() {
        login()
        open(1001, 21)
        // Opening at episode 21 first shows a dialog whose only text is an ad label.
        assertEquals(listOf("AD 104170882"), texts(dialog()!!.window!!.decorView))
        // After the reward ad, episode 21 plays. Per the comment below, ten episodes are unlocked,
        // 21 to 30.
        idleUntil { page().endsWith("第21集 / 共60集\n1.0x") }
        widget().setCurrentDramaIndex(30)
        // 30 is inside that unlocked block, so its page still ends with the speed.
        assertTrue(page().endsWith("1.0x"))
        // Episode 31 is past the ten unlocked; its ad is closed before its end.
        widget().setCurrentDramaIndex(31)
        assertTrue(page().endsWith("解锁中"))
        val first = dialog()
        // Runs main-looper tasks one at a time until a new dialog replaces the first. Dismissing
        // that second ad dialog closes the ad before it ends.
        while (dialog() === first) shadowOf(getMainLooper()).runOneTask()
        dialog()!!.dismiss()
        idleUntil { !page().endsWith("解锁中") }
        // The skipped ad leaves episode 31 marked as locked.
        assertTrue(page().endsWith("第31集 / 共60集\n未解锁"))
    }

    @Test
    fun episodeSheetListsLocksAndRangesMarksThePlayingOneAndPlaysATappedOne() {
        login()
        open(1002, 5)
        a.binding.anthologyLl.performClick()
        // Advances the main looper's clock by one second so anything posted for the sheet runs
        // before it is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sheet = dialog()!!.window!!.decorView
        // The range tabs split 80 episodes into blocks of 30: 1-30, 31-60 and 61-80.
        assertEquals(listOf("简介", "选集", "1-30", "31-60", "61-80"),
            texts(sheet).filter { it in listOf("简介", "选集") || it.contains("-") })
        assertTrue(texts(sheet).containsAll(listOf("重生之我在古代当首富", "已完结·共80集")))
        val rv = sheet.findViewById<RecyclerView>(R.id.episode_rv)
        // Exact 600×9000 specs make the grid lay out every cell, so cells holds all 80 episodes in
        // order and cells[6] is episode 7.
        rv.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(9000, MeasureSpec.EXACTLY))
        rv.layout(0, 0, 600, 9000)
        val cells = (0 until rv.childCount).map { rv.getChildAt(it) }
        fun number(cell: View) = cell.findViewById<TextView>(R.id.episode_num_tv)
        // For this drama, lock icons show on episodes 21 through 80.
        assertEquals((21..80).map { "$it" }, cells.filter { it.findViewById<View>(R.id.lock_iv).visibility == View.VISIBLE }
            .map { number(it).text.toString() })
        // Only the playing episode, 5, has white number text.
        assertEquals(listOf("5"), cells.map { number(it) }.filter { it.currentTextColor == Color.WHITE }.map { it.text.toString() })
        sheet.findViewById<View>(R.id.tab_synopsis).performClick()
        assertEquals(0, sheet.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals("现代金融才女重生为落魄商户之女，凭本事在京城商界一路逆袭。",
            sheet.findViewById<TextView>(R.id.synopsis_tv).text.toString())
        // Tapping a cell plays that episode and closes the sheet.
        cells[6].performClick()
        assertEquals("重生之我在古代当首富\n第7集 / 共80集\n1.0x", page())
        assertFalse(dialog()!!.isShowing)
    }

    @Test
    fun speedSheetListsTheSpeedsAndSetsTheChosenOne() {
        login()
        open(1004, 2)
        a.binding.speedTv.performClick()
        // Speeds are listed fastest first, and the check mark follows the current speed, 1.0x,
        // which is labelled as the default.
        assertEquals(listOf("3.0x", "2.0x", "1.5x", "1.25x", "1.0x（默认）", "✓", "0.75x"), texts(dialog()!!.window!!.decorView))
        tapRow(dialog()!!.window!!.decorView, "2.0x")
        assertFalse(dialog()!!.isShowing)
        assertTrue(page().endsWith("\n2.0x"))
        a.binding.speedTv.performClick()
        // On reopening, the check mark follows 2.0x instead.
        assertEquals(listOf("3.0x", "2.0x", "✓"), texts(dialog()!!.window!!.decorView).take(3))
    }

    @Test
    fun clearScreenHidesAndShowsEveryOverlay() {
        login()
        open(1004, 1)
        // The label flips to "显示". The next page's overlay starts with its views hidden, so the
        // cleared state carries across pages.
        a.binding.clearTv.performClick()
        assertEquals("显示", a.binding.clearTv.text.toString())
        widget().setCurrentDramaIndex(2)
        val b = overlay()
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.rightView.visibility, b.videoDescLl.visibility))
        a.binding.clearTv.performClick()
        assertEquals("清屏", a.binding.clearTv.text.toString())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(b.rightView.visibility, b.videoDescLl.visibility))
    }

    @Test
    fun theFirstEpisodeShowsTheDramasIcpNumberAndNoneWithoutOne() {
        login()
        open(1001, 1)
        assertEquals(listOf(View.VISIBLE, "网微剧备字(2024)第001号"), overlay().icpNumberTv.run { listOf(visibility, text.toString()) })
        // The first player is finished before open replaces the activity field with a second one.
        a.finish()
        open(1002, 1)
        assertEquals(View.GONE, overlay().icpNumberTv.visibility)
    }

    @Test
    fun belowAndroidQTheTitleOpensThePlayerOfItsDrama() {
        login()
        open(1004, 1)
        // Only the page change runs with SDK_INT at P. The finally block restores the real level
        // even if the call throws, so later code sees the true API level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            widget().setCurrentDramaIndex(2)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", RuntimeEnvironment.getApiLevel())
        }
        // A page created that way opens a player of the same drama when its title is tapped.
        overlay().videoNameTv.performClick()
        assertEquals(1004L, nextStarted()!!.getLongExtra("drama_id", 0))
    }

    /**
     * Another user likes (and collects) drama [id]; returns its counts then. The page shows "0" before it
     * has loaded, so counts above 0 tell that it has, whatever other tests did to the drama.
     */
    private fun markedByAnother(id: String, collect: Boolean = false): Pair<Long, Long> {
        login()
        runBlocking {
            ApiService.getInstance().reportLike(id, true, "", "", "", 0, 1, false)
            if (collect) ApiService.getInstance().reportCollect(id, true, "", "", "", 0, 1, false)
        }
        // The counts include the other user's marks, so both are above 0.
        return interaction(id).run { likeCount to collectCount }
    }

    @Test
    fun likeAndCollectReportToTheBackendAndAReopenedPageLoadsThem() {
        val (likes, collects) = markedByAnother("1005", collect = true)
        // me keeps this user's login so the same user can be put back later without a new login.
        val me = login()
        open(1005, 1)
        var b = overlay()
        // Waits until the overlay shows the loaded counts before tapping.
        idleUntil { b.thumbsNumTv.text.toString() == "$likes" && b.collectNumTv.text.toString() == "$collects" }
        b.thumbsUpIv.performClick()
        b.collectIv.performClick()
        idleUntil { b.thumbsNumTv.text.toString() == "${likes + 1}" && b.collectNumTv.text.toString() == "${collects + 1}" }
        var favored: Boolean? = null
        // The collect also reaches the DJX service, which then reports the drama as favored.
        // onError does nothing, so a failed request leaves favored null and the wait never
        // succeeds.
        DJXSdk.service().requestDrama(listOf(1005L), object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) { favored = data!![0].isFavor }
            override fun onError(error: DJXError) {}
        })
        idleUntil { favored == true }
        // Another user sees the counts but not the marks; the same user sees both on a new page.
        login()
        // Counts are shared across users, but isLiked and isCollected belong to each user.
        assertEquals(listOf(likes + 1, collects + 1, false, false), interaction("1005").run { listOf(likeCount, collectCount, isLiked, isCollected) })
        a.finish()
        // Restores the first user by saving the stored user info and setting App.loginResult
        // directly.
        SpUtils.saveUserInfo(me)
        App.loginResult = me
        open(1005, 1)
        b = overlay()
        idleUntil { b.thumbsNumTv.text.toString() == "${likes + 1}" }
        // Loaded as liked, so a tap takes the like back.
        b.thumbsUpIv.performClick()
        idleUntil { b.thumbsNumTv.text.toString() == "$likes" }
    }

    @Test
    fun aFailedLikeReportRollsTheLikeBack() {
        val (likes, _) = markedByAnother("1007")
        // The same phone is used for both logins, so the second login(phone) returns the same
        // user.
        val phone = newPhone()
        login(phone)
        open(1007, 1)
        val b = overlay()
        idleUntil { b.thumbsNumTv.text.toString() == "$likes" }
        // With the stored user info cleared, the like report fails. The tap starts another
        // activity, and the count rolls back to likes.
        SpUtils.clearUserInfo()
        b.thumbsUpIv.performClick()
        idleUntil { nextStarted() != null }
        assertEquals("$likes", b.thumbsNumTv.text.toString())
        // After logging back in, one tap reaches exactly likes + 1, which also shows the failed
        // tap left no like behind.
        login(phone)
        b.thumbsUpIv.performClick()
        idleUntil { b.thumbsNumTv.text.toString() != "$likes" }
        assertEquals("${likes + 1}", b.thumbsNumTv.text.toString())
    }

    @Test
    fun descriptionExpandsAndCollapses() {
        login()
        open(1018, 1)
        val desc = overlay().descTv
        // Folded, the description ends with the expand label and hides its later sentence.
        idleUntil { desc.text.endsWith("展开") }
        assertFalse(desc.text.contains("真相"))
        // Expanded, it ends with the collapse label and shows the full text; a second tap folds it
        // again.
        desc.performClick()
        assertTrue(desc.text.endsWith("收起") && desc.text.contains("真相随着庭审一层层揭开。"))
        desc.performClick()
        assertTrue(desc.text.endsWith("展开"))
    }

    /** The WeChat SDK's classes lack stack maps; instrumenting them lets the JVM verify them. */
    @Test
    @Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
    fun shareOffersWeChatSaysWhenItIsMissingAndReportsTheShare() {
        // Another user's share first: a count above 0 tells that the page has loaded its counts before the tap.
        login()
        runBlocking { ApiService.getInstance().reportShare("1009") }
        login()
        // The shared count, read after another user's share, is the baseline the page must show
        // before the tap.
        val shares = interaction("1009").shareCount
        open(1009, 1)
        idleUntil { overlay().shareNumTv.text.toString() == "$shares" }
        overlay().shareIv.performClick()
        val choice = dialog() as AlertDialog
        // The share choice lists two targets, and position 1 is the second of them.
        assertEquals(listOf("微信好友", "微信朋友圈"), (0 until choice.listView.adapter.count).map { choice.listView.adapter.getItem(it).toString() })
        choice.listView.performItemClick(null, 1, 1)
        // The app toasts that WeChat is missing, yet the share is still counted on screen and on
        // the backend.
        idleUntil(30000) { toast() == "未安装微信" }
        idleUntil { overlay().shareNumTv.text.toString() == "${shares + 1}" }
        assertEquals(shares + 1, interaction("1009").shareCount)
    }
}
