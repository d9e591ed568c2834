/*
 * Logs each call that passes through the OkHttp chain: the method, URL and body before sending,
 * then the status and body after. Exceptions from proceed are logged and rethrown. A 401 response
 * triggers AppUtils.handleUnauthorized and is returned without its body being read.
 */
package com.obvavan.video.network.interceptor

import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.LogUtils

import kotlin.text.Charsets

import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response

/**
 * 请求 / 响应日志拦截器
 *
 * 响应体通过克隆缓冲区读取，不消费原始流，后续读取不受影响。
 */
class LoggingInterceptor : Interceptor {

    companion object {
        private const val TAG = "XBV/Network"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 打印请求信息
        val requestBody = request.body?.copyBody()
        val requestLog = buildString {
            append("↑ ${request.method} ${request.url}")
            // Bodies that are absent or empty add no parameter line.
            if (!requestBody.isNullOrEmpty()) {
                append("\n参数: $requestBody")
            }
        }
        LogUtils.d(requestLog, TAG)

        // 执行请求
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            LogUtils.e("✗ ${request.method} ${request.url}\n${e.message}", TAG)
            throw e
        }

        // 401 Token 过期
        if (response.code == 401) {
            LogUtils.e("↓ 401 Token过期，跳转登录 ${request.url}", TAG)
            AppUtils.handleUnauthorized()
            return response
        }

        // 读取响应体副本（克隆缓冲区，不消费原始流）
        val responseBody = response.body?.let { body ->
            val source = body.source()
            // Pulls the whole body into the source buffer, and reading a clone leaves those bytes
            // for the caller.
            source.request(Long.MAX_VALUE)
            source.buffer.clone().readString(Charsets.UTF_8)
        }

        // Non-2xx bodies go to the error log with their status, and 2xx bodies are passed to
        // LogUtils.json.
        if (responseBody != null) {
            if (response.isSuccessful) {
                LogUtils.d("↓ ${response.code} ${request.url}", TAG)
                LogUtils.json(responseBody, TAG)
            } else {
                LogUtils.e("↓ ${response.code} ${request.url}\n$responseBody", TAG)
            }
        } else {
            LogUtils.d("↓ ${response.code} ${request.url}", TAG)
        }

        return response
    }

    /**
     * Writes the body into a separate buffer and decodes it as UTF-8.
     */
    private fun RequestBody.copyBody(): String {
        val buffer = okio.Buffer()
        writeTo(buffer)
        return buffer.readString(Charsets.UTF_8)
    }
}
