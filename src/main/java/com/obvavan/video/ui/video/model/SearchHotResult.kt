/*
 * Pairs two DJXDrama lists, one of hot entries and one of suggestions.
 */
package com.obvavan.video.ui.video.model

import com.bytedance.sdk.djx.model.DJXDrama

data class SearchHotResult(
    val hot: List<DJXDrama>,
    val suggest: List<DJXDrama>,
)
