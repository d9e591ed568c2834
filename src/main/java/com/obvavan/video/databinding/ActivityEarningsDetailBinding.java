/*
 * Maps the 30 required child views of the activity_earnings_detail layout to typed final fields
 * under a FrameLayout root. Inflate inflates the layout and calls bind; bind can also wrap a root
 * inflated elsewhere. Bind looks up each id in alphabetical order of id name and aborts at the
 * first one not found. It throws a NullPointerException naming that id, so an instance is never
 * made with a missing view. The view fields carry no behaviour, and all wiring of data and
 * listeners to them happens in callers.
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

public final class ActivityEarningsDetailBinding implements ViewBinding {
  /**
   * FrameLayout here, unlike a LinearLayout root, so getRoot is declared to return FrameLayout and
   * callers get that type without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Indicators and the status bar space are typed only as View, so the lookup accepts any view
   * class for these ids.
   */
  @NonNull
  public final View indicatorPromo;

  @NonNull
  public final View indicatorShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDateRange;

  /**
   * The one RecyclerView in the layout. Its adapter and layout manager are not set here, so a
   * caller must supply them before any items appear.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final LinearLayout tabDailyPromo;

  @NonNull
  public final LinearLayout tabDailyShare;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvAcc2;

  @NonNull
  public final TextView tvAcc3;

  @NonNull
  public final TextView tvAcc4;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvH1;

  @NonNull
  public final TextView tvH2;

  @NonNull
  public final TextView tvH3;

  @NonNull
  public final TextView tvH4;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTabPromo;

  @NonNull
  public final TextView tvTabShare;

  @NonNull
  public final TextView tvTotal2;

  @NonNull
  public final TextView tvTotal3;

  @NonNull
  public final TextView tvTotal4;

  @NonNull
  public final TextView tvYesterday;

  /**
   * Private; bind is the single caller, so every one of the 30 arguments has already been checked
   * for null.
   */
  private ActivityEarningsDetailBinding(@NonNull FrameLayout rootView,
      @NonNull View indicatorPromo, @NonNull View indicatorShare, @NonNull ImageView ivBack,
      @NonNull LinearLayout llDateRange, @NonNull RecyclerView rvList,
      @NonNull View statusBarSpace, @NonNull LinearLayout tabDailyPromo,
      @NonNull LinearLayout tabDailyShare, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvAcc2,
      @NonNull TextView tvAcc3, @NonNull TextView tvAcc4, @NonNull TextView tvAmount,
      @NonNull TextView tvBadge, @NonNull TextView tvDateRange, @NonNull TextView tvH1,
      @NonNull TextView tvH2, @NonNull TextView tvH3, @NonNull TextView tvH4,
      @NonNull TextView tvMonth, @NonNull TextView tvRate, @NonNull TextView tvTabPromo,
      @NonNull TextView tvTabShare, @NonNull TextView tvTotal2, @NonNull TextView tvTotal3,
      @NonNull TextView tvTotal4, @NonNull TextView tvYesterday) {
    this.rootView = rootView;
    this.indicatorPromo = indicatorPromo;
    this.indicatorShare = indicatorShare;
    this.ivBack = ivBack;
    this.llDateRange = llDateRange;
    this.rvList = rvList;
    this.statusBarSpace = statusBarSpace;
    this.tabDailyPromo = tabDailyPromo;
    this.tabDailyShare = tabDailyShare;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAcc2 = tvAcc2;
    this.tvAcc3 = tvAcc3;
    this.tvAcc4 = tvAcc4;
    this.tvAmount = tvAmount;
    this.tvBadge = tvBadge;
    this.tvDateRange = tvDateRange;
    this.tvH1 = tvH1;
    this.tvH2 = tvH2;
    this.tvH3 = tvH3;
    this.tvH4 = tvH4;
    this.tvMonth = tvMonth;
    this.tvRate = tvRate;
    this.tvTabPromo = tvTabPromo;
    this.tvTabShare = tvTabShare;
    this.tvTotal2 = tvTotal2;
    this.tvTotal3 = tvTotal3;
    this.tvTotal4 = tvTotal4;
    this.tvYesterday = tvYesterday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEarningsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root from its XML
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarningsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so inflate returns the inflated FrameLayout
    // rather than the parent, which bind needs as its search root.
    View root = inflater.inflate(R.layout.activity_earnings_detail, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEarningsDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each break out of this labeled block skips the constructor and reaches the throw with id
    // still set to the failed lookup. Ids are tried in alphabetical order by name, with tv_1
    // through tv_4 before tv_acc2. So if tv_1 and tv_yesterday are both absent, only tv_1 is
    // reported, and later ids are never searched.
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_date_range;
      LinearLayout llDateRange = ViewBindings.findChildViewById(rootView, id);
      if (llDateRange == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // As with every lookup here, the assignment casts to the field's type. A view of another
      // class under this id makes bind throw ClassCastException instead of the missing-view
      // exception.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.tab_daily_promo;
      LinearLayout tabDailyPromo = ViewBindings.findChildViewById(rootView, id);
      if (tabDailyPromo == null) {
        break missingId;
      }

      id = R.id.tab_daily_share;
      LinearLayout tabDailyShare = ViewBindings.findChildViewById(rootView, id);
      if (tabDailyShare == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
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

      id = R.id.tv_acc2;
      TextView tvAcc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAcc2 == null) {
        break missingId;
      }

      id = R.id.tv_acc3;
      TextView tvAcc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAcc3 == null) {
        break missingId;
      }

      id = R.id.tv_acc4;
      TextView tvAcc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAcc4 == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_h1;
      TextView tvH1 = ViewBindings.findChildViewById(rootView, id);
      if (tvH1 == null) {
        break missingId;
      }

      id = R.id.tv_h2;
      TextView tvH2 = ViewBindings.findChildViewById(rootView, id);
      if (tvH2 == null) {
        break missingId;
      }

      id = R.id.tv_h3;
      TextView tvH3 = ViewBindings.findChildViewById(rootView, id);
      if (tvH3 == null) {
        break missingId;
      }

      id = R.id.tv_h4;
      TextView tvH4 = ViewBindings.findChildViewById(rootView, id);
      if (tvH4 == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_tab_promo;
      TextView tvTabPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPromo == null) {
        break missingId;
      }

      id = R.id.tv_tab_share;
      TextView tvTabShare = ViewBindings.findChildViewById(rootView, id);
      if (tvTabShare == null) {
        break missingId;
      }

      id = R.id.tv_total2;
      TextView tvTotal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal2 == null) {
        break missingId;
      }

      id = R.id.tv_total3;
      TextView tvTotal3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal3 == null) {
        break missingId;
      }

      id = R.id.tv_total4;
      TextView tvTotal4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal4 == null) {
        break missingId;
      }

      id = R.id.tv_yesterday;
      TextView tvYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterday == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException after all 30
      // lookups have succeeded.
      return new ActivityEarningsDetailBinding((FrameLayout) rootView, indicatorPromo,
          indicatorShare, ivBack, llDateRange, rvList, statusBarSpace, tabDailyPromo, tabDailyShare,
          tv1, tv2, tv3, tv4, tvAcc2, tvAcc3, tvAcc4, tvAmount, tvBadge, tvDateRange, tvH1, tvH2,
          tvH3, tvH4, tvMonth, tvRate, tvTabPromo, tvTabShare, tvTotal2, tvTotal3, tvTotal4,
          tvYesterday);
    }
    // getResourceName yields the package:type/entry form. A missing tv_h2, for example, produces a
    // message ending in id/tv_h2 rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
