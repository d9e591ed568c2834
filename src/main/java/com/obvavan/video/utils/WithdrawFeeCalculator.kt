/*
 * Computes a withdrawal's fee and net payout. The amount is rounded to cents, and the fee is
 * either zero or 0.15% clamped to 2.00–25.00. Example: 10000.00 gives a fee of 15.00 and a net of
 * 9985.00.
 */
package com.obvavan.video.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** 提现费用计算工具类 */
object WithdrawFeeCalculator {

    private val RATE = BigDecimal("0.0015")         // 手续费比例 0.15%
    private val MIN_FEE = BigDecimal("2.00")         // 最低 ¥2
    private val MAX_FEE = BigDecimal("25.00")        // 最高 ¥25

    data class Result(
        val amount: BigDecimal,   // 提现金额
        val fee: BigDecimal,      // 手续费
        val net: BigDecimal       // 实收金额 = amount - fee
    )

    /**
     * 根据提现金额计算手续费。
     * @param amount   用户申请提现的金额（元），须 > 0
     * @param isFree   是否免手续费
     */
    fun calculate(amount: BigDecimal, isFree: Boolean = false): Result {
        // A zero or negative amount throws IllegalArgumentException.
        require(amount.signum() > 0) { "提现金额必须大于 0" }
        val scaled = amount.setScale(2, RoundingMode.HALF_UP)
        val fee = if (isFree) {
            BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP)
        } else {
            // Rounding happens before clamping. 1000.00 × 0.0015 gives 1.50, raised to 2.00.
            // 20000.00 gives 30.00, capped at 25.00.
            scaled.multiply(RATE)
                .setScale(2, RoundingMode.HALF_UP)
                .max(MIN_FEE)
                .min(MAX_FEE)
        }
        // An amount below the fee pays out nothing rather than a negative net.
        val net = scaled.subtract(fee).max(BigDecimal.ZERO.setScale(2))
        return Result(scaled, fee, net)
    }
}
