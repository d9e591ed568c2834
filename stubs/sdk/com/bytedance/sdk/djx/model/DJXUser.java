// Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which cannot be had here.
package com.bytedance.sdk.djx.model;

public class DJXUser {
    public final String userId;

    public DJXUser(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "DJXUser{userId=" + userId + "}";
    }
}
