/*
 * Checks an 18-character ID string in a fixed order: length, pattern, embedded birth date, then
 * weighted check character. It returns the first failing message, or null on success. Two masking
 * helpers shorten names and ID strings for display.
 */
package com.obvavan.video.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 中国大陆 18 位身份证号校验：格式、出生日期合法性、校验码。
 */
object IdCardValidator {

    private val ID_CARD_REGEX = Regex("^\\d{17}[\\dXx]$")
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private val CHECK_CODES = charArrayOf('1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2')

    /**
     * 校验身份证号码。
     *
     * @return 通过返回 null；不通过返回友好提示文案。
     */
    fun validate(idCard: String): String? {
        val value = idCard.trim()
        if (value.isEmpty()) return "请输入身份证号码"
        if (value.length != 18) return "请输入 18 位身份证号码"
        if (!ID_CARD_REGEX.matches(value)) return "身份证号码格式不正确"

        // 出生日期校验：提取 7~14 位并验证是否为合法历史日期
        val birthday = value.substring(6, 14)
        if (!isValidBirthday(birthday)) return "身份证号码中的出生日期无效"

        // 校验码校验
        var sum = 0
        for (i in 0 until 17) {
            sum += (value[i] - '0') * WEIGHTS[i]
        }
        // Example: a weighted sum of 189 gives 189 % 11 = 2, so the last character must be 'X'.
        // Uppercasing lets 'x' pass too.
        val expectedCheck = CHECK_CODES[sum % 11]
        if (expectedCheck != value[17].uppercaseChar()) return "身份证号码校验未通过，请核对后重试"

        return null
    }

    private fun isValidBirthday(birthday: String): Boolean {
        if (!birthday.all { it.isDigit() }) return false
        val year = birthday.substring(0, 4).toIntOrNull() ?: return false
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        if (year !in 1900..currentYear) return false
        return try {
            // Non-lenient parsing rejects impossible dates such as 20230230 instead of rolling
            // them into March.
            val fmt = SimpleDateFormat("yyyyMMdd", Locale.CHINA).apply { isLenient = false }
            val date = fmt.parse(birthday) ?: return false
            // 不能晚于当前时间
            !date.after(Calendar.getInstance().time)
        } catch (e: Exception) {
            false
        }
    }

    /** 姓名脱敏展示：保留姓首字，其余以 * 代替（例如 张* ） */
    fun maskName(name: String): String {
        val trimmed = name.trim()
        // Values already containing '*' are returned unchanged, so masked input isn't masked
        // twice. "张三丰" becomes "张**".
        if (trimmed.isEmpty() || trimmed.contains('*') || trimmed.length == 1) return trimmed
        return trimmed.first().toString() + "*".repeat(trimmed.length - 1)
    }

    /** 身份证号脱敏展示：保留前 2 位与后 2 位，中间以 * 代替 */
    fun maskIdCard(idCard: String): String {
        val value = idCard.trim()
        if (value.isEmpty() || value.contains('*')) return value
        if (value.length <= 4) return "*".repeat(value.length)
        // An 18-character value keeps 2 leading and 2 trailing characters, with 14 stars between.
        return value.take(2) + "*".repeat(value.length - 4) + value.takeLast(2)
    }
}
