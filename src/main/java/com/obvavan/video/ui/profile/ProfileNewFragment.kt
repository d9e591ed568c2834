/*
 * Shows the user's profile tab, with wallet totals, team size and level, and nickname, ID and
 * avatar. Each resume reloads these through ProfileVM, and the LiveData observers registered in
 * initData render them. Clicks on the header, cards and rows open other screens or switch the host
 * MainActivity's tab. A loaded profile is saved to App.userInfo, where the invite-share action
 * later reads its invite code. Because useEventBus returns true, an EventBus subscriber also
 * updates the nickname on the main thread.
 */
package com.obvavan.video.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import coil.load
import com.obvavan.video.App
import com.obvavan.video.MainActivity
import com.obvavan.video.R
import com.obvavan.video.base.BaseFragment
import com.obvavan.video.databinding.FragmentProfileNewBinding
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.common.WebViewActivity
import com.obvavan.video.ui.fans.FansActivity
import com.obvavan.video.ui.message.MessageActivity
import com.obvavan.video.ui.money.EarningsDetailActivity
import com.obvavan.video.ui.money.WithdrawCashActivity
import com.obvavan.video.ui.profile.model.ProfileUpdatedEvent
import com.obvavan.video.ui.profile.model.ProfileVM
import com.obvavan.video.utils.InviteShareUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileNewFragment: BaseFragment<FragmentProfileNewBinding, ProfileVM>(ProfileVM::class.java) {

    companion object {
        const val TAG = "ProfileNewFragment"
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileNewBinding {
        return FragmentProfileNewBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        initClick()
    }

    /**
     * Reloading on every resume, not only once, lets values changed on other screens, such as
     * after a withdrawal or profile edit, show when the user returns. Each request feeds its own
     * observer and views, so their order does not affect what is drawn.
     */
    override fun onResume() {
        super.onResume()
        vm.loadWallet()
        vm.loadProfile()
        vm.loadTeamInfo()
    }

    override fun initData() {
        // Views are written only inside the onSuccess block, so any other result leaves the
        // previous text as it was.
        vm.walletInfo.observe(viewLifecycleOwner) { result ->
            result.onSuccess { walletInfo ->
                binding.tvWithdrawable.text = walletInfo.withdrawable
                binding.tvTotalIncome.text = walletInfo.totalEarnings
                // The same totalEarnings string is shown twice: as is in tvTotalIncome, and with
                // the 元 suffix here, so "12.50" becomes "12.50元".
                binding.tvIncomeValue.text = "${walletInfo.totalEarnings}元"
            }
        }

        vm.teamInfo.observe(viewLifecycleOwner) { result ->
            result.onSuccess { team ->
                binding.tvFansValue.text = "${team.member}人"
                binding.tvLevel.text = team.level
            }
        }

        vm.profile.observe(viewLifecycleOwner) { result ->
            result.onSuccess { profile ->
                App.userInfo = profile
                binding.tvUsername.text = profile.nickname
                binding.tvUserid.text = "ID:${profile.userId}"
                // Coil shows the default user icon while the image loads and again if loading
                // fails.
                binding.ivAvatar.load(profile.avatarUrl) {
                    error(R.mipmap.ic_user_default)
                    placeholder(R.mipmap.ic_user_default)
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileUpdated(event: ProfileUpdatedEvent) {
        // Only the label changes here; App.userInfo keeps the old nickname until the next
        // loadProfile on resume.
        binding.tvUsername.text = event.nickname
    }

    private fun initClick() {
        binding.ivMessage.setOnClickListener {
            startActivity(MessageActivity::class.java)
        }

        binding.ivSetting.setOnClickListener {
            startActivity(SettingsActivity::class.java)
        }

        // Both the avatar and the username open the same edit screen.
        binding.ivAvatar.setOnClickListener {
            startActivity(EditProfileActivity::class.java)
        }

        binding.tvUsername.setOnClickListener {
            startActivity(EditProfileActivity::class.java)
        }

        binding.academyIv.setOnClickListener {
            startActivity(WebViewActivity::class.java) {
                putExtra("url", "https://app.example/academy.html")
                putExtra("title", "轻创富业学院")
            }
        }

        binding.makeMoneyLl.setOnClickListener {
            // The safe cast makes the click do nothing when the host activity is not MainActivity.
            val mainActivity = requireActivity() as? MainActivity
            mainActivity?.switchTab(R.id.nav_money)
        }

        binding.messageLl.setOnClickListener {
            startActivity(MessageActivity::class.java)
        }

        binding.withdrawCashLl.setOnClickListener {
            startActivity(WithdrawCashActivity::class.java)
        }

        binding.tvWithdraw.setOnClickListener {
            startActivity(WithdrawCashActivity::class.java)
        }

        binding.entryFansLl.setOnClickListener {
            startActivity(FansActivity::class.java)
        }

        binding.entryIncomeLl.setOnClickListener {
            startActivity(EarningsDetailActivity::class.java)
        }

        binding.llInviteFriend.setOnClickListener {
            shareInviteFriend()
        }

        binding.inviteLl.setOnClickListener {
            shareInviteFriend()
        }
    }

    override fun isStatusBarDarkFont(): Boolean {
        return true
    }

    override fun useEventBus():Boolean{
        return true
    }


    private fun shareInviteFriend() {
        // If no profile has loaded yet or it has no invite code, an empty string is passed to the
        // share helper.
        InviteShareUtils.shareInvite(requireContext(), App.userInfo?.inviteCode ?: "")
    }

}
