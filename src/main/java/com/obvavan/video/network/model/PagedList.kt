package com.obvavan.video.network.model

/**
 * 后端分页响应
 * { "list": [...], "total": 100, "page": 1, "pageSize": 20, "hasMore": true }
 */
data class PagedList<T>(
    val list: List<T>,
    val total: Int,
    val page: Int,
    val pageSize: Int,
    val hasMore: Boolean
)
