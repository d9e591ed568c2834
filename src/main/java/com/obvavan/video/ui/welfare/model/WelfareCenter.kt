/*
 * Aggregates welfare progress counters, daily tickets and benefit nodes, and derives summary
 * values from them. usableCount adds available nodes to ticketUsableCount, hasUsable prefers the
 * explicit flag, and progressOf picks which counter drives a node's progress.
 */
package com.obvavan.video.ui.welfare.model

/**
 * 福利中心聚合结果：福利节点、日常券及相关进度。
 */
data class WelfareCenter(
    /** 连续天数 */
    val streak: Int = 0,
    val monthDays: Int = 0,
    val totalDays: Int = 0,
    /** 已邀请人数 */
    val invited: Int = 0,
    /** 所需邀请人数（默认 1） */
    val inviteRequired: Int = 1,
    val nextDay: Int = 0,
    /** 明确给出的可用性；null 时按可用数量推断 */
    val hasUsableBenefit: Boolean? = null,
    /** 日常券 */
    val tickets: List<WelfareTicket> = emptyList(),
    /** 日常可用券数量 */
    val ticketUsableCount: Int = 0,
    val nodes: List<WelfareNode> = emptyList()
) {
    /** 可用数量 = 可用节点 + 日常可用券 */
    val usableCount: Int get() = nodes.count { it.available } + ticketUsableCount

    /** 未解锁的节点数 */
    val lockedCount: Int get() = nodes.count { !it.unlocked }

    /** 是否有可用项 — 优先取 hasUsableBenefit，否则看可用数量 */
    val hasUsable: Boolean get() = hasUsableBenefit ?: (usableCount > 0)

    /** 第一个可用节点 */
    val firstUsable: WelfareNode? get() = nodes.firstOrNull { it.available }

    /** 节点的进度天数：day 为 10 时取 totalDays，月卡取 monthDays，其它取 streak */
    fun progressOf(node: WelfareNode): Int = when {
        // The day check runs before the monthly check, so a day-10 node reads totalDays even when
        // it is monthly; e.g. day 10, monthly true, totalDays 12 gives 12.
        node.day == 10 -> totalDays
        node.monthly -> monthDays
        else -> streak
    }
}
