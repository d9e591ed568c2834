/*
 * Shows the withdrawal rules screen: a fixed rules text goes into a TextView with chosen phrases
 * set in bold, and the back button closes the screen.
 */
package com.obvavan.video.ui.money

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.ActivityRuleBinding

class RuleActivity : BaseActivity<ActivityRuleBinding, BaseVM>(BaseVM::class.java) {

    override fun getViewBinding() = ActivityRuleBinding.inflate(layoutInflater)

    override fun isStatusBarDarkFont() = true

    private val rules =
        "1. 本平台提供现金提现功能，可提取您的支付账户（如支付宝账户等，以页面实际展示为准）。\n\n" +
                "2. 用户收益达到最低提现金额要求后，可以申请提现。我们将在提现页面内设置固定提现额度（具体金额以页面展示为准），固定提现额度每日仅可择一使用一次，总次数不限。每次提现时您可以选择所需的一档进行提现，仅当前金额超过发起提现的金额才可以申请提现，剩余金额可在下次满足前述提现额度时申请提现。特别而言，我们可能向新用户下发单次小额提现福利（如1元），新人提现额度为单次福利，仅限新用户使用一次。同时，为了给您提供更好的福利提现体验，本平台将不时对部分或者全部（新）用户提供临时提现额度或满足一定要求可提现的额度，如用户获得此类额度，使用次数有限制，具体要求、额度及次数限制请以页面展示为准。\n\n" +
                "3. 如果用户需要通过支付宝等第三方支付账号提现，需按照要求绑定第三方支付账号并填写提现金额或其他提现所需信息，请确保提供的信息准确无误，以免提现失败。提现一般3~5天内到账（您理解并同意如遇提现高峰或节假日， 提现到账时间会延长）。活动高峰期间，由于网络拥堵，用户可能存在短时间内无法提现的情况。平台将尽最大努力及时恢复提现功能，但无需因此承担任何责任。"

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        // Each highlight must match the rules text character for character, including the
        // full-width punctuation and the space after the comma, or that phrase stays plain.
        binding.tvRules.text = buildRulesSpan(
            "固定提现额度每日仅可择一使用一次，总次数不限",
            "提现一般3~5天内到账（您理解并同意如遇提现高峰或节假日， 提现到账时间会延长）"
        )
    }

    /**
     * Applies a bold StyleSpan to every occurrence of each highlight in rules, and returns the
     * text unchanged where none is found because indexOf gives -1. For example, a 10-character
     * phrase found at index 40 is bolded over 40..50.
     */
    private fun buildRulesSpan(vararg highlights: String): SpannableString {
        val span = SpannableString(rules)
        highlights.forEach { text ->
            var start = rules.indexOf(text)
            while (start >= 0) {
                val end = start + text.length
                span.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The next search starts at end, so matches never overlap and the loop always
                // moves forward.
                start = rules.indexOf(text, end)
            }
        }
        return span
    }
}
