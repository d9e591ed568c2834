/*
 * Three newbie-gift flags, all defaulting to false, combined into one eligibility check.
 */
package com.obvavan.video.ui.mall.model

data class NewbieGiftQualification(
    val hasRedeemed: Boolean = false,
    val benefitUnlocked: Boolean = false,
    val benefitUsed: Boolean = false,
) {
    /**
     * True only when the gift is unredeemed and the benefit is unlocked but unused.
     */
    val isEligible: Boolean
        get() = !hasRedeemed && benefitUnlocked && !benefitUsed
}
