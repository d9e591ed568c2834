/*
 * Pulses a view by running alpha and X/Y scale animators together in one endlessly reversing set.
 * The animator field is both what stop cancels and the flag that keeps start from stacking sets.
 */
package com.obvavan.video.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/** 呼吸灯动画：透明度 + 缩放循环 */
class BreathAnim(private val target: View) {

    private companion object {
        const val DURATION_MS = 900L
    }

    private var animator: AnimatorSet? = null

    fun start() {
        if (animator != null) return

        val alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.35f, 1f)
        val scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.94f, 1.04f)
        val scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.94f, 1.04f)

        listOf(alpha, scaleX, scaleY).forEach {
            it.duration = DURATION_MS
            // With REVERSE, each 900 ms pass runs alpha 0.35→1 and scale 0.94→1.04, then back.
            it.repeatCount = ObjectAnimator.INFINITE
            it.repeatMode = ObjectAnimator.REVERSE
        }

        animator = AnimatorSet().apply {
            playTogether(alpha, scaleX, scaleY)
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        // Cancel leaves the view mid-pulse, so the properties are reset by hand.
        target.alpha = 1f
        target.scaleX = 1f
        target.scaleY = 1f
    }
}
