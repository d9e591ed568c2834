// Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which cannot be had here.
package com.bytedance.sdk.djx.model;

/** The app's answer to an unlock request: unlock lockSet episodes of dramaId by method, unless cancel. */
public class DJXDramaUnlockInfo {
    public final long dramaId;
    public final int lockSet;
    public final DJXDramaUnlockMethod method;
    public final boolean cancel;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancel) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.cancel = cancel;
    }
}
