/*
 * Extension helpers for screen size and image addresses: the usable height comes from window
 * metrics on API 30 and up and from display metrics below it.
 */
package com.obvavan.video.utils

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowMetrics

fun Activity.getUsableScreenHeight(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics: WindowMetrics = windowManager.currentWindowMetrics
        val insets = metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        // Insets are read while ignoring visibility, so system bar space is subtracted even while
        // those bars are hidden.
        metrics.bounds.height() - insets.top - insets.bottom
    } else {
        val dm = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(dm)
        dm.heightPixels
    }
}

/**
 * 后端返回的相对路径补全为完整图片地址，已是 http(s) 地址或为空时原样返回
 */
fun String.toFullImageUrl(): String =
    if (isBlank() || startsWith("http")) this
    else AppConst.IMAGE_BASE_URL + (if (startsWith("/")) "" else "/") + this
