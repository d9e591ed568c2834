// Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which cannot be had here.
package com.bytedance.sdk.djx.model;

/** A drama of the catalogue; index is the episode last played (0 if none). status 0 = finished, 1 = ongoing. */
public class DJXDrama {
    public long id;
    public String title = "";
    public String type = "";
    public int total;
    public int index;
    public int status;
    public String coverImage = "";
    public String desc = "";
    public String icpNumber = "";
    /** Seconds. */
    public long createTime;
    public boolean isFavor;
    public int favoriteCount;

    @Override
    public String toString() {
        return "DJXDrama{id=" + id + ", title=" + title + ", type=" + type + ", index=" + index + "/" + total + "}";
    }
}
