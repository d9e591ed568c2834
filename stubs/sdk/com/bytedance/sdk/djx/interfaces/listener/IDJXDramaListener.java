// Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which cannot be had here.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;
import java.util.Map;

/** Page data keys: drama_id, index, total, title, type, cover_image, desc, status, icp_number. */
public interface IDJXDramaListener {
    /** A view laid over the page, or null. */
    default View createCustomView(ViewGroup container, Map<String, Object> map) {
        return null;
    }

    default void onDJXPageChange(int position, Map<String, Object> map) {
    }

    default void onDJXVideoPlay(Map<String, Object> map) {
    }
}
