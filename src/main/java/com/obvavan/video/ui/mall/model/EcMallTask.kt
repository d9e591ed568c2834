/*
 * Describes one mall task; taskType defaults to 3 while other fields default to empty or zero.
 */
package com.obvavan.video.ui.mall.model

data class EcMallTask(
    val taskKey: String = "",
    val name: String = "",
    val desc: String = "",
    val rewardGold: Long = 0,
    val duration: Int = 0,
    val taskType: Int = 3,
    val codeId: String = ""
)
