/*
 * Holds whether a payment password has been set; it defaults to not set.
 */
package com.obvavan.video.ui.profile.model

data class PayPasswordStatus(
    /** 是否已设置支付密码。 */
    val pwdSet: Boolean = false,
)
