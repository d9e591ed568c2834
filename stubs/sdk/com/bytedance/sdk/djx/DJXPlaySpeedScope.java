// Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which cannot be had here.
package com.bytedance.sdk.djx;

public enum DJXPlaySpeedScope {
    /** The speed holds for every episode of the drama. */
    DJX_VIDEO_SPEED_SCOPE_DRAMA
}
