// Stand-in for an ad network SDK, which cannot be had here: ads load at once and nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    public static final int ERROR_NOT_READY = 4000;
    public static final int ERROR_INVALID_SLOT = 40006;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context context;
    private static boolean ready;

    private TTAdSdk() {
    }

    public interface StartCallback {
        void success();

        void fail(int code, String msg);
    }

    public interface LoadListener {
        void onError(int code, String message);

        void onAdLoaded(TTAd ad);
    }

    public static void init(Context context) {
        TTAdSdk.context = context.getApplicationContext();
    }

    public static void start(StartCallback callback) {
        MAIN.post(() -> {
            ready = context != null;
            if (ready) callback.success();
            else callback.fail(ERROR_NOT_READY, "init was not called");
        });
    }

    /** Answers on the main thread: a slot without code id is invalid. */
    public static void loadAd(AdSlot slot, LoadListener listener) {
        MAIN.post(() -> {
            if (!ready) listener.onError(ERROR_NOT_READY, "SDK not started");
            else if (slot.codeId == null || slot.codeId.trim().isEmpty()) listener.onError(ERROR_INVALID_SLOT, "invalid code id");
            else listener.onAdLoaded(new TTAd(slot));
        });
    }
}
