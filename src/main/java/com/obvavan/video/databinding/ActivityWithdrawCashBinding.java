/*
 * Ties the withdraw-cash screen layout to typed view fields, so callers reach its back image,
 * amount list, status-bar spacer, rule text and withdrawable text without their own lookups. Both
 * inflate overloads end in bind. bind looks up each required id under the inflated root and either
 * builds the binding or throws, naming the first id it could not find. getRoot returns the
 * LinearLayout to hand to setContentView or to a parent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

/**
 * Holds the views of R.layout.activity_withdraw_cash: the withdrawable amount, the amount cards
 * list and the rules link.
 */
public final class ActivityWithdrawCashBinding implements ViewBinding {
  /**
   * The inflated layout root; bind casts it to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvWithdraw;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvWithdrawable;

  private ActivityWithdrawCashBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvWithdraw, @NonNull View statusBarSpace, @NonNull TextView tvRule,
      @NonNull TextView tvWithdrawable) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvWithdraw = rvWithdraw;
    this.statusBarSpace = statusBarSpace;
    this.tvRule = tvRule;
    this.tvWithdrawable = tvWithdrawable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent's type without
    // adding the view; the add happens below only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdraw_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawCashBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first view not found leaves its id for the message below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_withdraw;
      RecyclerView rvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (rvWithdraw == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_withdrawable;
      TextView tvWithdrawable = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawable == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityWithdrawCashBinding((LinearLayout) rootView, ivBack, rvWithdraw,
          statusBarSpace, tvRule, tvWithdrawable);
    }
    // getResourceName turns the numeric id into its full resource name, so a layout missing only
    // tv_rule yields a message ending in id/tv_rule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
