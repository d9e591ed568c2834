/*
 * Describes one welfare benefit node and derives its availability and display state from its raw
 * flags. available feeds state, which maps the flags to a WelfareState in a fixed priority order.
 */
package com.obvavan.video.ui.welfare.model

/** 福利节点。 */
data class WelfareNode(
    val day: Int = 0,
    val badge: String = "",
    val short: String = "",
    val gift: String = "",
    val meta: String = "",
    val needInvite: Boolean = false,
    val monthly: Boolean = false,
    /** 是否已解锁 */
    val unlocked: Boolean = false,
    /** true 可用 / false 不可用 / null 时回退到 unlocked */
    val usable: Boolean? = null,
    val used: Boolean = false,
    val effectiveMonth: String? = null,
    val usedAt: String? = null,
    /** 是否可兑换 */
    val convertible: Boolean = false,
    val expired: Boolean = false,
    /** 金额；可为 null */
    val amount: String? = null,
    /** 是否可领取 */
    val claimable: Boolean = false,
    /** 记录 id；0 表示无 */
    val recordId: Long = 0
) {
    /** 可用：usable（缺省看 unlocked）成立，且未使用、未过期 */
    val available: Boolean get() = (usable ?: unlocked) && !used && !expired

    /** 展示状态 */
    val state: WelfareState get() = when {
        // Order matters: used wins over expired, and both win over available, so a node that is
        // both used and expired shows USED.
        used      -> WelfareState.USED
        expired   -> WelfareState.EXPIRED
        available -> WelfareState.USABLE
        // Reached only when the node is unlocked but not available, e.g. usable explicitly false
        // while used and expired are false.
        unlocked  -> WelfareState.PENDING
        else      -> WelfareState.LOCKED
    }

    val isWithdrawBenefit: Boolean get() = day == 3 || day == 25
}
