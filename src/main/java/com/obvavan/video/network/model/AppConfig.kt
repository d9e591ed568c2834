/*
 * Carries update-prompt and ad settings; all fields are mutable and defaulted to empty or zero, so
 * a no-argument instance is possible.
 */
package com.obvavan.video.network.model

data class AppConfig(
    var version: String = "",           // 最新版本号
    var version_code: String = "",
    var is_force_update: Int = 0,       // 1: 强制更新
    var title: String = "",             // 弹窗标题
    var detail_list: List<String> = emptyList(),  // 更新详情列表（弹窗逐条展示）
    var download_url: String = "",      // APK下载地址
    var ad_id: String = "",             // 广告位ID
    var audit_status: Int = 0
)
