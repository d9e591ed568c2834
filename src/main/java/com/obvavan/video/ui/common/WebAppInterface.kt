/*
 * Bridges page JavaScript in a WebView to native actions: switching the host app to a tab and
 * saving an image to the device album. Every exposed call arrives off the UI thread, so each one
 * hops to it with runOnUiThread before touching activities, permissions or the WebView. An image
 * request is checked for a blank URL, then asks for storage permission on older Android versions,
 * then hands off to ImageSaveUtil. Every outcome, including rejection and failure, is reported
 * back to the page through notifyResult.
 */
package com.obvavan.video.ui.common

import android.Manifest
import android.content.Intent
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.obvavan.video.MainActivity
import com.obvavan.video.R
import com.obvavan.video.permission.PermissionCheck
import com.obvavan.video.permission.PermissionResultListener
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.ImageSaveUtil
import com.obvavan.video.utils.LogUtils
import org.json.JSONObject

/**
 * WebView JS 桥接接口
 */
class WebAppInterface(
    private val activity: FragmentActivity,
    private val webView: WebView
) {
    companion object {
        const val JS_BRIDGE_NAME = "xbNative"
    }

    @JavascriptInterface
    fun switchToMallTab() {
        activity.runOnUiThread {
            val intent = Intent(activity, MainActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and removes the
                // activities above it, so the tab extra reaches it without a fresh copy being
                // created.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra(MainActivity.EXTRA_TAB_ID, R.id.nav_money)
            }
            activity.startActivity(intent)
            activity.finish()
        }
    }

    @JavascriptInterface
    fun downloadImage(imageUrl: String) {
        activity.runOnUiThread {
            // A blank URL is rejected before any permission prompt, so the page gets a failure at
            // once.
            if (imageUrl.isBlank()) {
                notifyResult(false, "图片地址为空")
                return@runOnUiThread
            }
            // Only API 28 and below need WRITE_EXTERNAL_STORAGE for this, so on API 30, for
            // example, saving starts directly.
            val needPermission = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
            if (needPermission) {
                PermissionCheck.checkPermission(
                    activity,
                    mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    object : PermissionResultListener {
                        override fun allow(allow: Boolean) =
                            if (allow) downloadAndSave(imageUrl) else notifyResult(false, "存储权限被拒绝")
                    }
                )
            } else {
                downloadAndSave(imageUrl)
            }
        }
    }

    private fun downloadAndSave(imageUrl: String) {
        ImageSaveUtil.saveToAlbum(imageUrl, object : ImageSaveUtil.OnSaveListener {
            override fun onSuccess() {
                activity.runOnUiThread {
                    AppUtils.showToast("图片已保存到相册")
                    notifyResult(true, "保存成功")
                }
            }
            // A null exception, or one with no message, falls back to a fixed failure text for the
            // page.
            override fun onFailed(e: Exception?) {
                LogUtils.e("图片保存失败：${e?.message}")
                activity.runOnUiThread {
                    AppUtils.showToast("图片保存失败")
                    notifyResult(false, e?.message ?: "保存失败")
                }
            }
        })
    }

    /**
     * Puts success and msg into a JSONObject, for example {"success":false,"msg":"..."}, so the
     * message is escaped into a valid object literal. The script checks that
     * window.onDownloadImageResult exists, so a page without that callback is left untouched.
     */
    private fun notifyResult(success: Boolean, msg: String) {
        val json = JSONObject().apply {
            put("success", success)
            put("msg", msg)
        }
        webView.evaluateJavascript(
            "javascript:if(window.onDownloadImageResult){window.onDownloadImageResult($json)}",
            null
        )
    }
}
