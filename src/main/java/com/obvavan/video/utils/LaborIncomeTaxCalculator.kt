/*
 * Derives a taxable base from a payout amount, picks one of three rate/deduction bands, and
 * returns income, base, tax and net together.
 */
package com.obvavan.video.utils

import java.math.BigDecimal
import java.math.RoundingMode

object LaborIncomeTaxCalculator {

    data class Result(
        val income: BigDecimal,
        val taxableIncome: BigDecimal,
        val tax: BigDecimal,
        val netAmount: BigDecimal
    )

    fun calculate(amount: BigDecimal): Result {
        require(amount > BigDecimal.ZERO) { "提现金额必须大于 0" }
        /**
         * UNNECESSARY throws ArithmeticException if the amount has more than two non-zero
         * decimals, so callers must pass cent-precise values.
         */
        val income = amount.setScale(2, RoundingMode.UNNECESSARY)
        val taxableIncome = if (income <= BigDecimal("4000")) {
            (income - BigDecimal("800")).max(BigDecimal.ZERO)
        } else {
            income * BigDecimal("0.80")
        }
        val (rate, quickDeduction) = when {
            taxableIncome <= BigDecimal("20000") -> BigDecimal("0.20") to BigDecimal.ZERO
            taxableIncome <= BigDecimal("50000") -> BigDecimal("0.30") to BigDecimal("2000")
            else -> BigDecimal("0.40") to BigDecimal("7000")
        }
        /**
         * Example: 3000 gives base 2200.00, tax 440.00 and net 2560.00. 10000 gives base 8000.0000
         * and tax 1600.00.
         */
        val tax = (taxableIncome * rate - quickDeduction).max(BigDecimal.ZERO)
            .setScale(2, RoundingMode.HALF_UP)
        return Result(
            income = income,
            taxableIncome = taxableIncome,
            tax = tax,
            netAmount = income - tax
        )
    }
}
