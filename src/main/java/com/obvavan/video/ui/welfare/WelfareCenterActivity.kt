/*
 * Shows the welfare center: streak and progress rail, one marker and one card per benefit node,
 * the fee-free tickets, and one action button for the first node that can be converted or claimed.
 * The center is reloaded on every resume and after each successful convert or claim.
 */
package com.obvavan.video.ui.welfare

import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import coil.load
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.App
import com.obvavan.video.R
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityWelfareCenterBinding
import com.obvavan.video.databinding.DialogWelfareRuleBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.welfare.model.WelfareCenter
import com.obvavan.video.ui.welfare.model.WelfareNode
import com.obvavan.video.utils.AppUtils

/**
 * 会员福利中心
 */
class WelfareCenterActivity : BaseActivity<ActivityWelfareCenterBinding, WelfareVM>(WelfareVM::class.java) {

    /** Last loaded center; the rule dialog lists its nodes. */
    private var center: WelfareCenter? = null

    override fun getViewBinding() = ActivityWelfareCenterBinding.inflate(layoutInflater)

    override fun isStatusBarDarkFont() = true

    override fun initView() {
        binding.statusBarPlaceholder.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        binding.statusBarPlaceholder.requestLayout()
        binding.ivBack.setOnClickListener { finish() }
        // Retry only reloads. The center observer hides the error panel again when a load
        // succeeds.
        binding.btnRetry.setOnClickListener { vm.loadCenter() }
        binding.tvRule.setOnClickListener { showRule() }

        // 头像无图时显示昵称首字；等级没有数据来源，不显示。资料未加载时（刚登录）用登录结果
        (App.userInfo?.let { it.nickname to it.avatarUrl } ?: App.loginResult?.let { it.nickname to it.avatarUrl })?.let { (nickname, avatarUrl) ->
            binding.tvNickname.text = nickname
            // take(1) gives the first character, or an empty string for an empty nickname.
            binding.tvAvatarText.text = nickname.take(1)
            // The letter shows only when the avatar URL is blank. The image load is started either
            // way.
            binding.tvAvatarText.visibility = if (avatarUrl.isBlank()) View.VISIBLE else View.GONE
            binding.ivAvatar.load(avatarUrl)
        }
        binding.tvLevel.visibility = View.GONE
    }

