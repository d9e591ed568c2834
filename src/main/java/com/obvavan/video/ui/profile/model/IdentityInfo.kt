/*
 * Holds identity verification state, accepting camelCase or snake_case keys for the status, fail
 * reason and verified time.
 */
package com.obvavan.video.ui.profile.model

import com.google.gson.annotations.SerializedName

data class IdentityInfo(
    @SerializedName(value = "realNameStatus", alternate = ["realname_status"])
    val realNameStatus: Int = 0,

    val verified: Boolean? = null,

    @SerializedName(value = "failReason", alternate = ["realname_fail_reason"])
    val failReason: String? = null,

    @SerializedName(value = "verifiedAt", alternate = ["realname_verified_at"])
    val verifiedAt: String? = null,

    val realName: String? = null,
    val idCard: String? = null
) {
    /**
     * 若后端返回 verified(true) 而未带 realNameStatus，兼容映射为 1。
     */
    val status: Int
        get() = if (realNameStatus != 0) {
            // A nonzero realNameStatus always wins, so status 2 with verified true still yields 2.
            realNameStatus
        } else {
            // Reached only when realNameStatus is 0: verified true gives 1, while false or null
            // gives 0.
            if (verified == true) 1 else 0
        }
}
