/*
 * Wraps a single unlocked flag that defaults to false when not supplied.
 */
package com.obvavan.video.ui.mall.model

data class MallQualification(
    val unlocked: Boolean = false,
)
