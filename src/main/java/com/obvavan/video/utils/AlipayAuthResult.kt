/*
 * Turns the map from an Alipay auth call into status, code, auth code and memo, then derives a
 * success flag and a user-facing failure message from them.
 */
package com.obvavan.video.utils

data class AlipayAuthResult(
    val resultStatus: String,
    val resultCode: String,
    val authCode: String,
    val memo: String
) {
    val isSuccess: Boolean
        get() = resultStatus == "9000" && resultCode == "200" && authCode.isNotBlank()

    val failureMessage: String
        get() = when {
            resultStatus == "6001" -> "已取消支付宝授权"
            resultStatus == "6002" -> "网络连接失败，请重试"
            // Status and code match the success pair here, so a failing isSuccess can only mean a
            // blank authCode.
            resultStatus == "9000" && resultCode == "200" -> "支付宝授权信息不完整，请重试"
            memo.isNotBlank() -> memo
            else -> "支付宝授权失败，请重试"
        }

    override fun toString(): String = "AlipayAuthResult(resultStatus=$resultStatus, resultCode=$resultCode)"

    companion object {
        fun parse(rawResult: Map<String, String>?): AlipayAuthResult {
            // The result string is split on '&' into key=value pairs at the first '=', so
            // result_code=200&auth_code="abc" yields 200 and abc; items without '=' are dropped,
            // and a null map or missing key gives an empty string.
            val map = (rawResult?.get("result") ?: "")
                .split('&')
                .mapNotNull { item ->
                    val index = item.indexOf('=')
                    if (index < 0) return@mapNotNull null
                    item.substring(0, index).trim() to item.substring(index + 1).trim().removeSurrounding("\"")
                }
                .toMap()

            return AlipayAuthResult(
                resultStatus = rawResult?.get("resultStatus").orEmpty(),
                resultCode = map["result_code"].orEmpty(),
                authCode = map["auth_code"].orEmpty(),
                memo = rawResult?.get("memo").orEmpty()
            )
        }
    }
}
