/*
 * Turns the fragment_money layout into one object holding sixteen required child views as final
 * fields, with its ScrollView root kept behind getRoot. Both inflate overloads build the view tree
 * and then pass it to bind. bind looks up every child by id, and either returns a fully filled
 * binding or throws before any object exists. Callers therefore never see a partly bound instance
 * and can read the public fields without null checks.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class FragmentMoneyBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reachable only through getRoot, whose return type
   * is narrowed from View to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout cashNumLayout;

  @NonNull
  public final TextView cashTitleTv;

  @NonNull
  public final ConstraintLayout clTopEarning;

  @NonNull
  public final TextView coinTitleTv;

  @NonNull
  public final View dividerCenter;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llCashAmount;

  @NonNull
  public final LinearLayout llGoldAmount;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView tvCashAmount;

  @NonNull
  public final TextView tvGoldAmount;

  @NonNull
  public final TextView tvGoldLabel;

  @NonNull
  public final TextView tvUnlockAmount;

  @NonNull
  public final TextView tvUnlockLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor only stores the references.
   */
  private FragmentMoneyBinding(@NonNull ScrollView rootView, @NonNull FrameLayout adContainer,
      @NonNull LinearLayout cashNumLayout, @NonNull TextView cashTitleTv,
      @NonNull ConstraintLayout clTopEarning, @NonNull TextView coinTitleTv,
      @NonNull View dividerCenter, @NonNull View line, @NonNull LinearLayout llCashAmount,
      @NonNull LinearLayout llGoldAmount, @NonNull RecyclerView rvTaskList,
      @NonNull View statusBarPlaceholder, @NonNull TextView tvCashAmount,
      @NonNull TextView tvGoldAmount, @NonNull TextView tvGoldLabel,
      @NonNull TextView tvUnlockAmount, @NonNull TextView tvUnlockLabel) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.cashNumLayout = cashNumLayout;
    this.cashTitleTv = cashTitleTv;
    this.clTopEarning = clTopEarning;
    this.coinTitleTv = coinTitleTv;
    this.dividerCenter = dividerCenter;
    this.line = line;
    this.llCashAmount = llCashAmount;
    this.llGoldAmount = llGoldAmount;
    this.rvTaskList = rvTaskList;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvCashAmount = tvCashAmount;
    this.tvGoldAmount = tvGoldAmount;
    this.tvGoldLabel = tvGoldLabel;
    this.tvUnlockAmount = tvUnlockAmount;
    this.tvUnlockLabel = tvUnlockLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, and the returned
   * root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it.
   */
  @NonNull
  public static FragmentMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that container without
    // attaching it. Attaching by hand afterwards means bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of fragment_money and must be a ScrollView, or the
   * cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static FragmentMoneyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup. When a lookup returns null, break leaves the
    // block with id still holding the one that failed, and the code after the block names it.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById searches only the views below rootView, so an id placed on the root
      // itself would not be found here.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.cash_num_layout;
      LinearLayout cashNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashNumLayout == null) {
        break missingId;
      }

      id = R.id.cash_title_tv;
      TextView cashTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTitleTv == null) {
        break missingId;
      }

      id = R.id.cl_top_earning;
      ConstraintLayout clTopEarning = ViewBindings.findChildViewById(rootView, id);
      if (clTopEarning == null) {
        break missingId;
      }

      id = R.id.coin_title_tv;
      TextView coinTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTitleTv == null) {
        break missingId;
      }

      id = R.id.divider_center;
      View dividerCenter = ViewBindings.findChildViewById(rootView, id);
      if (dividerCenter == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_cash_amount;
      LinearLayout llCashAmount = ViewBindings.findChildViewById(rootView, id);
      if (llCashAmount == null) {
        break missingId;
      }

      id = R.id.ll_gold_amount;
      LinearLayout llGoldAmount = ViewBindings.findChildViewById(rootView, id);
      if (llGoldAmount == null) {
        break missingId;
      }

      id = R.id.rv_task_list;
      RecyclerView rvTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskList == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_cash_amount;
      TextView tvCashAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAmount == null) {
        break missingId;
      }

      id = R.id.tv_gold_amount;
      TextView tvGoldAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldAmount == null) {
        break missingId;
      }

      id = R.id.tv_gold_label;
      TextView tvGoldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldLabel == null) {
        break missingId;
      }

      id = R.id.tv_unlock_amount;
      TextView tvUnlockAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockAmount == null) {
        break missingId;
      }

      id = R.id.tv_unlock_label;
      TextView tvUnlockLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockLabel == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. Arguments must follow the constructor's
      // parameter order, since several share a type and a swapped pair would still compile.
      return new FragmentMoneyBinding((ScrollView) rootView, adContainer, cashNumLayout,
          cashTitleTv, clTopEarning, coinTitleTv, dividerCenter, line, llCashAmount, llGoldAmount,
          rvTaskList, statusBarPlaceholder, tvCashAmount, tvGoldAmount, tvGoldLabel, tvUnlockAmount,
          tvUnlockLabel);
    }
    // Only the first missing id is reported, in field order. Example: without the ad container the
    // message reads "Missing required view with ID: com.obvavan.video:id/ad_container".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it also passes straight out of both inflate overloads without
    // any declaration.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
