/*
 * Defines a callback that receives a tapped drama's list and position.
 */
package com.obvavan.video.impl

import com.bytedance.sdk.djx.model.DJXDrama

interface DramaClickListener {

    /**
     * 视频item点击
     */
    fun onItemClick(item: List<DJXDrama>, position: Int)

}
