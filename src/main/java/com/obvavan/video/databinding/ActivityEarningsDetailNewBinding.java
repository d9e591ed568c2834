/*
 * Binds the activity_earnings_detail_new layout, rooted at a FrameLayout, into twenty-four typed
 * fields: three indicator Views, an ImageView, a RecyclerView, the statusBarSpace View, three
 * LinearLayout tabs and fifteen TextViews. The inflate methods create the tree and pass its root
 * to bind. bind looks up every child by id, one after another, and builds the binding only when
 * none is missing. Any absent id ends bind with an exception naming that id, so a partly filled
 * binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class ActivityEarningsDetailNewBinding implements ViewBinding {
  /**
   * The root is kept private, and getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View fields like this one accept any view class in the layout. The typed fields below
   * must match their declared class.
   */
  @NonNull
  public final View indicatorPromo;

  @NonNull
  public final View indicatorShare;

  @NonNull
  public final View indicatorWithdrawRecords;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBarSpace;

  /**
   * The tab fields are LinearLayout containers, held apart from the TextView fields whose names
   * start with tvTab.
   */
  @NonNull
  public final LinearLayout tabDailyPromo;

  @NonNull
  public final LinearLayout tabJbsy;

  @NonNull
  public final LinearLayout tabWithdrawRecords;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCoinTip;

  @NonNull
  public final TextView tvDjs;

  @NonNull
  public final TextView tvDjsUnit;

  @NonNull
  public final TextView tvDzh;

  @NonNull
  public final TextView tvDzhUnit;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTabJbsy;

  @NonNull
  public final TextView tvTabWithdrawRecords;

  @NonNull
  public final TextView tvTabXjsy;

  /**
   * This constructor takes twenty-five parameters, most of them TextView. bind must pass them in
   * exactly this order, since swapping two arguments of the same type compiles and binds the wrong
   * views.
   */
  private ActivityEarningsDetailNewBinding(@NonNull FrameLayout rootView,
      @NonNull View indicatorPromo, @NonNull View indicatorShare,
      @NonNull View indicatorWithdrawRecords, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull View statusBarSpace,
      @NonNull LinearLayout tabDailyPromo, @NonNull LinearLayout tabJbsy,
      @NonNull LinearLayout tabWithdrawRecords, @NonNull TextView tv1, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tvAll, @NonNull TextView tvAmount,
      @NonNull TextView tvCoinTip, @NonNull TextView tvDjs, @NonNull TextView tvDjsUnit,
      @NonNull TextView tvDzh, @NonNull TextView tvDzhUnit, @NonNull TextView tvEmpty,
      @NonNull TextView tvRate, @NonNull TextView tvTabJbsy, @NonNull TextView tvTabWithdrawRecords,
      @NonNull TextView tvTabXjsy) {
    this.rootView = rootView;
    this.indicatorPromo = indicatorPromo;
    this.indicatorShare = indicatorShare;
    this.indicatorWithdrawRecords = indicatorWithdrawRecords;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.statusBarSpace = statusBarSpace;
    this.tabDailyPromo = tabDailyPromo;
    this.tabJbsy = tabJbsy;
    this.tabWithdrawRecords = tabWithdrawRecords;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAll = tvAll;
    this.tvAmount = tvAmount;
    this.tvCoinTip = tvCoinTip;
    this.tvDjs = tvDjs;
    this.tvDjsUnit = tvDjsUnit;
    this.tvDzh = tvDzh;
    this.tvDzhUnit = tvDzhUnit;
    this.tvEmpty = tvEmpty;
    this.tvRate = tvRate;
    this.tvTabJbsy = tvTabJbsy;
    this.tvTabWithdrawRecords = tvTabWithdrawRecords;
    this.tvTabXjsy = tvTabXjsy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEarningsDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): there is no parent, so the root gets no layout
    // params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarningsDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so that the call returns this layout's root rather
    // than the parent. Attaching happens on the next lines when requested.
    View root = inflater.inflate(R.layout.activity_earnings_detail_new, parent, false);
    // Requires a non-null parent: attachToParent true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so with attachToParent true the view is already in parent when a
    // missing id throws.
    return bind(root);
  }

  @NonNull
  public static ActivityEarningsDetailNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing required view.
    int id;
    // All twenty-four lookups share one exit. Every break leaves id equal to the id that failed,
    // and the lines after the block turn it into the exception. For example, a layout without
    // tv_amount gets past the first thirteen lookups, and the message names tv_amount.
    missingId: {
      id = R.id.indicator_promo;
      View indicatorPromo = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPromo == null) {
        break missingId;
      }

      id = R.id.indicator_share;
      View indicatorShare = ViewBindings.findChildViewById(rootView, id);
      if (indicatorShare == null) {
        break missingId;
      }

      id = R.id.indicator_withdraw_records;
      View indicatorWithdrawRecords = ViewBindings.findChildViewById(rootView, id);
      if (indicatorWithdrawRecords == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Assigning to a RecyclerView local casts the lookup result. A view of another class under
      // recycler_view therefore throws ClassCastException instead of the missing-view error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.tab_daily_promo;
      // A tab_daily_promo view that is not a LinearLayout fails the same cast check.
      LinearLayout tabDailyPromo = ViewBindings.findChildViewById(rootView, id);
      if (tabDailyPromo == null) {
        break missingId;
      }

      id = R.id.tab_jbsy;
      LinearLayout tabJbsy = ViewBindings.findChildViewById(rootView, id);
      if (tabJbsy == null) {
        break missingId;
      }

      id = R.id.tab_withdraw_records;
      LinearLayout tabWithdrawRecords = ViewBindings.findChildViewById(rootView, id);
      if (tabWithdrawRecords == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_coin_tip;
      TextView tvCoinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTip == null) {
        break missingId;
      }

      id = R.id.tv_djs;
      TextView tvDjs = ViewBindings.findChildViewById(rootView, id);
      if (tvDjs == null) {
        break missingId;
      }

      id = R.id.tv_djs_unit;
      TextView tvDjsUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDjsUnit == null) {
        break missingId;
      }

      id = R.id.tv_dzh;
      TextView tvDzh = ViewBindings.findChildViewById(rootView, id);
      if (tvDzh == null) {
        break missingId;
      }

      id = R.id.tv_dzh_unit;
      TextView tvDzhUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDzhUnit == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_tab_jbsy;
      TextView tvTabJbsy = ViewBindings.findChildViewById(rootView, id);
      if (tvTabJbsy == null) {
        break missingId;
      }

      id = R.id.tv_tab_withdraw_records;
      TextView tvTabWithdrawRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvTabWithdrawRecords == null) {
        break missingId;
      }

      // This is the last lookup. If several views are absent, only the earliest in this sequence
      // is reported, so fixing one can expose the next on a later run.
      id = R.id.tv_tab_xjsy;
      TextView tvTabXjsy = ViewBindings.findChildViewById(rootView, id);
      if (tvTabXjsy == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. A root that is not a FrameLayout fails
      // this cast with ClassCastException.
      return new ActivityEarningsDetailNewBinding((FrameLayout) rootView, indicatorPromo,
          indicatorShare, indicatorWithdrawRecords, ivBack, recyclerView, statusBarSpace,
          tabDailyPromo, tabJbsy, tabWithdrawRecords, tv1, tv3, tv4, tvAll, tvAmount, tvCoinTip,
          tvDjs, tvDjsUnit, tvDzh, tvDzhUnit, tvEmpty, tvRate, tvTabJbsy, tvTabWithdrawRecords,
          tvTabXjsy);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message identifies
    // which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
