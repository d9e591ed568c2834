/*
 * Turns a comma-separated string of fee-waiver codes into display text. parse() yields distinct
 * trimmed codes in order of first appearance. Unknown codes are dropped by every other method, so
 * they never produce text.
 */
package com.obvavan.video.utils

/**
 * 解析 `freeReason` 逗号分隔码，统一展示文案。
 */
object WithdrawFreeReason {
    const val FIRST = "first"
    const val TICKET = "ticket"
    const val WELFARE_3 = "welfare3"
    const val WELFARE_25 = "welfare25"

    /**
     * Example: " first,,ticket,first " gives [first, ticket]. Null or empty input gives an empty
     * list.
     */
    fun parse(freeReason: String?): List<String> {
        return freeReason
            ?.split(',')
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?.distinct()
            ?: emptyList()
    }

    fun normalized(freeReason: String?): String? {
        // "ticket,foo" normalizes to "ticket". Input with only unknown codes returns null rather
        // than an empty string.
        val reasons = parse(freeReason).filter { singleLabel(it) != null }
        return reasons.takeIf { it.isNotEmpty() }?.joinToString(",")
    }

    /** 展示标签，多命中时统一为福利中心权益标签 */
    fun label(freeReason: String?): String? {
        val reasons = parse(freeReason)
        if (reasons.isEmpty()) return null
        val labels = reasons.mapNotNull { singleLabel(it) }
        if (labels.isEmpty()) return null
        // One known code shows its own label. Two or more, such as "first,ticket", collapse into
        // the single combined benefit label.
        if (labels.size == 1) return labels[0]
        return "福利中心-免手续费权益"
    }

    /** 弹窗附加说明（逐码映射，用于多命中组合展示） */
    fun dialogNote(freeReason: String?): String? {
        val reasons = parse(freeReason)
        if (reasons.isEmpty()) return null
        val notes = reasons.mapNotNull { singleDialogNote(it) }
        if (notes.isEmpty()) return null
        // Unlike label(), every known code contributes its note, joined with spaces in parse
        // order.
        return notes.joinToString(" ")
    }

    private fun singleLabel(reason: String): String? = when (reason) {
        TICKET -> "提现免手续费券"
        WELFARE_3 -> "福利中心「3天免手续费」"
        WELFARE_25 -> "福利中心「次月免手续费」"
        FIRST -> "首次提现-免手续费"
        else -> null
    }

    private fun singleDialogNote(reason: String): String? = when (reason) {
        TICKET -> "本次提现免收手续费（已抵扣提现免手续费券），个人所得税仍按规则扣除。"
        WELFARE_3 -> "本次提现免收手续费（已抵扣福利中心「提现免手续费」权益），个人所得税仍按规则扣除。"
        WELFARE_25 -> "本次提现免收手续费（已抵扣福利中心「次月免手续费」权益），个人所得税仍按规则扣除。"
        FIRST -> "本次提现免收手续费（首次提现），个人所得税仍按规则扣除。"
        else -> null
    }
}
