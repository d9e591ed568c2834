/*
 * Shows an app-upgrade prompt built from an AppConfig: a title, a version label, one row per
 * detail line and either a close/update pair or a single forced-update button. Tapping update
 * starts an APK download through ApkDownloadUtil. Each download callback is posted to the main
 * thread and applied only if the dialog is still in the same showing and its host Activity is
 * alive. windowGeneration links callbacks to a showing: onStart and onStop bump it, and
 * startDownload captures it. In force mode the dialog cannot be cancelled and stays open after the
 * installer is launched.
 */
package com.obvavan.video.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.obvavan.video.R
import com.obvavan.video.databinding.DialogUpgradeAppBinding
import com.obvavan.video.network.model.AppConfig
import com.obvavan.video.utils.ApkDownloadUtil
import com.obvavan.video.utils.AppUtils
import java.io.File

class UpgradeDialog(context: Context, private val config: AppConfig) : Dialog(context, R.style.dialog) {

    private val binding = DialogUpgradeAppBinding.inflate(LayoutInflater.from(context))
    private val mainHandler = Handler(Looper.getMainLooper())

    // Bumped on every start and stop so download callbacks from an earlier showing are ignored
    private var windowGeneration = 0

    /**
     * Only the exact value 1 selects force mode, so 0 or 2 both give the optional layout.
     */
    private val isForceUpdate: Boolean
        get() = config.is_force_update == 1

    override fun onStart() {
        super.onStart()
        windowGeneration++
    }

    override fun onStop() {
        // Bumped before super and before clearing the queue, so a callback posted later still
        // fails the generation check; removeCallbacksAndMessages drops callbacks already queued.
        windowGeneration++
        mainHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "Upgrade dialog window was already removed", e)
        }
    }

    /**
     * True only when the generation matches, the dialog is showing, its decor view is attached and
     * an unfinished, undestroyed Activity is found behind the context.
     */
    private fun canHandleDownloadResult(generation: Int): Boolean {
        if (generation != windowGeneration || !isShowing) {
            return false
        }

        val decorView = window?.decorView
        if (decorView == null || !decorView.isAttachedToWindow) {
            return false
        }

        // Unwraps ContextWrapper layers, such as a theme wrapper, until an Activity appears; a
        // chain ending in a non-wrapper, or a wrapper whose base is itself, yields false.
        var currentContext = context
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return !currentContext.isFinishing && !currentContext.isDestroyed
            }

            val nextContext = currentContext.baseContext
            if (nextContext === currentContext) {
                return false
            }
            currentContext = nextContext
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // In force mode neither back nor an outside touch closes the dialog.
        setCancelable(!isForceUpdate)
        setCanceledOnTouchOutside(!isForceUpdate)
        initView()
    }

    private fun initView() {
        binding.titleTv.text = config.title.ifBlank { "发现新版本" }
        binding.versionTv.text = "v${config.version}"
        initDetailList()

        binding.normalActionLl.visibility = if (isForceUpdate) View.GONE else View.VISIBLE
        binding.forceUpdateTv.visibility = if (isForceUpdate) View.VISIBLE else View.GONE

        binding.closeTv.setOnClickListener { dismiss() }
        binding.updateTv.setOnClickListener { startDownload() }
        binding.forceUpdateTv.setOnClickListener { startDownload() }
    }

    private fun initDetailList() {
        // Cleared first so a repeated onCreate does not duplicate rows.
        binding.contentLl.removeAllViews()
        config.detail_list.forEach { detail ->
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.item_upgrade_detail,
                binding.contentLl,
                false
            )
            itemView.findViewById<TextView>(R.id.contentTv).text = detail
            binding.contentLl.addView(itemView)
        }
    }

    private fun startDownload() {
        if (config.download_url.isBlank()) {
            AppUtils.showToast("下载地址不存在")
            return
        }
        // Disabling the button stops repeat taps from starting a second download.
        setActionEnabled(enabled = false, text = "下载中 0%")
        // For example, a download started at generation 3 is ignored once onStop makes it 4.
        val generation = windowGeneration
        ApkDownloadUtil.download(config.download_url, object : ApkDownloadUtil.OnDownloadListener {
            override fun onDownloading(progress: Int) {
                mainHandler.post {
                    if (!canHandleDownloadResult(generation)) return@post
                    setActionEnabled(enabled = false, text = "下载中 $progress%")
                }
            }

            override fun onDownloadSuccess(file: File) {
                mainHandler.post {
                    if (!canHandleDownloadResult(generation)) return@post
                    // Re-enabled before install so a force-mode user returning from the installer
                    // can tap again.
                    setActionEnabled(enabled = true, text = "立即更新")
                    AppUtils.installApk(file)
                    if (!isForceUpdate) {
                        dismiss()
                    }
                }
            }

            override fun onDownloadFailed(e: Exception?) {
                mainHandler.post {
                    if (!canHandleDownloadResult(generation)) return@post
                    setActionEnabled(enabled = true, text = "立即更新")
                    AppUtils.showToast("下载失败，请重试")
                }
            }
        })
    }

    /**
     * Only the button visible for the current mode is updated.
     */
    private fun setActionEnabled(enabled: Boolean, text: String) {
        if (isForceUpdate) {
            binding.forceUpdateTv.isEnabled = enabled
            binding.forceUpdateTv.text = text
        } else {
            binding.updateTv.isEnabled = enabled
            binding.updateTv.text = text
        }
    }

    companion object {
        private const val TAG = "UpgradeDialog"
    }
}
