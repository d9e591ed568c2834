/*
 * Checks VideoAspectUtils on a DJXPlayerView that always reports an 800×400 video and holds a
 * 400×800 TextureView. After start, the size listener fires once with the video size. The
 * texture's transform matrix then carries the scale for the default mode, and for CONTAIN after
 * setScaleMode.
 */
package com.obvavan.video.utils

import android.app.Activity
import android.graphics.Matrix
import android.view.TextureView
import android.widget.FrameLayout
import com.bytedance.sdk.djx.core.vod.DJXPlayerView
import com.obvavan.video.AppTest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class VideoAspectUtilsTest : AppTest() {
    @Test
    fun scalesThePlayersVideoToCoverOrFitItsView() {
        val activity = start(Activity::class.java)
        val player = object : DJXPlayerView(activity) {
            override fun getVideoSize() = intArrayOf(800, 400)
        }
        val texture = TextureView(activity)
        player.addView(texture, FrameLayout.LayoutParams(400, 800))
        activity.setContentView(player)
        val sizes = mutableListOf<String>()
        VideoAspectUtils.setVideoSizeListener(player) { w, h -> sizes.add("${w}x$h") }
        VideoAspectUtils.start(player)
        idleUntil { sizes.isNotEmpty() }
        // Matrix values 0 and 4 are the x and y scale factors.
        fun scale() = FloatArray(9).also { texture.getTransform(Matrix()).getValues(it) }.let { floatArrayOf(it[0], it[4]) }
        // The view stretches 800x400 to 400x800: COVER undoes it up to the larger factor, CONTAIN to the smaller.
        assertArrayEquals(floatArrayOf(4f, 1f), scale(), 0.001f)
        VideoAspectUtils.setScaleMode(player, VideoAspectUtils.ScaleMode.CONTAIN)
        // Contain scales by 0.5 to 400×200, giving x 400/400 = 1 and y 200/800 = 0.25.
        assertArrayEquals(floatArrayOf(1f, 0.25f), scale(), 0.001f)
        // Changing the mode does not fire the size listener again.
        assertEquals(listOf("800x400"), sizes)
        VideoAspectUtils.stop(player)
    }
}
