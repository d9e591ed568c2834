// Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which cannot be had here.
package com.bytedance.sdk.djx;

/** Asked by the SDK when an action needs a signed-in user and none has logged in. */
public interface IDJXRouter {
    void onLogin(IDJXService.IDJXCallback<Boolean> callback);
}
