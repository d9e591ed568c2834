/*
 * Polls view trees on the main looper and scales each TextureView under a DJXPlayerView so the
 * video fills (COVER) or fits (CONTAIN) its view. start posts a self-repeating task for each root.
 * That task walks the tree through fixView, which sets transforms through fixTexture and reports
 * the first video size found to an optional listener whenever the size changes. Each root's mode
 * and listener stay in states until stop, and per-texture caches skip transforms that have not
 * changed.
 */
package com.obvavan.video.utils

import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.core.vod.DJXPlayerView
import java.util.HashMap
import java.util.WeakHashMap

object VideoAspectUtils {

    private const val INTERVAL_MS = 400L
    /**
     * At 400 ms per tick, 300 detached ticks end a watcher after about 120 seconds off-window.
     */
    private const val MAX_IDLE_TICKS = 300

    enum class ScaleMode { COVER, CONTAIN }

    private class RootState {
        var mode: ScaleMode = ScaleMode.COVER
        var lastSizeKey: String? = null
        var onVideoSize: ((Int, Int) -> Unit)? = null
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Both maps hold roots strongly; only stop, called directly or after the idle limit, removes
     * them.
     */
    private val watchers = HashMap<View, Runnable>()
    private val states = HashMap<View, RootState>()
    /**
     * Holds the key of the last transform applied to each texture; a layout change clears it, so
     * the next pass recomputes with the new view size.
     */
    private val appliedKeys = WeakHashMap<TextureView, String>()
    private val observedTextures = WeakHashMap<TextureView, Boolean>()

    fun start(root: View) {
        // A second start call for the same root keeps the existing task and its idle count.
        if (watchers.containsKey(root)) return
        val task = object : Runnable {
            private var idleTicks = 0
            override fun run() {
                if (!root.isAttachedToWindow) {
                    idleTicks++
                    if (idleTicks > MAX_IDLE_TICKS) {
                        stop(root)
                        return
                    }
                } else {
                    idleTicks = 0
                    val state = stateOf(root)
                    val size = fixView(root, state.mode)
                    if (size != null) {
                        val key = "${size[0]}x${size[1]}"
                        // The listener fires only when the size differs from the last one seen;
                        // after stop, the first size seen is reported again.
                        if (key != state.lastSizeKey) {
                            state.lastSizeKey = key
                            LogUtils.e("VideoAspectUtils videoSize=${size[0]}x${size[1]} mode=${state.mode}")
                            state.onVideoSize?.invoke(size[0], size[1])
                        }
                    }
                }
                handler.postDelayed(this, INTERVAL_MS)
            }
        }
        watchers[root] = task
        handler.post(task)
    }

    fun stop(root: View) {
        watchers.remove(root)?.let { handler.removeCallbacks(it) }
        states.remove(root)
    }

    fun setScaleMode(root: View, mode: ScaleMode) {
        val state = stateOf(root)
        if (state.mode == mode) return
        state.mode = mode
        // Applies the new mode at once instead of at the next tick; the size listener is not
        // called from here.
        if (root.isAttachedToWindow) fixView(root, mode)
    }

    fun setVideoSizeListener(root: View, listener: ((Int, Int) -> Unit)?) {
        stateOf(root).onVideoSize = listener
    }

    fun fixNow(root: View) {
        if (!root.isAttachedToWindow) return
        fixView(root, stateOf(root).mode)
    }

    private fun stateOf(root: View): RootState =
        states.getOrPut(root) { RootState() }

    private fun fixView(view: View, mode: ScaleMode): IntArray? {
        var found: IntArray? = null
        if (view is TextureView) found = fixTexture(view, mode)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val inner = fixView(view.getChildAt(i), mode)
                // Every child is still visited so that all textures get transformed, but the size
                // returned is the first one found depth-first.
                if (found == null) found = inner
            }
        }
        return found
    }

    private fun fixTexture(texture: TextureView, mode: ScaleMode): IntArray? {
        val size = findVideoSize(texture) ?: return null
        val videoW = size[0]
        val videoH = size[1]
        val viewW = texture.width
        val viewH = texture.height
        // The size is still returned when any dimension is zero, so the listener can receive it,
        // but no transform is set until both the video and the view have sizes.
        if (videoW <= 0 || videoH <= 0 || viewW <= 0 || viewH <= 0) return size

        if (observedTextures.put(texture, true) == null) {
            texture.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                appliedKeys.remove(v as TextureView)
            }
        }
        val key = "$mode:$videoW:$videoH:$viewW:$viewH"
        if (appliedKeys[texture] == key) return size

        val scaleX = viewW / videoW.toFloat()
        val scaleY = viewH / videoH.toFloat()
        val target = when (mode) {
            ScaleMode.COVER -> maxOf(scaleX, scaleY)
            ScaleMode.CONTAIN -> minOf(scaleX, scaleY)
        }
        texture.setTransform(Matrix().apply {
            // TextureView stretches the frame to fill the view, so dividing by each axis's stretch
            // undoes it, and the scaling is centred on the view. A 1920x1080 video in a 1080x1920
            // view gives scaleX 0.5625 and scaleY 1.778. COVER then scales x by 3.16 and y by 1,
            // and CONTAIN scales x by 1 and y by 0.316.
            setScale(target / scaleX, target / scaleY, viewW / 2f, viewH / 2f)
        })
        appliedKeys[texture] = key
        return size
    }

    private fun findVideoSize(texture: TextureView): IntArray? {
        var parent: View? = texture
        while (parent?.parent != null) {
            parent = parent.parent as? View
            // The nearest DJXPlayerView ancestor supplies the size. A null or short array there
            // ends the search rather than checking ancestors further up.
            if (parent is DJXPlayerView) {
                val size = parent.videoSize
                return if (size != null && size.size >= 2) size else null
            }
        }
        return null
    }
}
