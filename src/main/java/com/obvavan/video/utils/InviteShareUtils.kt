/*
 * Builds the invite landing link by adding the code to the configured share URL, and offers a
 * two-item dialog whose choice index is passed on as the WeChat share scene.
 */
package com.obvavan.video.utils

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AlertDialog

/**
 * 邀请好友：生成带邀请码的落地页链接并分享到微信
 */
object InviteShareUtils {

    /**
     * appendQueryParameter encodes the code and adds it as the inviteCode parameter. For example,
     * code AB12 adds ?inviteCode=AB12, or &inviteCode=AB12 if the base URL already has a query.
     */
    fun buildInviteUrl(inviteCode: String): String =
        Uri.parse(AppConst.WECHAT_SHARE_URL).buildUpon()
            .appendQueryParameter("inviteCode", inviteCode).build().toString()

    /** 选择微信好友 / 朋友圈后分享邀请链接 */
    fun shareInvite(context: Context, inviteCode: String) {
        AlertDialog.Builder(context)
            .setItems(arrayOf("微信好友", "微信朋友圈")) { _, which ->
                // which 0 / 1 equals WXSceneSession / WXSceneTimeline.
                WeChatShareUtils.shareWebpage(
                    scene = which,
                    title = "邀请你一起来看短剧",
                    description = "我的邀请码：$inviteCode",
                    webpageUrl = buildInviteUrl(inviteCode)
                )
            }
            .show()
    }
}
