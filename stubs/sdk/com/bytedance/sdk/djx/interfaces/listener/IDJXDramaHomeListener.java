// Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which cannot be had here.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;
import java.util.Map;

public abstract class IDJXDramaHomeListener {
    /** A tap on a drama's page. */
    public void onItemClick(DJXDrama drama, Map<String, Object> extraMap) {
    }
}
