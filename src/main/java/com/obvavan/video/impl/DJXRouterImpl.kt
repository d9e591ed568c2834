/*
 * Implements the SDK router so that every login request succeeds at once.
 */
package com.obvavan.video.impl

import com.bytedance.sdk.djx.IDJXRouter
import com.bytedance.sdk.djx.IDJXService

/**
 * DJXRouter功能实现
 */
class DJXRouterImpl : IDJXRouter {
    override fun onLogin(callback: IDJXService.IDJXCallback<Boolean>?) {
        // A null callback makes this call a no-op.
        callback?.onSuccess(true, null)
    }
}
