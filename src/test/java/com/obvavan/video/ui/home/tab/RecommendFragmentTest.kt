/*
 * Starts MainActivity with the DJX SDK running and finds RecommendFragment anywhere in the nested
 * fragment tree. It checks the feed's first text, and the overlay's title and episode summary.
 * Holding the seek bar hides the right-hand buttons and the description until release. The title
 * and the look-all row each open the player for the same drama.
 */
package com.obvavan.video.ui.home.tab

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.djx.DJXSdk
import com.obvavan.video.AppTest
import com.obvavan.video.MainActivity
import com.obvavan.video.databinding.FragmentVideoOperationBinding
import com.obvavan.video.ui.video.VideoPlayerActivity
import com.obvavan.video.utils.TTAdUtils
import com.obvavan.video.view.VideoOperationView
import org.junit.Assert.assertEquals
import org.junit.Test

class RecommendFragmentTest : AppTest() {
    /**
     * Depth-first search that returns the first VideoOperationView, or null.
     */
    private fun find(v: View): VideoOperationView? = v as? VideoOperationView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /**
     * Checks each fragment and then recurses into its child fragment manager, so the depth of
     * nesting does not matter.
     */
    private fun recommend(fragments: List<Fragment>): RecommendFragment? = fragments.firstNotNullOfOrNull {
        it as? RecommendFragment ?: recommend(it.childFragmentManager.fragments)
    }

    @Test
    fun feedShowsDramasWithTheOverlayAndItsTitleAndLookAllOpenTheDrama() {
        login()
        TTAdUtils.initAd()
        TTAdUtils.startAd()
        idleUntil { DJXSdk.isStartSuccess() }
        val main = start(MainActivity::class.java)
        var overlay: VideoOperationView? = null
        // Repeated until the overlay has been added inside the feed's view.
        idleUntil { overlay = recommend(main.supportFragmentManager.fragments)?.view?.let(::find); overlay != null }
        val feed = recommend(main.supportFragmentManager.fragments)!!.requireView()
        assertEquals("赘婿归来\n第1集 / 共100集\n1.0x", texts(feed).first())
        // The overlay's first child is the root of its inflated FragmentVideoOperationBinding
        // layout.
        val b = FragmentVideoOperationBinding.bind(overlay!!.getChildAt(0))
        assertEquals(listOf("赘婿归来", "观看完整短剧 全100集"), listOf(b.videoNameTv.text.toString(), b.allVideoNumTv2.text.toString()))

        // Each event is placed at (10, 10) inside the seek bar, with its down time equal to its
        // event time.
        fun touch(action: Int) = b.seekbar.dispatchTouchEvent(
            MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, 10f, 0))
        touch(MotionEvent.ACTION_DOWN)
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.rightView.visibility, b.videoDescLl.visibility))
        touch(MotionEvent.ACTION_UP)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(b.rightView.visibility, b.videoDescLl.visibility))

        // Both views must start the same player Intent, so the loop takes one started Intent per
        // click.
        for (v in listOf(b.videoNameTv, b.lookAllLl)) {
            v.performClick()
            val next = nextStarted()!!
            assertEquals(VideoPlayerActivity::class.java.name, next.component!!.className)
            assertEquals(1006L, next.getLongExtra("drama_id", 0))
        }
    }
}
