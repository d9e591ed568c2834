package com.obvavan.video.view

import com.obvavan.video.network.api.ApiService

/**
 * Sends the Long dramaId as a decimal string, e.g. 42 becomes "42".
 */
internal class VideoInteractionRequest(private val dramaId: Long) {
    suspend operator fun invoke() = ApiService.getInstance().getVideoInteraction(dramaId.toString())
}
