/*
 * Two mall categories, each mapped to the integer 1 or 2 through apiValue.
 */
package com.obvavan.video.ui.mall.model

enum class MallCategory(val apiValue: Int) {
    NEWBIE(1),
    PREMIUM(2),
}
