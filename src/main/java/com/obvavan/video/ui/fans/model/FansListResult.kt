package com.obvavan.video.ui.fans.model

/**
 * 粉丝分页列表结果结构。
 * @param list 粉丝列表
 * @param recommender 推荐人信息
 * @param total 总粉丝数
 * @param hasMore 是否还有更多数据
 */
data class FansListResult(
    /**
     * 粉丝列表
     */
    val list: List<FanItem>,
    /**
     * 推荐人信息
     */
    val recommender: FanItem,
    /**
     * 总粉丝数
     */
    val total: Int,
    /**
     * 是否还有更多数据
     */
    val hasMore: Boolean
)
