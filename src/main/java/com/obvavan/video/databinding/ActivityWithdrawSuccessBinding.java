/*
 * Gives typed, non-null access to the seventeen views of the withdraw-success layout. That covers
 * a three-step progress track (done icons, dots and dashed lines) plus amount, title and failure
 * text. inflate builds R.layout.activity_withdraw_success and forwards the root to bind. bind
 * resolves every id in a fixed order and either builds the binding or throws for the first id it
 * cannot find. The fields show asymmetric steps: all three have a done icon, but only steps 1 and
 * 2 have a dot and a line, and only steps 1 and 3 have time and title text.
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
import com.obvavan.video.view.DashedVerticalLineView;

public final class ActivityWithdrawSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView doneStep1;

  @NonNull
  public final ImageView doneStep2;

  @NonNull
  public final ImageView doneStep3;

  @NonNull
  public final View dotStep1;

  @NonNull
  public final View dotStep2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final DashedVerticalLineView lineStep1;

  @NonNull
  public final DashedVerticalLineView lineStep2;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvFailReason;

  @NonNull
  public final TextView tvStep1Time;

  @NonNull
  public final TextView tvStep1Title;

  @NonNull
  public final TextView tvStep3Time;

  @NonNull
  public final TextView tvStep3Title;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind; each argument has already passed a null check, so
   * none of these public fields can be null.
   */
  private ActivityWithdrawSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView doneStep1, @NonNull ImageView doneStep2, @NonNull ImageView doneStep3,
      @NonNull View dotStep1, @NonNull View dotStep2, @NonNull ImageView ivBack,
      @NonNull DashedVerticalLineView lineStep1, @NonNull DashedVerticalLineView lineStep2,
      @NonNull View statusBarSpace, @NonNull TextView tvAmount, @NonNull TextView tvFailReason,
      @NonNull TextView tvStep1Time, @NonNull TextView tvStep1Title, @NonNull TextView tvStep3Time,
      @NonNull TextView tvStep3Title, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.doneStep1 = doneStep1;
    this.doneStep2 = doneStep2;
    this.doneStep3 = doneStep3;
    this.dotStep1 = dotStep1;
    this.dotStep2 = dotStep2;
    this.ivBack = ivBack;
    this.lineStep1 = lineStep1;
    this.lineStep2 = lineStep2;
    this.statusBarSpace = statusBarSpace;
    this.tvAmount = tvAmount;
    this.tvFailReason = tvFailReason;
    this.tvStep1Time = tvStep1Time;
    this.tvStep1Title = tvStep1Title;
    this.tvStep3Time = tvStep3Time;
    this.tvStep3Title = tvStep3Title;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from its XML layout_ attributes
    // until a caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always passed as false so the inflater returns the layout root itself. Passing
    // true would return the parent, which the LinearLayout cast in bind could reject. The parent
    // argument still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_withdraw_success, parent, false);
    // A true attachToParent with a null parent ends in NullPointerException from addView, so
    // callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawSuccessBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field-name order, not layout order. When several ids are missing, only the
      // first in this sequence is reported, and the ones after it are never tried.
      id = R.id.done_step1;
      ImageView doneStep1 = ViewBindings.findChildViewById(rootView, id);
      if (doneStep1 == null) {
        break missingId;
      }

      id = R.id.done_step2;
      ImageView doneStep2 = ViewBindings.findChildViewById(rootView, id);
      if (doneStep2 == null) {
        break missingId;
      }

      id = R.id.done_step3;
      ImageView doneStep3 = ViewBindings.findChildViewById(rootView, id);
      if (doneStep3 == null) {
        break missingId;
      }

      id = R.id.dot_step1;
      View dotStep1 = ViewBindings.findChildViewById(rootView, id);
      if (dotStep1 == null) {
        break missingId;
      }

      id = R.id.dot_step2;
      View dotStep2 = ViewBindings.findChildViewById(rootView, id);
      if (dotStep2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line_step1;
      // The generic lookup is cast to DashedVerticalLineView on assignment. A view with this id of
      // any other class throws ClassCastException, not the missing-view error.
      DashedVerticalLineView lineStep1 = ViewBindings.findChildViewById(rootView, id);
      if (lineStep1 == null) {
        break missingId;
      }

      id = R.id.line_step2;
      DashedVerticalLineView lineStep2 = ViewBindings.findChildViewById(rootView, id);
      if (lineStep2 == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_fail_reason;
      TextView tvFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tv_step1_time;
      TextView tvStep1Time = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Time == null) {
        break missingId;
      }

      id = R.id.tv_step1_title;
      TextView tvStep1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Title == null) {
        break missingId;
      }

      id = R.id.tv_step3_time;
      TextView tvStep3Time = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Time == null) {
        break missingId;
      }

      id = R.id.tv_step3_title;
      TextView tvStep3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; a different root type fails with
      // ClassCastException at this cast.
      return new ActivityWithdrawSuccessBinding((LinearLayout) rootView, doneStep1, doneStep2,
          doneStep3, dotStep1, dotStep2, ivBack, lineStep1, lineStep2, statusBarSpace, tvAmount,
          tvFailReason, tvStep1Time, tvStep1Title, tvStep3Time, tvStep3Title, tvTitle);
    }
    // Only a break reaches here, with id still set to the failing lookup. For example, if
    // tv_fail_reason is missing, the first ten lookups succeed and the message names the
    // tv_fail_reason resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
