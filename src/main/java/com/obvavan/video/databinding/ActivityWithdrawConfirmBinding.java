/*
 * Gives typed, non-null access to the views of the withdraw-confirm screen layout. Both inflate
 * overloads build the tree from R.layout.activity_withdraw_confirm and pass its root to bind. bind
 * looks up nine required children by id, then either wraps them with the root or throws, naming
 * the first missing id. A built instance never changes, and getRoot returns the same view that
 * bind received.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class ActivityWithdrawConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final TextView tvAmountText;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeReason;

  @NonNull
  public final TextView tvNetAmount;

  @NonNull
  public final TextView tvTaxHint;

  /**
   * Private, so bind is the only way to get an instance; every argument has already passed bind's
   * null checks, which is why all public fields stay non-null.
   */
  private ActivityWithdrawConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView ivBack, @NonNull View statusBarSpace,
      @NonNull TextView tvAmountText, @NonNull TextView tvChannel, @NonNull TextView tvFee,
      @NonNull TextView tvFeeReason, @NonNull TextView tvNetAmount, @NonNull TextView tvTaxHint) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivBack = ivBack;
    this.statusBarSpace = statusBarSpace;
    this.tvAmountText = tvAmountText;
    this.tvChannel = tvChannel;
    this.tvFee = tvFee;
    this.tvFeeReason = tvFeeReason;
    this.tvNetAmount = tvNetAmount;
    this.tvTaxHint = tvTaxHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the layout_
    // attributes on the XML root are not applied until a caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToParent is always false here. The parent lets the inflater
    // build matching layout params for the root. Attaching is done by hand below, so bind always
    // gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_withdraw_confirm, parent, false);
    // When attachToParent is true, parent must be non-null, because parent.addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawConfirmBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // The generic lookup's result is cast to the declared type on assignment, so a view with
      // this id of another class throws ClassCastException instead of breaking out.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.tv_amount_text;
      TextView tvAmountText = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountText == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_fee_reason;
      TextView tvFeeReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeReason == null) {
        break missingId;
      }

      id = R.id.tv_net_amount;
      TextView tvNetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvNetAmount == null) {
        break missingId;
      }

      id = R.id.tv_tax_hint;
      TextView tvTaxHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxHint == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root throws ClassCastException,
      // even after every lookup has succeeded.
      return new ActivityWithdrawConfirmBinding((LinearLayout) rootView, btnConfirm, ivBack,
          statusBarSpace, tvAmountText, tvChannel, tvFee, tvFeeReason, tvNetAmount, tvTaxHint);
    }
    // Reached only through a break, so id holds the failing lookup. For example, if tv_fee is
    // absent, the lookups for btn_confirm through tv_channel pass and the message ends with a name
    // of the form package:id/tv_fee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
