/*
 * Named region tree node; its nullable children list holds nested sub-regions.
 */
package com.obvavan.video.ui.mall.model

data class RegionNode(
    val name: String = "",
    val children: List<RegionNode>? = null
)