    override fun initData() {
        // A success stores the center and redraws every section. An error hides the whole scroll
        // content and shows the message next to the retry button.
        vm.center.observe(this) { res ->
            res.onSuccess { c ->
                binding.llError.visibility = View.GONE
                binding.scrollView.visibility = View.VISIBLE
                center = c
                render(c)
            }.onError { _, msg ->
                binding.llError.visibility = View.VISIBLE
                binding.tvError.text = msg
                binding.scrollView.visibility = View.GONE
            }
        }
        // After a successful conversion the center is reloaded, so node states, tickets and the
        // action button reflect the new ticket.
        vm.convertResult.observe(this) { res ->
            res.onSuccess { t ->
                AppUtils.showToast("${t.title} ${t.getValidText()}")
                vm.loadCenter()
            }.onError { _, msg -> AppUtils.showToast(msg) }
        }
        // A successful claim also reloads the center, so the claimed node no longer drives the
        // action button once its state changes.
        vm.claimResult.observe(this) { res ->
            res.onSuccess {
                AppUtils.showToast("领取成功")
                vm.loadCenter()
            }.onError { _, msg -> AppUtils.showToast(msg) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the page, including the first display.
        vm.loadCenter()
    }

    private fun render(c: WelfareCenter) {
        binding.tvStreakNum.text = c.streak.toString()
        // 当前档 = 最后一个已解锁节点；下一档 = nextDay 对应的节点
        binding.tvTier.text = c.nodes.lastOrNull { it.unlocked }?.gift.orEmpty()
        binding.tvTierSub.text = c.nodes.firstOrNull { it.day == c.nextDay }
            ?.let { "第 ${it.day} 天：${it.gift}" }.orEmpty()

        // 进度轨道：填充宽度 = 连续天数 / 最后一个节点的天数
        binding.tvBubble.text = "已连续 ${c.streak} 天"
        // maxDay is the largest node day. With no nodes it is 0, and the fill is then set to width
        // 0 instead of dividing by zero.
        val maxDay = c.nodes.maxOfOrNull { it.day } ?: 0
        // Posted so the rail background is measured first, because its width is 0 before layout.
        // For example, a 300px rail with streak 5 and maxDay 7 gives 300*5/7 = 214px. Streaks
        // beyond maxDay are clamped to a full rail.
        binding.flTrack.post {
            binding.vRailFill.layoutParams.width =
                if (maxDay > 0) binding.vRailBg.width * c.streak.coerceIn(0, maxDay) / maxDay else 0
            binding.vRailFill.requestLayout()
        }
        // The markers, cards and tickets are rebuilt from scratch on each render, because render
        // runs after every reload.
        binding.llNodes.removeAllViews()
        c.nodes.forEach { n ->
            binding.llNodes.addView(text("${n.badge}\n${n.short}", 12f, color(n)).apply {
                gravity = Gravity.CENTER
                // Width 0 with weight 1 spreads the node markers evenly across the row.
                layoutParams = LinearLayout.LayoutParams(0, -2, 1f)
            })
        }

        binding.llBenefits.removeAllViews()
        c.nodes.forEach { n ->
            var progress = "进度 ${c.progressOf(n).coerceAtMost(n.day)}/${n.day} 天"
            // Invite progress is added only for nodes that require invites.
            if (n.needInvite) progress += "，邀请 ${c.invited}/${c.inviteRequired} 位粉丝"
            binding.llBenefits.addView(text("${n.gift}  ${n.state.label}\n${n.meta}\n$progress", 14f, color(n)).apply {
                setPadding(0, AppUtils.dp2px(8), 0, AppUtils.dp2px(8))
            })
        }

        // The ticket section hides when the list is empty. The count comes from ticketUsableCount,
        // not from the list size.
        binding.llTickets.visibility = if (c.tickets.isEmpty()) View.GONE else View.VISIBLE
        binding.tvTicketCount.text = c.ticketUsableCount.toString()
        binding.llTicketList.removeAllViews()
        c.tickets.forEach { t ->
            binding.llTicketList.addView(text("${t.title}  ${t.getValidText()}", 13f, "#333333"))
        }

        // 主按钮：第一个可转券或可领取的节点
        val target = c.nodes.firstOrNull { it.convertible || it.claimable }
        binding.btnAction.visibility = if (target == null) View.GONE else View.VISIBLE
        // When the target node is both convertible and claimable, conversion takes priority.
        binding.btnAction.text = if (target?.convertible == true) "转为提现免手续费券" else "领取"
        // The click listener captures this render's target, and the next render replaces it.
        binding.btnAction.setOnClickListener {
            if (target?.convertible == true) vm.convertTicket() else vm.claimNewbieWithdraw()
        }
    }

    private fun showRule() {
        val dialog = Dialog(this, R.style.MyDialog)
        val rule = DialogWelfareRuleBinding.inflate(layoutInflater)
        // Before the first successful load, center is null and the dialog body is empty.
        rule.tvRuleContent.text = center?.nodes?.joinToString("\n") { "${it.badge} ${it.gift}：${it.meta}" }.orEmpty()
        rule.btnRuleKnow.setOnClickListener { dialog.dismiss() }
        rule.ivRuleClose.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(rule.root)
        dialog.show()
    }

    /**
     * Unlocked nodes are drawn in red, all others in grey.
     */
    private fun color(n: WelfareNode) = if (n.unlocked) "#FE2342" else "#999999"

    /**
     * Builds a plain TextView for the dynamic lists. The color is a hex string parsed on each
     * call.
     */
    private fun text(s: String, size: Float, color: String) = TextView(this).apply {
        text = s
        textSize = size
        setTextColor(Color.parseColor(color))
    }
}
