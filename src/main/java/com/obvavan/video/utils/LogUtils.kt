/*
 * Thin wrappers over android.util.Log with a shared default tag. json pretty-prints with a
 * two-space indent.
 */
package com.obvavan.video.utils

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

/**
 * 日志工具类，参数顺序为 (msg, tag)
 */
object LogUtils {

    private const val TAG = "XBV"

    fun d(msg: String, tag: String = TAG) {
        Log.d(tag, msg)
    }

    fun e(msg: String, tag: String = TAG) {
        Log.e(tag, msg)
    }

    /** 格式化输出 JSON，非 JSON 文本原样输出 */
    fun json(json: String, tag: String = TAG) {
        val text = json.trim()
        val pretty = runCatching {
            // Text starting with [ is parsed as an array and anything else as an object. If
            // parsing fails, the untrimmed input is logged unchanged.
            if (text.startsWith("[")) JSONArray(text).toString(2) else JSONObject(text).toString(2)
        }.getOrDefault(json)
        Log.d(tag, pretty)
    }
}
