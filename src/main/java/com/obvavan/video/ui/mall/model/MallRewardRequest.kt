/*
 * Carries a request id, an integer duration, and creative, adn_name and slot identifiers.
 */
package com.obvavan.video.ui.mall.model

data class MallRewardRequest(
    val request_id: String,
    val duration: Int,
    val creative_id: String,
    val adn_name: String,
    val slot_id: String,
)
