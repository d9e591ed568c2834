/*
 * Hosts VideoOperationFragment in a bare FragmentActivity. It checks the overlay for each scene,
 * the like, collect and share callbacks, the body tap that shows and hides the play icon, and the
 * seek-bar touch that hides the side views. The second test runs ExpandTextView with native
 * graphics and checks that long text folds to its line limit with the expand label.
 */
package com.obvavan.video.view

import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.text.StaticLayout
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obvavan.video.AppTest
import com.obvavan.video.view.model.VideoScene
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

class VideoOperationFragmentTest : AppTest() {
    private fun open(f: VideoOperationFragment) = f.also {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its binding can be read as soon as open returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    @Test
    fun showsTheOverlayForItsSceneAndReportsTaps() {
        // The default instance shows the look-all row; DETAIL hides it and shows the margin view.
        assertEquals(View.VISIBLE, open(VideoOperationFragment.newInstance()).binding.lookAllLl.visibility)
        val f = open(VideoOperationFragment.newInstance(VideoScene.DETAIL))
        val b = f.binding
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(b.lookAllLl.visibility, b.playDescMarginView.visibility))
        // With no data set, the counts show 100 and 23.
        assertEquals(listOf("100", "23"), listOf(b.thumbsNumTv.text.toString(), b.collectNumTv.text.toString()))
        val taps = mutableListOf<String>()
        f.onLikeClick = { taps.add("like $it") }
        f.onCollectClick = { taps.add("collect $it") }
        f.onShareClick = { taps.add("share") }
        b.thumbsUpIv.performClick()
        b.collectIv.performClick()
        b.collectIv.performClick()
        b.shareIv.performClick()
        // Like and collect report the new state. A second collect tap turns it off, so the
        // callback gets false.
        assertEquals(listOf("like true", "collect true", "collect false", "share"), taps)

        // The first body tap shows the play icon and the second hides it.
        b.bodyFl.performClick()
        assertEquals(View.VISIBLE, b.playIv.visibility)
        b.bodyFl.performClick()
        assertEquals(View.GONE, b.playIv.visibility)

        // Touches land at 10,10 inside the seek bar. DOWN hides the right column and the
        // description, UP brings them back, and look-all stays hidden in DETAIL.
        fun touch(action: Int) = b.seekbar.dispatchTouchEvent(
            MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, 10f, 0))
        touch(MotionEvent.ACTION_DOWN)
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.rightView.visibility, b.videoDescLl.visibility))
        touch(MotionEvent.ACTION_UP)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(b.rightView.visibility, b.videoDescLl.visibility, b.lookAllLl.visibility))
    }

    /** Native graphics, so text is measured and wrapped as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLongTextFoldsToItsMaxLinesWithTheExpandLabelOnTheLast() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tv = TextView(host)
        host.setContentView(tv)
        shadowOf(getMainLooper()).idle()
        // One hundred characters folded to three lines.
        ExpandTextView(host).setMaxLine(3).show(tv, "长".repeat(100))
        shadowOf(getMainLooper()).idle()
        // The width the text wraps to: the view's width minus its horizontal padding.
        val width = tv.width - tv.paddingLeft - tv.paddingRight
        assertTrue(tv.text.endsWith("展开"))
        // Rebuilding a layout of the shown text at that width gives exactly 3 lines, so the label
        // fits on the last line.
        assertEquals(3, StaticLayout.Builder.obtain(tv.text, 0, tv.text.length, tv.paint, width).build().lineCount)
    }
}
