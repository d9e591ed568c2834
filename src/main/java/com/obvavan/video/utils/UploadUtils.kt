/*
 * Turns local files into multipart form parts and sends them through the upload endpoints of
 * ApiProvider. Each call is wrapped in request so the caller gets back a NetworkResult.
 */
package com.obvavan.video.utils

import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.request
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.network.model.UploadResult
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 文件上传代理工具类
 *
 * 作用：
 * 1. 将 File 转成 MultipartBody.Part
 * 2. 封装 request{} 返回 NetworkResult<T>
 *
 * 上层只需传 File 或 List<File>
 */
object UploadUtils {

    /**
     * 单文件上传
     */
    suspend fun uploadSingle(file: File): NetworkResult<UploadResult> {
        // A single upload sends its part under the form field "file".
        val part = toMultipartPart(file, "file")
        return request { ApiProvider.uploadSingle(part) }
    }

    /**
     * 多文件上传
     */
    suspend fun uploadMultiple(files: List<File>): NetworkResult<List<UploadResult>> {
        // Each file becomes its own part, and all of them share the field name "files". An empty
        // list produces no parts.
        val parts = files.map { toMultipartPart(it, "files") }
        return request { ApiProvider.uploadMultiple(parts) }
    }

    /**
     * 将 File 转成 MultipartBody.Part
     */
    private fun toMultipartPart(file: File, fieldName: String): MultipartBody.Part {
        val requestBody = file.asRequestBody("image/*".toMediaType())
        return MultipartBody.Part.createFormData(fieldName, file.name, requestBody)
    }
}
