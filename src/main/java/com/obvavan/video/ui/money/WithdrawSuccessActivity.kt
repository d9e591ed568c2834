/*
 * Shows the outcome screen of a withdrawal request. It fills the amount, status title, step texts
 * and times from intent extras, then plays a staged reveal of a three-step timeline. initView sets
 * all text before starting the animation. The one AnimatorSet field lets a later replay or
 * onDestroy cancel the run in progress.
 */
package com.obvavan.video.ui.money

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityWithdrawSuccessBinding

class WithdrawSuccessActivity : BaseActivity<ActivityWithdrawSuccessBinding, WithdrawVM>(WithdrawVM::class.java) {

    companion object {
        const val EXTRA_AMOUNT = "extra_withdraw_amount"
        const val EXTRA_CREATED_AT = "extra_withdraw_created_at"
        const val EXTRA_UPDATED_AT = "extra_withdraw_updated_at"
        const val EXTRA_STATUS = "extra_withdraw_status"
        const val EXTRA_REMARK = "extra_withdraw_remark"
    }

    override fun isStatusBarDarkFont(): Boolean = true

    private var timelineRevealAnimator: AnimatorSet? = null

    override fun getViewBinding(): ActivityWithdrawSuccessBinding {
        return ActivityWithdrawSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        binding.statusBarSpace.layoutParams.height = statusBarHeight
        binding.statusBarSpace.requestLayout()

        binding.ivBack.setOnClickListener { finish() }

        // A blank amount falls back to ￥0.00 and a step title with no figure. For example, "12.50"
        // gives ￥12.50 and "12.50元提现申请".
        val amount = getStringExtra(EXTRA_AMOUNT).trim()
        binding.tvAmount.text = if (amount.isEmpty()) {
            "￥0.00"
        } else {
            "￥$amount"
        }
        binding.tvStep1Title.text = if (amount.isEmpty()) {
            "提现申请"
        } else {
            "${amount}元提现申请"
        }

        // Trimming and lowercasing let " Failed " match "failed". Any other non-empty value, such
        // as "processing", sets none of the three flags and reaches the else branches.
        val status = getStringExtra(EXTRA_STATUS).trim().lowercase()
        // A missing status is shown as success
        val success = status.isEmpty() || status == "success"
        val failed = status == "failed"
        val pending = status == "pending_review" || status == "invoice_review"

        binding.tvTitle.text = when {
            failed  -> "提现失败"
            pending -> "提现申请审核中"
            success -> "提现成功"
            else    -> "提现处理中"
        }

        val createdAt = getStringExtra(EXTRA_CREATED_AT)
        renderTime(binding.tvStep1Time, createdAt)

        val updatedAt = getStringExtra(EXTRA_UPDATED_AT).trim()
        // Only the success branch can show a step-3 time, and only when updatedAt is non-blank.
        // Every other branch hides the time view.
        when {
            pending -> {
                binding.tvStep3Title.text = "发票审核中，通过后打款"
                binding.tvStep3Time.visibility = View.GONE
            }
            success -> {
                binding.tvStep3Title.text = "支付宝到账成功"
                renderTime(binding.tvStep3Time, updatedAt)
            }
            failed -> {
                binding.tvStep3Title.text = "支付宝未到账"
                binding.tvStep3Time.visibility = View.GONE
            }
            else -> {
                binding.tvStep3Title.text = "支付宝到账处理中"
                binding.tvStep3Time.visibility = View.GONE
            }
        }

        playTimelineReveal(success)

        val remark = getStringExtra(EXTRA_REMARK).trim()
        // The reason text is always assigned but stays hidden unless the status is failed and the
        // remark is non-blank.
        val showFailReason = failed && remark.isNotEmpty()
        binding.tvFailReason.visibility = if (showFailReason) View.VISIBLE else View.GONE
        binding.tvFailReason.text = "失败原因：$remark"
    }

    /**
     * Cancelling before super.onDestroy stops the pending delayed animators from touching views
     * once the activity is torn down.
     */
    override fun onDestroy() {
        timelineRevealAnimator?.cancel()
        timelineRevealAnimator = null
        super.onDestroy()
    }

    /**
     * A blank value hides the view. Otherwise the view is set visible explicitly, so a layout that
     * starts it gone still shows the trimmed text.
     */
    private fun renderTime(tv: TextView, value: String) {
        val t = value.trim()
        if (t.isEmpty()) {
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
            tv.text = t
        }
    }

    /**
     * Any earlier run is cancelled and every view is reset to its start state, so a replay begins
     * from visible dots, shrunk invisible checkmarks and collapsed lines.
     */
    private fun playTimelineReveal(success: Boolean) {
        timelineRevealAnimator?.cancel()

        val holeViews = listOf(binding.dotStep1, binding.dotStep2)
        val doneViews = listOf(binding.doneStep1, binding.doneStep2, binding.doneStep3)
        val lineViews = listOf(binding.lineStep1, binding.lineStep2)

        holeViews.forEach { it.alpha = 1f }
        doneViews.forEach {
            it.alpha = 0f
            it.scaleX = 0.3f
            it.scaleY = 0.3f
        }
        lineViews.forEach {
            it.pivotY = 0f
            it.scaleY = 0f
        }

        val steps = mutableListOf<Animator>()
        var t = 150L

        steps.add(dotFadeOut(binding.dotStep1, t))
        steps.add(popIn(binding.doneStep1, t))
        t += 260

        steps.add(growLine(binding.lineStep1, t, 320))
        t += 320 + 20

        steps.add(dotFadeOut(binding.dotStep2, t))
        steps.add(popIn(binding.doneStep2, t))
        t += 260

        steps.add(growLine(binding.lineStep2, t, 320))
        t += 320 + 20

        // 仅到账成功时第三步标记为完成
        if (success) steps.add(popIn(binding.doneStep3, t))

        timelineRevealAnimator = AnimatorSet().apply {
            playTogether(steps)
            start()
        }
    }

    private fun dotFadeOut(view: View, delay: Long): Animator {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
            startDelay = delay
            duration = 200
        }
    }

    /**
     * The delay and duration are set on the inner set, so its three animators start together. The
     * scale animators overshoot past full size with tension 2.5 before settling at 1.
     */
    private fun popIn(view: View, delay: Long): Animator {
        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.3f, 1f).also {
                    it.interpolator = OvershootInterpolator(2.5f)
                },
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.3f, 1f).also {
                    it.interpolator = OvershootInterpolator(2.5f)
                },
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
            )
            startDelay = delay
            duration = 280
        }
    }

    private fun growLine(view: View, delay: Long, durationMs: Long): Animator {
        // Pivot at the top makes the line grow downward from its upper edge. The pivot is set here
        // as well as in the reset, so the method does not depend on that reset.
        view.pivotY = 0f
        return ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f).apply {
            startDelay = delay
            duration = durationMs
            interpolator = LinearInterpolator()
        }
    }
}
