/*
 * Binds the views of the fragment_profile_new layout to typed fields so callers can use them
 * without their own lookups. Either inflate overload builds the tree and hands its root to bind.
 * bind finds nineteen required views below the root by id, in a fixed order. Only when all of them
 * are present does it pass them, with the root, to the private constructor. Otherwise it throws a
 * NullPointerException naming the first absent id, so a partly filled binding is never returned.
 * The fields are final and set once, and they point into the inflated tree that the caller places
 * on screen.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obvavan.video.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every public field is
 * non-null once an instance exists.
 */
public final class FragmentProfileNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView academyIv;

  @NonNull
  public final LinearLayout entryFansLl;

  @NonNull
  public final LinearLayout entryIncomeLl;

  @NonNull
  public final LinearLayout inviteLl;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llInviteFriend;

  @NonNull
  public final LinearLayout makeMoneyLl;

  @NonNull
  public final LinearLayout messageLl;

  @NonNull
  public final TextView tvFansValue;

  @NonNull
  public final TextView tvIncomeValue;

  @NonNull
  public final TextView tvLevel;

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
  public final LinearLayout withdrawCashLl;

  /**
   * Private, so bind is the sole way to build an instance, and bind calls it only after every
   * lookup has succeeded; this keeps all fields non-null.
   */
  private FragmentProfileNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView academyIv,
      @NonNull LinearLayout entryFansLl, @NonNull LinearLayout entryIncomeLl,
      @NonNull LinearLayout inviteLl, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivMessage, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llInviteFriend, @NonNull LinearLayout makeMoneyLl,
      @NonNull LinearLayout messageLl, @NonNull TextView tvFansValue,
      @NonNull TextView tvIncomeValue, @NonNull TextView tvLevel, @NonNull TextView tvTotalIncome,
      @NonNull TextView tvUserid, @NonNull TextView tvUsername, @NonNull TextView tvWithdraw,
      @NonNull TextView tvWithdrawable, @NonNull LinearLayout withdrawCashLl) {
    this.rootView = rootView;
    this.academyIv = academyIv;
    this.entryFansLl = entryFansLl;
    this.entryIncomeLl = entryIncomeLl;
    this.inviteLl = inviteLl;
    this.ivAvatar = ivAvatar;
    this.ivMessage = ivMessage;
    this.ivSetting = ivSetting;
    this.llInviteFriend = llInviteFriend;
    this.makeMoneyLl = makeMoneyLl;
    this.messageLl = messageLl;
    this.tvFansValue = tvFansValue;
    this.tvIncomeValue = tvIncomeValue;
    this.tvLevel = tvLevel;
    this.tvTotalIncome = tvTotalIncome;
    this.tvUserid = tvUserid;
    this.tvUsername = tvUsername;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawable = tvWithdrawable;
    this.withdrawCashLl = withdrawCashLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: with a null parent the root gets no layout params from a container, and with
    // false nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static FragmentProfileNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent still supplies layout params for
    // the root, and inflate returns the new root itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_profile_new, parent, false);
    // Attaching after inflation adds the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. That root must be a FrameLayout that holds every required
   * id among the views below it.
   */
  @NonNull
  public static FragmentProfileNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block sends every failed lookup to one shared error path after it; the block
    // itself ends in a return, so success never reaches that path.
    missingId: {
      // Each step stores the id before its lookup, so when a break fires, id names exactly that
      // view, and the step order decides which id is reported. For example, if both tvUserid and
      // tvUsername are absent, the tvUserid step breaks first and the message names tvUserid.
      id = R.id.academyIv;
      // findChildViewById is generic, so the cast to the field's type happens at this assignment.
      // A view of another class under this id throws ClassCastException here instead of breaking
      // out.
      ImageView academyIv = ViewBindings.findChildViewById(rootView, id);
      if (academyIv == null) {
        break missingId;
      }

      id = R.id.entryFansLl;
      LinearLayout entryFansLl = ViewBindings.findChildViewById(rootView, id);
      if (entryFansLl == null) {
        break missingId;
      }

      id = R.id.entryIncomeLl;
      LinearLayout entryIncomeLl = ViewBindings.findChildViewById(rootView, id);
      if (entryIncomeLl == null) {
        break missingId;
      }

      id = R.id.invite_ll;
      LinearLayout inviteLl = ViewBindings.findChildViewById(rootView, id);
      if (inviteLl == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // Requires a RoundedImageView or a subclass under this id; a plain ImageView would fail the
      // cast at this assignment.
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llInviteFriend;
      LinearLayout llInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (llInviteFriend == null) {
        break missingId;
      }

      id = R.id.makeMoneyLl;
      LinearLayout makeMoneyLl = ViewBindings.findChildViewById(rootView, id);
      if (makeMoneyLl == null) {
        break missingId;
      }

      id = R.id.messageLl;
      LinearLayout messageLl = ViewBindings.findChildViewById(rootView, id);
      if (messageLl == null) {
        break missingId;
      }

      id = R.id.tvFansValue;
      TextView tvFansValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFansValue == null) {
        break missingId;
      }

      id = R.id.tvIncomeValue;
      TextView tvIncomeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeValue == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvTotalIncome;
      TextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      id = R.id.tvUserid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tvWithdrawable;
      TextView tvWithdrawable = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawable == null) {
        break missingId;
      }

      id = R.id.withdrawCashLl;
      LinearLayout withdrawCashLl = ViewBindings.findChildViewById(rootView, id);
      if (withdrawCashLl == null) {
        break missingId;
      }

      // The root cast runs only after all nineteen lookups pass, so a tree that has the right
      // children but a root that is not a FrameLayout throws ClassCastException here.
      return new FragmentProfileNewBinding((FrameLayout) rootView, academyIv, entryFansLl,
          entryIncomeLl, inviteLl, ivAvatar, ivMessage, ivSetting, llInviteFriend, makeMoneyLl,
          messageLl, tvFansValue, tvIncomeValue, tvLevel, tvTotalIncome, tvUserid, tvUsername,
          tvWithdraw, tvWithdrawable, withdrawCashLl);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns it into a readable name such as "com.obvavan.video:id/tvUserid" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and of both inflate overloads need no throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
