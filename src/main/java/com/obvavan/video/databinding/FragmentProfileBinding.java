/*
 * Binds the fragment_profile layout: the inflate overloads create the view tree and hand its root
 * to bind. bind resolves thirty-six required child views by id and stores them, together with the
 * FrameLayout root, through a private constructor. A binding exists only when every lookup
 * succeeded; the first missing id stops the lookups and becomes an exception. The public final
 * fields are then the direct handles for reading and updating the profile screen, and getRoot
 * gives the top-level view.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obvavan.video.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Outer FrameLayout of the layout. Scrolling happens in the nsvProfile child, not in this root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView academyIv;

  @NonNull
  public final TextView btnInviteFriend;

  @NonNull
  public final LinearLayout headerLl;

  @NonNull
  public final LinearLayout incomeLl;

  @NonNull
  public final LinearLayout inviteLl;

  /**
   * Typed as RoundedImageView from the makeramen library. The view under iv_avatar in the layout
   * has to be that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMessage1;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSetting1;

  @NonNull
  public final LinearLayout llAgentBackend;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout makeMoneyLl;

  @NonNull
  public final LinearLayout messageLl;

  @NonNull
  public final LinearLayout mineIncomeLl;

  /**
   * NestedScrollView sits inside the FrameLayout root, so views laid out beside it in the root
   * stay fixed while its content scrolls.
   */
  @NonNull
  public final NestedScrollView nsvProfile;

  @NonNull
  public final FrameLayout realHeardFl;

  @NonNull
  public final RoundedImageView smallHeaderIv;

  /**
   * Typed FrameLayout despite its suffix. Code that treats it as a LinearLayout will not compile.
   */
  @NonNull
  public final FrameLayout smallHeardLl;

  @NonNull
  public final LinearLayout smallNameLl;

  @NonNull
  public final TextView smallNameTv;

  @NonNull
  public final TextView tvEjFansNum;

  @NonNull
  public final TextView tvErjiNum;

  @NonNull
  public final TextView tvFanDetail;

  @NonNull
  public final TextView tvHyscNum;

  @NonNull
  public final TextView tvInviteNum;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTeamMember;

  @NonNull
  public final TextView tvTotalIncome;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final TextView tvWithdrawable;

  @NonNull
  public final TextView tvZjFansNum;

  @NonNull
  public final TextView tvZtNum;

  @NonNull
  public final LinearLayout withdrawCashLl;

  /**
   * Private, so every instance comes from bind; each parameter has been null-checked there and is
   * simply stored.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView academyIv,
      @NonNull TextView btnInviteFriend, @NonNull LinearLayout headerLl,
      @NonNull LinearLayout incomeLl, @NonNull LinearLayout inviteLl,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivMessage,
      @NonNull ImageView ivMessage1, @NonNull ImageView ivSetting, @NonNull ImageView ivSetting1,
      @NonNull LinearLayout llAgentBackend, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout makeMoneyLl, @NonNull LinearLayout messageLl,
      @NonNull LinearLayout mineIncomeLl, @NonNull NestedScrollView nsvProfile,
      @NonNull FrameLayout realHeardFl, @NonNull RoundedImageView smallHeaderIv,
      @NonNull FrameLayout smallHeardLl, @NonNull LinearLayout smallNameLl,
      @NonNull TextView smallNameTv, @NonNull TextView tvEjFansNum, @NonNull TextView tvErjiNum,
      @NonNull TextView tvFanDetail, @NonNull TextView tvHyscNum, @NonNull TextView tvInviteNum,
      @NonNull TextView tvLevel, @NonNull TextView tvTeamMember, @NonNull TextView tvTotalIncome,
      @NonNull TextView tvUserid, @NonNull TextView tvUsername, @NonNull TextView tvWithdraw,
      @NonNull TextView tvWithdrawable, @NonNull TextView tvZjFansNum, @NonNull TextView tvZtNum,
      @NonNull LinearLayout withdrawCashLl) {
    this.rootView = rootView;
    this.academyIv = academyIv;
    this.btnInviteFriend = btnInviteFriend;
    this.headerLl = headerLl;
    this.incomeLl = incomeLl;
    this.inviteLl = inviteLl;
    this.ivAvatar = ivAvatar;
    this.ivMessage = ivMessage;
    this.ivMessage1 = ivMessage1;
    this.ivSetting = ivSetting;
    this.ivSetting1 = ivSetting1;
    this.llAgentBackend = llAgentBackend;
    this.llPrivacy = llPrivacy;
    this.makeMoneyLl = makeMoneyLl;
    this.messageLl = messageLl;
    this.mineIncomeLl = mineIncomeLl;
    this.nsvProfile = nsvProfile;
    this.realHeardFl = realHeardFl;
    this.smallHeaderIv = smallHeaderIv;
    this.smallHeardLl = smallHeardLl;
    this.smallNameLl = smallNameLl;
    this.smallNameTv = smallNameTv;
    this.tvEjFansNum = tvEjFansNum;
    this.tvErjiNum = tvErjiNum;
    this.tvFanDetail = tvFanDetail;
    this.tvHyscNum = tvHyscNum;
    this.tvInviteNum = tvInviteNum;
    this.tvLevel = tvLevel;
    this.tvTeamMember = tvTeamMember;
    this.tvTotalIncome = tvTotalIncome;
    this.tvUserid = tvUserid;
    this.tvUsername = tvUsername;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawable = tvWithdrawable;
    this.tvZjFansNum = tvZjFansNum;
    this.tvZtNum = tvZtNum;
    this.withdrawCashLl = withdrawCashLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent: the root is not attached, and its layout params are not derived
   * from any container.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent may not be null, because parent.addView runs
   * on it.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the result is the layout's root in both cases.
    // The optional addView below then attaches that same root before bind runs.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of fragment_profile and a FrameLayout, or the cast in the
   * final return throws ClassCastException.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup. A break out of this labelled block therefore leaves id
    // set to the failed lookup's id, and the lines after the block turn it into a resource name.
    // The label and the later String local share a name, which Java allows because labels have
    // their own namespace.
    missingId: {
      id = R.id.academy_iv;
      // findChildViewById looks through descendants of rootView only; the root's own id never
      // matches.
      ImageView academyIv = ViewBindings.findChildViewById(rootView, id);
      if (academyIv == null) {
        break missingId;
      }

      id = R.id.btn_invite_friend;
      TextView btnInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriend == null) {
        break missingId;
      }

      id = R.id.header_ll;
      LinearLayout headerLl = ViewBindings.findChildViewById(rootView, id);
      if (headerLl == null) {
        break missingId;
      }

      id = R.id.income_ll;
      LinearLayout incomeLl = ViewBindings.findChildViewById(rootView, id);
      if (incomeLl == null) {
        break missingId;
      }

      id = R.id.invite_ll;
      LinearLayout inviteLl = ViewBindings.findChildViewById(rootView, id);
      if (inviteLl == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The generic return type is cast to RoundedImageView on assignment. A plain ImageView under
      // this id would throw ClassCastException here instead of reaching the null check.
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_message1;
      ImageView ivMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage1 == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_setting1;
      ImageView ivSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting1 == null) {
        break missingId;
      }

      id = R.id.ll_agent_backend;
      LinearLayout llAgentBackend = ViewBindings.findChildViewById(rootView, id);
      if (llAgentBackend == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.make_money_ll;
      LinearLayout makeMoneyLl = ViewBindings.findChildViewById(rootView, id);
      if (makeMoneyLl == null) {
        break missingId;
      }

      id = R.id.message_ll;
      LinearLayout messageLl = ViewBindings.findChildViewById(rootView, id);
      if (messageLl == null) {
        break missingId;
      }

      id = R.id.mine_income_ll;
      LinearLayout mineIncomeLl = ViewBindings.findChildViewById(rootView, id);
      if (mineIncomeLl == null) {
        break missingId;
      }

      id = R.id.nsv_profile;
      // Lookups continue from rootView rather than from this scroll view, so ids nested inside it
      // are still found by the later searches.
      NestedScrollView nsvProfile = ViewBindings.findChildViewById(rootView, id);
      if (nsvProfile == null) {
        break missingId;
      }

      id = R.id.real_heard_fl;
      FrameLayout realHeardFl = ViewBindings.findChildViewById(rootView, id);
      if (realHeardFl == null) {
        break missingId;
      }

      id = R.id.small_header_iv;
      RoundedImageView smallHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (smallHeaderIv == null) {
        break missingId;
      }

      id = R.id.small_heard_ll;
      FrameLayout smallHeardLl = ViewBindings.findChildViewById(rootView, id);
      if (smallHeardLl == null) {
        break missingId;
      }

      id = R.id.small_name_ll;
      LinearLayout smallNameLl = ViewBindings.findChildViewById(rootView, id);
      if (smallNameLl == null) {
        break missingId;
      }

      id = R.id.small_name_tv;
      TextView smallNameTv = ViewBindings.findChildViewById(rootView, id);
      if (smallNameTv == null) {
        break missingId;
      }

      id = R.id.tv_ej_fans_num;
      TextView tvEjFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEjFansNum == null) {
        break missingId;
      }

      id = R.id.tv_erji_num;
      TextView tvErjiNum = ViewBindings.findChildViewById(rootView, id);
      if (tvErjiNum == null) {
        break missingId;
      }

      id = R.id.tv_fan_detail;
      TextView tvFanDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFanDetail == null) {
        break missingId;
      }

      id = R.id.tv_hysc_num;
      TextView tvHyscNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHyscNum == null) {
        break missingId;
      }

      id = R.id.tv_invite_num;
      TextView tvInviteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNum == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_team_member;
      TextView tvTeamMember = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamMember == null) {
        break missingId;
      }

      id = R.id.tv_total_income;
      TextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_withdrawable;
      TextView tvWithdrawable = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawable == null) {
        break missingId;
      }

      id = R.id.tv_zj_fans_num;
      TextView tvZjFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvZjFansNum == null) {
        break missingId;
      }

      id = R.id.tv_zt_num;
      TextView tvZtNum = ViewBindings.findChildViewById(rootView, id);
      if (tvZtNum == null) {
        break missingId;
      }

      id = R.id.withdraw_cash_ll;
      LinearLayout withdrawCashLl = ViewBindings.findChildViewById(rootView, id);
      if (withdrawCashLl == null) {
        break missingId;
      }

      // Runs only when all thirty-six views were found. The argument order mirrors the
      // constructor's parameter order, where many neighbours share a type, so a swap would go
      // unnoticed by the compiler.
      return new FragmentProfileBinding((FrameLayout) rootView, academyIv, btnInviteFriend,
          headerLl, incomeLl, inviteLl, ivAvatar, ivMessage, ivMessage1, ivSetting, ivSetting1,
          llAgentBackend, llPrivacy, makeMoneyLl, messageLl, mineIncomeLl, nsvProfile, realHeardFl,
          smallHeaderIv, smallHeardLl, smallNameLl, smallNameTv, tvEjFansNum, tvErjiNum,
          tvFanDetail, tvHyscNum, tvInviteNum, tvLevel, tvTeamMember, tvTotalIncome, tvUserid,
          tvUsername, tvWithdraw, tvWithdrawable, tvZjFansNum, tvZtNum, withdrawCashLl);
    }
    // Only the first missing id is reported. After adding it back, the next absent id surfaces on
    // the following run. Example: without the withdraw row the message reads "Missing required
    // view with ID: com.obvavan.video:id/withdraw_cash_ll".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, which also escapes both inflate overloads
    // without being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
