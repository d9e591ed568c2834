package com.obvavan.video.network.model

/**
 * 文件上传结果
 */
data class UploadResult(
    val url: String,
    val filename: String,
    val size: Long
)
