// Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which cannot be had here.
package com.bytedance.sdk.djx.core.vod;

import android.content.Context;
import android.widget.FrameLayout;

/** One page of a widget. No video is decoded here, so it has no video size. */
public class DJXPlayerView extends FrameLayout {
    public DJXPlayerView(Context context) {
        super(context);
    }

    public int[] getVideoSize() {
        return null;
    }
}
