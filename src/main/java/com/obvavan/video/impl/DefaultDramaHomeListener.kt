/*
 * Wraps an optional home listener so that each item click is first handled by the base class, then
 * logged, then forwarded.
 */
package com.obvavan.video.impl

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.obvavan.video.utils.LogUtils

/**
 * 短剧默认实现
 * 记录回调日志，并转发给外部传入的监听
 */
class DefaultDramaHomeListener(private val listener: IDJXDramaHomeListener? = null) :
    IDJXDramaHomeListener() {

    override fun onItemClick(drama: DJXDrama?, extraMap: MutableMap<String, Any>?) {
        // The base behavior runs before forwarding, and a null listener means the click is only
        // logged.
        super.onItemClick(drama, extraMap)
        LogUtils.d("onItemClick: $drama, $extraMap")
        listener?.onItemClick(drama, extraMap)
    }

}
