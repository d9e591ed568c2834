/*
 * Holds compile-time constants shared across the app: stored-preference keys, server base
 * addresses, ad, crash-report and sharing identifiers, and episode counts. Being const vals, they
 * are copied into each place that uses them.
 */
package com.obvavan.video.utils

/**
 * 应用常量
 */
object AppConst {
    /**
     * Keys used with SpUtils for stored values; KEY_TOKEN is the one AppUtils.getToken reads.
     */
    const val KEY_TOKEN = "token"
    const val KEY_USER_INFO = "user_info"
    const val KEY_SEARCH_HISTORY = "search_history"
    const val KEY_DRAMA_ID = "drama_id"
    const val KEY_EPISODE_INDEX = "episode_index"
    const val READ_PRIVACY = "isRead"


    // 【自行修改】基础接口地址
    const val BASE_URL = "https://video-api.example/api/v1/"
    /**
     * Prefix that String.toFullImageUrl puts before relative image paths; it has no trailing slash
     * because that function adds one when needed.
     */
    const val IMAGE_BASE_URL = "https://video-api.example"

    // 【自行修改】腾讯广告  生产环境
    const val SITE_ID = "YOUR_SITE_ID" //创建应用时所指定站点的id号
    const val SDK_SETTINGS_CONFIG =
        "SDK_Setting_5839574.json"  // assets 配置文件名

    // 【自行修改】用户协议及隐私协议
    const val USER_AGREEMENT = "https://app1.vendor.example/user.html"
    const val PRIVACY_AGREEMENT = "https://app1.vendor.example/ys.html"
    const val ACADEMY_URL = "https://xy.vendor.example/academy.html"
    const val WECHAT_SHARE_URL = "https://site.vendor.example/invite.html"

    // 【自行修改】Bugly 及微信 AppID
    const val BUGLY_ID_JMY = "YOUR_BUGLY_APP_ID_JMY"
    const val WECHAT_APP_ID_JMY = "YOUR_WECHAT_APP_ID_JMY"
    const val BUGLY_ID_JMTSG = "YOUR_BUGLY_APP_ID_JMTSG"
    const val WECHAT_APP_ID_JMTSG = "YOUR_WECHAT_APP_ID_JMTSG"


    // 【自行修改】免费集数和锁定集数
    const val FREE_SET = 20
    const val LOCK_SET = 10


}
