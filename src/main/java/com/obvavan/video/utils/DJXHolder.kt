/*
 * Wraps the short-drama SDK behind one object. Startup is delegated to a SdkStartupGate built from
 * DJXSdk.init, DJXSdk.start (converted to a Result) and a dispatcher that posts to the main
 * looper. Login waits for that start. The two widget factories wrap the caller's drama listener,
 * so each custom view the SDK requests becomes a VideoOperationView set to the page's scene and
 * filled with the page data, while page-change and play events pass through to the caller.
 */
package com.obvavan.video.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXUser
import com.obvavan.video.App
import com.obvavan.video.impl.DJXRouterImpl
import com.obvavan.video.impl.DefaultDramaHomeListener
import com.obvavan.video.impl.DefaultDramaUnlockListener
import com.obvavan.video.view.VideoOperationView
import com.obvavan.video.view.model.VideoScene

/**
 * 短剧 SDK 封装：启动、登录、沉浸流与播放页组件
 * 每个页面上叠一个 VideoOperationView，并用页面数据填充
 */
object DJXHolder {

    /**
     * Main-looper handler that the gate uses as its dispatcher.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val startupGate = SdkStartupGate(
        dispatch = { handler.post(it) },
        initialize = { DJXSdk.init(App.context, AppConst.SDK_SETTINGS_CONFIG, DJXRouterImpl()) },
        start = { done ->
            DJXSdk.start { success, message ->
                done(if (success) Result.success(Unit) else Result.failure(IllegalStateException(message)))
            }
        },
    )

    fun init() = startupGate.initialize()

    /**
     * The default callback only logs the start outcome.
     */
    fun start(callback: (Result<Unit>) -> Unit = { LogUtils.e("DJX start: $it") }) =
        startupGate.ensureStarted(callback)

    /** Logs the app's user in to the SDK once it has started. */
    fun handleLogin(userId: String, callback: IDJXService.IDJXCallback<DJXUser>) = start { result ->
        if (result.isSuccess) {
            // Login is attempted only after a successful start.
            DJXSdk.service().login(userId, callback)
        } else {
            // A failed start reaches the same login callback as a DJXError with code -1 and the
            // start failure's message.
            callback.onError(DJXError(-1, result.exceptionOrNull()?.message))
        }
    }

    /** 沉浸流：解锁用 SDK 自带广告，每次解锁 LOCK_SET 集 */
    fun loadDramaDraw(
        dramaListener: IDJXDramaListener?,
        unlockListener: IDJXDramaUnlockListener?,
        homeListener: IDJXDramaHomeListener?
    ): IDJXWidget? = DJXSdk.createDraw(
        AppConst.FREE_SET,
        withOperationView(VideoScene.FEED, dramaListener) {},
        DefaultDramaUnlockListener(AppConst.LOCK_SET, unlockListener),
        DefaultDramaHomeListener(homeListener)
    )

    /** 播放页：从第 index 集起播（0 为上次看到的一集），锁定集经 unlockListener 用应用自己的广告解锁 */
    fun loadDramaDetail(
        dramaId: Long,
        index: Int,
        unlockListener: IDJXDramaUnlockListener,
        listener: IDJXDramaListener,
        videoOperationViewListener: (VideoOperationView) -> Unit
    ): IDJXWidget? = DJXSdk.createDramaDetail(
        dramaId,
        index,
        AppConst.FREE_SET,
        withOperationView(VideoScene.DETAIL, listener, videoOperationViewListener),
        unlockListener
    )

    /**
     * Builds the listener that the SDK asks for custom views. The wrapped listener may be null,
     * and page and play events are then dropped.
     */
    private fun withOperationView(
        scene: VideoScene,
        listener: IDJXDramaListener?,
        onCreated: (VideoOperationView) -> Unit
    ) = object : IDJXDramaListener {
        override fun createCustomView(container: ViewGroup, map: Map<String, Any>?): View =
            VideoOperationView(container.context).apply {
                // The scene must be set before setData, which reads it.
                this.scene = scene
                setData(map)
                // onCreated receives the view after it has been filled. The feed passes an empty
                // lambda, and the detail page passes the caller's callback.
                onCreated(this)
            }

        override fun onDJXPageChange(position: Int, map: Map<String, Any>?) {
            listener?.onDJXPageChange(position, map)
        }

        override fun onDJXVideoPlay(map: Map<String, Any>?) {
            listener?.onDJXVideoPlay(map)
        }
    }
}
