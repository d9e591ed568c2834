// Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which cannot be had here.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/** Entry point: init with the app's settings asset, start, then the service and the widgets. */
public final class DJXSdk {
    static final DJXService SERVICE = new DJXService();
    static IDJXRouter router;
    private static JSONObject settings;
    private static boolean started;

    private DJXSdk() {
    }

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    /** Reads the settings asset (JSON with an "app_id"); the router is asked when an action needs a user. */
    public static void init(Context context, String settingsAsset, IDJXRouter router) {
        DJXSdk.router = router;
        try (InputStream in = context.getAssets().open(settingsAsset)) {
            settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            settings = null;
        }
    }

    public static void start(StartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String appId = settings == null ? "" : settings.optString("app_id");
            started = !appId.isEmpty();
            listener.onStartComplete(started, started ? "started " + appId : "no app_id in the settings asset");
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXService service() {
        return SERVICE;
    }

    /** A feed of the recommended dramas, one page each at its last played episode; locked ones unlock by the SDK's ad. */
    public static IDJXWidget createDraw(int freeSet, IDJXDramaListener listener,
            IDJXDramaUnlockListener unlockListener, IDJXDramaHomeListener homeListener) {
        if (!started) return null;
        List<DJXDrama> pages = new ArrayList<>();
        for (DJXDrama drama : SERVICE.recommended()) {
            drama.index = Math.max(drama.index, 1);
            pages.add(drama);
        }
        return new DJXWidget().setUp(pages, 0, freeSet, false, listener, unlockListener, homeListener);
    }

    /** The episodes of one drama from index (1-based; 0 = the last played); locked ones unlock by the app's ad. */
    public static IDJXWidget createDramaDetail(long dramaId, int index, int freeSet,
            IDJXDramaListener listener, IDJXDramaUnlockListener unlockListener) {
        if (!started) return null;
        DJXDrama drama = SERVICE.find(dramaId);
        List<DJXDrama> pages = new ArrayList<>();
        int start = 0;
        if (drama != null) {
            for (int i = 1; i <= drama.total; i++) {
                DJXDrama page = SERVICE.view(drama);
                page.index = i;
                pages.add(page);
            }
            int episode = index > 0 ? index : SERVICE.view(drama).index;
            start = Math.min(Math.max(episode, 1), drama.total) - 1;
        }
        return new DJXWidget().setUp(pages, start, freeSet, true, listener, unlockListener, null);
    }
}
