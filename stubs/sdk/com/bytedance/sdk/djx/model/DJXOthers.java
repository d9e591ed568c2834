// Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which cannot be had here.
package com.bytedance.sdk.djx.model;

/** Extra data of an answer; this stand-in has none. */
public class DJXOthers {
}
