/*
 * Shares the view's drama as a WeChat webpage, reusing its title inside the description text.
 */
package com.obvavan.video.view

import android.graphics.Bitmap

import com.obvavan.video.utils.WeChatShareUtils

private fun VideoOperationView.shareWebpageToWeChat(scene: Int, webpageUrl: String, thumbnail: Bitmap?) {
    // The callback and the share report run only when shareWebpage returns true; on false nothing
    // follows.
    if (
        WeChatShareUtils.shareWebpage(
            scene = scene,
            title = title,
            description = "观看精彩短剧：$title",
            webpageUrl = webpageUrl,
            thumbnail = thumbnail
        )
    ) {
        onShareClick?.invoke()
        // 上报分享行为到后端
        reportShare(dramaId.toString())
    }
}
