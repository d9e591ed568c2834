/*
 * Answers whether an ad is showing by scanning activityAds, a map from weak activity references to
 * entries, and wraps a hit in a DetectResult. a(config) stores the config on every call, but hands
 * the Application to the j.a singleton and registers its lifecycle listener only on the first
 * call. Observers sit in a list that holds at most one copy of each. The delayed check posts the
 * same scan to the main looper.
 */
package com.bytedance.sdk.djx.proguard3.h

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.commonsdk.api.detector_api.AdEvent
import com.bytedance.sdk.commonsdk.api.detector_api.AdEventType
import com.bytedance.sdk.commonsdk.api.detector_api.DetectResult
import com.bytedance.sdk.commonsdk.api.detector_api.IAdObserver
import com.bytedance.sdk.commonsdk.api.detector_api.IDetectCallback
import com.bytedance.sdk.commonsdk.api.detector_api.InitConfig
import java.lang.ref.WeakReference

/**
 * 广告检测器
 */
class b {

    companion object {
        /** 未检测到广告时返回的错误码 */
        private const val ERROR_NO_AD = 20001

    }



    private val observers = mutableListOf<IAdObserver>()
    /**
     * Keys are weak so the map does not keep activities alive; a() skips entries whose activity
     * has been collected.
     */
    private var activityAds = mutableMapOf<WeakReference<Activity>, a>()
    private var handler = Handler(Looper.getMainLooper())

    private var initialized = false
    private var config: InitConfig? = null

    /**
     * 初始化检测器
     *
     * 注册全局 Activity 监听
     *
     * @param config 包含 Context 及其他配置
     */
    fun a(config: InitConfig) {
        // This is set before the guard, so later calls still replace the config without
        // registering again.
        this.config = config
        if (initialized) {
            return
        }

        initialized = true
        com.bytedance.sdk.djx.proguard3.j.a.a().a(config.context.applicationContext as Application)


        com.bytedance.sdk.djx.proguard3.j.a.a().a(object : com.bytedance.sdk.djx.proguard3.j.a.a {
            override fun onAdActivityStarted(activity: Activity, stack: List<Activity>) {
            }

            override fun onAdActivityStopped(activity: Activity) {
            }

            override fun onAdActivityDestroyed(activity: Activity) {
            }
        })
    }

    /**
     * 注册广告事件观察者
     *
     * @param observer 广告事件监听器
     */
    fun a(observer: IAdObserver) {
        // Removing first keeps one copy per observer and moves a re-registered one to the end.
        observers.remove(observer)
        observers.add(observer)
    }

    /**
     * 取消注册广告事件观察者
     *
     * @param observer 要取消的观察者
     */
    fun b(observer: IAdObserver) {
        observers.remove(observer)
    }

    /**
     * 主动检测当前广告状态
     *
     * @return DetectResult 包含广告信息或未检测到广告
     */
    fun a(): DetectResult<AdEvent> {
        // 取最后一条 Activity 仍存活且广告可见的记录
        val activeEntry = activityAds.entries.lastOrNull { entry ->
            entry.key.get() != null && entry.value.d()
        }

        return if (activeEntry != null) {
            val event = AdEvent(
                AdEventType.AD_EVENT_CLOSE,
                activeEntry.value.a().adType,
                Bundle().apply {
                    // Falls back to an empty name if the activity is collected between the
                    // lastOrNull check and this line.
                    putString("activity_name", activeEntry.key.get()?.componentName?.className ?: "")
                    putLong("duration", activeEntry.value.h())
                }
            )
            DetectResult(true, 0, event)
        } else {
            // A miss returns success false, error code ERROR_NO_AD and a null event.
            DetectResult(false, ERROR_NO_AD, null)
        }
    }

    /**
     * 延迟检测广告状态
     *
     * @param delayMs 延迟毫秒数
     * @param callback 回调在主线程执行
     */
    fun a(delayMs: Long, callback: IDetectCallback<DetectResult<AdEvent>>) {
        // The scan runs when the delay fires, so it reflects the state at that moment; a miss
        // still arrives through onSuccess, with success false.
        handler.postDelayed({
            callback.onSuccess(a())
        }, delayMs)
    }


}
