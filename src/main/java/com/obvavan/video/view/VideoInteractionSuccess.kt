/*
 * Copies a fetched interaction snapshot into the view: the liked, followed and collected flags,
 * the like icon, and the like, collect and share counts.
 */
package com.obvavan.video.view

import com.obvavan.video.ui.video.model.VideoInteraction

internal class VideoInteractionSuccess(private val view: VideoOperationView) : (VideoInteraction) -> Unit {
    override fun invoke(data: VideoInteraction) {
        view.isLiked = data.isLiked
        view.isFollowed = data.isFollowed
        // This overwrites any collected value still waiting on a collect report.
        view.isCollected = data.isCollected

        // 控制点赞图标状态
        view.binding.thumbsUpIv.progress = if (data.isLiked) 1.0f else 0.0f

        // 更新UI显示
        view.binding.thumbsNumTv.text = data.likeCount.toString()
        // Counts are shown as plain numbers, so 1200 shows as "1200".
        view.binding.collectNumTv.text = data.collectCount.toString()
        view.binding.shareNumTv.text = data.shareCount.toString()
        // 更新收藏图标状态
        view.updateCollectIcon(data.collectCount.toString())
    }
}
