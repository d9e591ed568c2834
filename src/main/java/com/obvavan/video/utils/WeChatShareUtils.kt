/*
 * Sends webpage shares, image shares and customer service chat requests to WeChat through the open
 * SDK, using one IWXAPI that is created and registered on first use. Every entry point first
 * checks that the API exists and WeChat is installed, and for the timeline scene that the
 * installed version supports it; a failed check shows a toast and stops. Share requests attach a
 * JPEG thumbnail that compressThumbnail makes from a copy of the caller's bitmap. They return what
 * sendReq returns, or false after a toast if building or sending throws.
 */
package com.obvavan.video.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.obvavan.video.App
import java.io.ByteArrayOutputStream

/**
 * 微信分享工具类
 *
 * 使用前：
 * 1. 在 [WECHAT_APP_ID] 填入你的微信 AppID
 */
object WeChatShareUtils {

    // 在此填入你的微信 AppID
    private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"

    // 在此填入企业微信客服所属企业 ID
    private const val WORK_WX_CORP_ID = "YOUR_WORK_WX_CORP_ID"

    /**
     * The thumbnail is always stretched to 120 by 120 pixels without keeping aspect ratio, then
     * encoded until it is at most 32768 bytes or the quality steps run out.
     */
    private const val THUMB_WIDTH = 120
    private const val THUMB_HEIGHT = 120
    private const val THUMB_MAX_SIZE = 32 * 1024

    /**
     * Null when the app ID is blank, and every entry point turns that into a toast and an early
     * return; registerApp runs once, right after creation.
     */
    private val wxApi: IWXAPI? by lazy {
        WECHAT_APP_ID.takeIf { it.isNotBlank() }?.let { appId ->
            WXAPIFactory.createWXAPI(App.context, appId, true).also { it.registerApp(appId) }
        }
    }

    /**
     * 分享网页（链接分享，带封面图）
     * @param scene SendMessageToWX.Req.WXSceneSession=好友 / SendMessageToWX.Req.WXSceneTimeline=朋友圈
     * @param title 标题
     * @param description 描述
     * @param webpageUrl 链接
     * @param thumbnail 缩略图（可选）
     */
    fun shareWebpage(
        scene: Int,
        title: String,
        description: String,
        webpageUrl: String,
        thumbnail: Bitmap? = null
    ): Boolean {
        val api = wxApi ?: run {
            AppUtils.showToast("请先配置微信 AppID")
            return false
        }
        if (!api.isWXAppInstalled) {
            AppUtils.showToast("未安装微信")
            return false
        }
        // Only the timeline scene depends on the WeChat API level; other scenes pass on any
        // installed version.
        if (api.wxAppSupportAPI < Build.TIMELINE_SUPPORTED_SDK_INT && scene == SendMessageToWX.Req.WXSceneTimeline) {
            AppUtils.showToast("当前微信版本不支持分享到朋友圈")
            return false
        }
        // A thrown exception becomes a toast and false; otherwise the result is sendReq's return
        // value.
        return runCatching {
            val webpage = WXWebpageObject().apply { this.webpageUrl = webpageUrl }
            val message = WXMediaMessage(webpage).apply {
                this.title = title
                this.description = description
                // A copy is passed because compressThumbnail recycles its input, and the caller may
                // still show or keep its thumbnail.
                thumbnail?.let { thumbData = compressThumbnail(it.copy(it.config ?: Bitmap.Config.ARGB_8888, false)) }
            }
            val req = SendMessageToWX.Req().apply {
                transaction = "webpage_${System.currentTimeMillis()}"
                this.message = message
                this.scene = scene
            }
            api.sendReq(req)
        }.getOrElse {
            AppUtils.showToast("微信分享发起失败")
            false
        }
    }

    /**
     * 分享图片
     * @param scene SendMessageToWX.Req.WXSceneSession=好友 / SendMessageToWX.Req.WXSceneTimeline=朋友圈 / SendMessageToWX.Req.WXSceneFavorite=收藏
     * @param image 图片
     */
    fun shareImage(scene: Int, image: Bitmap): Boolean {
        val api = getAvailableWxApi(scene) ?: return false
        return runCatching {
            // The full image goes into WXImageObject unchanged; only its copy is consumed by
            // compressThumbnail.
            val imgObj = WXImageObject(image)
            val message = WXMediaMessage(imgObj).apply {
                thumbData = compressThumbnail(
                    image.copy(image.config ?: Bitmap.Config.ARGB_8888, false)
                )
            }
            val req = SendMessageToWX.Req().apply {
                transaction = "image_${System.currentTimeMillis()}"
                this.message = message
                this.scene = scene
            }
            api.sendReq(req)
        }.getOrElse {
            AppUtils.showToast("微信分享发起失败")
            false
        }
    }

    /**
     * 打开企业微信客服会话
     * @param url 客服链接
     */
    fun jumpWorkWX(url: String) {
        // Uses the session scene, so the timeline version check never applies; unlike the share
        // methods, no runCatching wraps this call and nothing is returned.
        val api = getAvailableWxApi(SendMessageToWX.Req.WXSceneSession) ?: return
        api.sendReq(WXOpenCustomerServiceChat.Req().apply {
            corpId = WORK_WX_CORP_ID
            this.url = url
        })
    }

    /**
     * Runs the checks in order (app ID, installed, timeline support) and returns null after the
     * toast of the first one that fails.
     */
    private fun getAvailableWxApi(scene: Int): IWXAPI? {
        val api = wxApi ?: run {
            AppUtils.showToast("请先配置微信 AppID")
            return null
        }
        if (!api.isWXAppInstalled) {
            AppUtils.showToast("未安装微信")
            return null
        }
        if (api.wxAppSupportAPI < Build.TIMELINE_SUPPORTED_SDK_INT && scene == SendMessageToWX.Req.WXSceneTimeline) {
            AppUtils.showToast("当前微信版本不支持分享到朋友圈")
            return null
        }
        return api
    }

    /** 缩略图有大小限制（约 32KB），需要压缩 */
    private fun compressThumbnail(bitmap: Bitmap): ByteArray {
        // The canvas is filled white first, so transparent source pixels come out white in the
        // JPEG, which has no alpha.
        val thumbBitmap = Bitmap.createBitmap(THUMB_WIDTH, THUMB_HEIGHT, Bitmap.Config.ARGB_8888)
        Canvas(thumbBitmap).apply {
            drawColor(android.graphics.Color.WHITE)
            drawBitmap(
                bitmap,
                null,
                android.graphics.Rect(0, 0, THUMB_WIDTH, THUMB_HEIGHT),
                Paint(Paint.FILTER_BITMAP_FLAG)
            )
        }
        // Quality starts at 100 and drops by 10 after each encode, and the stream is reset before
        // each one. A 40000-byte result at 100 is retried at 90, 80 and so on until it fits. The
        // last try is at 10, and its bytes are returned even if still too large.
        return ByteArrayOutputStream().use { out ->
            var quality = 100
            do {
                out.reset()
                thumbBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
                quality -= 10
            } while (out.size() > THUMB_MAX_SIZE && quality > 0)
            out.toByteArray()
        }.also {
            // The input is recycled too, so callers must pass a bitmap they no longer need.
            if (thumbBitmap != bitmap) thumbBitmap.recycle()
            bitmap.recycle()
        }
    }
}
