// Stand-in for an ad network SDK, which cannot be had here: ads load at once and nothing is fetched.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    public static final int TYPE_REWARD_VIDEO = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_INTERSTITIAL = 3;

    final String codeId;
    final int type;
    /** Passed on by a real network to the app's server with the reward; nothing is sent here. */
    final String mediaExtra;

    public AdSlot(String codeId, int type, String mediaExtra) {
        this.codeId = codeId;
        this.type = type;
        this.mediaExtra = mediaExtra;
    }
}
