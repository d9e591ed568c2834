/*
 * Holds one welfare ticket record and renders its expiry date as display text.
 */
package com.obvavan.video.ui.welfare.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 福利抵用券（ticket） */
data class WelfareTicket(
    val ticketNo: String = "",
    val source: String? = null,
    val title: String = "",
    val kind: Int = 1,
    val limitFen: Long = 0L,
    val validTo: Long = 0L,            // 有效期至时间戳(ms)
    val createdAt: Long = 0L
) {
    /** 有效期文案：永久有效 / 有效期至 yyyy-MM-dd */
    fun getValidText(): String {
        // Zero or negative validTo means no expiry, so no date is formatted.
        if (validTo <= 0) return "永久有效"
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return "有效期至 ${fmt.format(Date(validTo))}"
    }
}
