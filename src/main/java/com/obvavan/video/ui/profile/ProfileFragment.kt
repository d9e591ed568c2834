/*
 * Shows the signed-in user's profile page. Each resume asks the view model to reload wallet,
 * profile and team data. The observers registered in initData copy only successful results into
 * the bound views. The profile result is also stored in App.userInfo, and the invite-share action
 * later reads its invite code from there. A scroll listener cross-fades the large and compact
 * headers. An event-bus handler refreshes the nickname, and click handlers open other screens,
 * switch the main tab or share an invite.
 */
package com.obvavan.video.ui.profile

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView

import coil.load

import com.obvavan.video.App
import com.obvavan.video.MainActivity
import com.obvavan.video.R
import com.obvavan.video.base.BaseFragment
import com.obvavan.video.databinding.FragmentProfileBinding
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.common.WebViewActivity
import com.obvavan.video.ui.fans.FansActivity
import com.obvavan.video.ui.message.MessageActivity
import com.obvavan.video.ui.money.EarningsDetailActivity
import com.obvavan.video.ui.money.WithdrawCashActivity
import com.obvavan.video.ui.profile.model.ProfileUpdatedEvent
import com.obvavan.video.ui.profile.model.ProfileVM
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.InviteShareUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileFragment : BaseFragment<FragmentProfileBinding, ProfileVM>(ProfileVM::class.java) {

    companion object {
        const val TAG = "ProfileFragment"
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentProfileBinding.inflate(inflater, container, false)

    override fun initView() {
        setupScrollAnimation()
        initClick()
    }

    /**
     * All three loads run on every resume, not once, so figures edited or spent on screens opened
     * from here are fresh on return; the observers set up in initData deliver the new values.
     */
    override fun onResume() {
        super.onResume()
        vm.loadWallet()
        vm.loadProfile()
        vm.loadTeamInfo()
    }

    override fun isStatusBarDarkFont(): Boolean = true

    override fun initData() {
        // Only success results reach the views, so any other result leaves the previously shown
        // text in place.
        vm.walletInfo.observe(viewLifecycleOwner) { result ->
            result.onSuccess { walletInfo ->
                binding.tvWithdrawable.text = walletInfo.withdrawable
                binding.tvTotalIncome.text = walletInfo.totalEarnings
            }
        }
        vm.teamInfo.observe(viewLifecycleOwner) { result ->
            result.onSuccess { team ->
                binding.tvLevel.text = team.level
                binding.tvTeamMember.text = team.member
                binding.tvZtNum.text = team.directFansCount.toString()
                binding.tvErjiNum.text = team.secondFansCount.toString()
            }
        }
        vm.profile.observe(viewLifecycleOwner) { result ->
            result.onSuccess { profile ->
                App.userInfo = profile
                binding.tvUsername.text = profile.nickname
                binding.smallNameTv.text = profile.nickname
                binding.tvUserid.text = "ID:${profile.userId}"
                binding.ivAvatar.load(profile.avatarUrl) {
                    error(R.mipmap.ic_user_default)
                    placeholder(R.mipmap.ic_user_default)
                }
                binding.smallHeaderIv.load(profile.avatarUrl) {
                    error(R.mipmap.ic_user_default)
                    placeholder(R.mipmap.ic_user_default)
                }
            }
        }
    }

    /**
     * Running on the main thread lets the handler write view text directly; only the two nickname
     * labels change here, while the avatar and ID wait for the next loadProfile on resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileUpdated(event: ProfileUpdatedEvent) {
        binding.tvUsername.text = event.nickname
        binding.smallNameTv.text = event.nickname
    }

    override fun useEventBus(): Boolean = true

    // Fades the large header out and the compact header in as the page scrolls.
    private fun setupScrollAnimation() {
        // Posting defers the measurement until after layout, since headerLl reports a height of 0
        // before it has been measured.
        binding.root.post {
            val totalFade = binding.headerLl.height.toFloat()
            // With a zero or negative height no listener is attached, so neither header's alpha is
            // ever changed by scrolling.
            if (totalFade <= 0f) return@post
            val headerLl = binding.headerLl
            val smallHeardLl = binding.smallHeardLl
            binding.nsvProfile.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    val progress = (scrollY.toFloat() / totalFade).coerceIn(0f, 1f)
                    headerLl.alpha = 1f - progress
                    smallHeardLl.alpha = progress
                }
            )
        }
    }

    private fun initClick() {
        binding.ivMessage.setOnClickListener { startActivity(MessageActivity::class.java) }
        binding.ivMessage1.setOnClickListener { startActivity(MessageActivity::class.java) }
        binding.ivSetting.setOnClickListener { startActivity(SettingsActivity::class.java) }
        binding.ivSetting1.setOnClickListener { startActivity(SettingsActivity::class.java) }
        binding.tvWithdraw.setOnClickListener { startActivity(WithdrawCashActivity::class.java) }
        binding.academyIv.setOnClickListener {
            startActivity(WebViewActivity::class.java) {
                putExtra("url", "https://xy.example/academy.html")
                putExtra("title", "轻创富业学院")
            }
        }
        binding.llAgentBackend.setOnClickListener { AppUtils.showToast("敬请期待！") }
        // This launch builds its Intent by hand from the nullable context; when the fragment has
        // no context, the safe call skips the launch.
        binding.llPrivacy.setOnClickListener {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title", "隐私协议")
            intent.putExtra("url", "https://app1.example/ys.html")
            context?.startActivity(intent)
        }
        binding.btnInviteFriend.setOnClickListener { shareInviteFriend() }
        binding.ivAvatar.setOnClickListener { startActivity(EditProfileActivity::class.java) }
        binding.smallNameLl.setOnClickListener { startActivity(EditProfileActivity::class.java) }
        binding.tvUsername.setOnClickListener { startActivity(EditProfileActivity::class.java) }

        binding.makeMoneyLl.setOnClickListener {
            val activity = requireActivity()
            // The tab switch only happens when the host is MainActivity; under any other host the
            // click does nothing.
            if (activity is MainActivity) {
                activity.switchTab(R.id.nav_money)
            }
        }
        binding.messageLl.setOnClickListener {
            startActivity(MessageActivity::class.java)

        }
        binding.withdrawCashLl.setOnClickListener {
            startActivity(WithdrawCashActivity::class.java)
        }
        binding.inviteLl.setOnClickListener {
            shareInviteFriend()
        }
        binding.incomeLl.setOnClickListener {
            startActivity(FansActivity::class.java)
        }
        binding.mineIncomeLl.setOnClickListener {
            startActivity(EarningsDetailActivity::class.java)
        }
    }

    /**
     * If no profile has loaded yet, orEmpty hands an empty string to the share helper instead of
     * null.
     */
    private fun shareInviteFriend() {
        InviteShareUtils.shareInvite(
            requireContext(),
            App.userInfo?.inviteCode.orEmpty()
        )
    }
}
