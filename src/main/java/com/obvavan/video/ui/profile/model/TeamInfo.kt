/*
 * Immutable record of a team's level, amounts and subordinate counts.
 */
package com.obvavan.video.ui.profile.model

/**
 * Money and bonus amounts are strings, so any arithmetic must parse them first.
 */
data class TeamInfo(
    val level: String,
    val teamMoney: String,
    val consumersCount: Int,
    val directFansCount: Int, // 直属下级
    val secondFansCount: Int, // 第二层下级
    val directorBonus: String, // 主任组佣金
    val managerBonus: String, // 经理组佣金
    val nurturingDirectorBonus: String, // 养成主任组
    val nurturingManagerBonus: String, // 养成经理组
    val member: String
)
