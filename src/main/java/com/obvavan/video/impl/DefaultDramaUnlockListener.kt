/*
 * Logs each unlock callback and hands it to an optional outer listener. Without one, the unlock
 * start is confirmed at once with an ad-method unlock built from the drama id and lockSet, while
 * the end and custom-ad callbacks are only logged.
 */
package com.obvavan.video.impl

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.obvavan.video.utils.LogUtils

/**
 * 短剧默认实现
 * 记录回调日志，并转发给外部传入的监听
 * 如果外部没有传入监听，解锁流程直接按默认方式确认
 */
class DefaultDramaUnlockListener(
    private val lockSet: Int,
    private val listener: IDJXDramaUnlockListener? = null
) :
    IDJXDramaUnlockListener {

    override fun unlockFlowStart(
        drama: DJXDrama,
        unlockCallback: IDJXDramaUnlockListener.UnlockCallback,
        extraMap: Map<String, Any>?
    ) {
        LogUtils.d("unlockFlowStart: $drama")
        // When a listener exists it receives unlockCallback, and this class leaves that callback
        // untouched.
        if (listener != null) {
            listener.unlockFlowStart(drama, unlockCallback, extraMap)
        } else {
            // 没有外部监听时，直接确认以广告方式解锁 lockSet 集
            unlockCallback.onConfirm(
                DJXDramaUnlockInfo(
                    drama.id,
                    lockSet,
                    DJXDramaUnlockMethod.METHOD_AD,
                    false
                )
            )
        }
    }

    override fun unlockFlowEnd(
        drama: DJXDrama, errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
        extraMap: Map<String, Any>?
    ) {
        LogUtils.d("unlockFlowEnd: $drama")
        // With no outer listener, the end status is only logged.
        listener?.unlockFlowEnd(drama, errCode, extraMap)
    }

    override fun showCustomAd(drama: DJXDrama, adCallback: IDJXDramaUnlockListener.CustomAdCallback) {
        LogUtils.d("showCustomAd: $drama")
        // Without an outer listener, adCallback is never invoked.
        listener?.showCustomAd(drama, adCallback)
    }
}
