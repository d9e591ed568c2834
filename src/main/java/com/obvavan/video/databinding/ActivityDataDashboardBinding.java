/*
 * Binds the activity_data_dashboard layout into seventeen typed fields: two BarChartView fields,
 * an ImageView, a placeholder View, and thirteen TextViews split into an activity group and a
 * growth group. Instances are created only through bind, which both inflate methods call after
 * building the tree. bind resolves every view in a fixed sequence and either returns a fully
 * populated instance or throws for the first absent id. The instance holds these view references
 * and no other state.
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
import com.obvavan.video.view.BarChartView;

public final class ActivityDataDashboardBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as the concrete LinearLayout type rather than as plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as BarChartView, so the layout's element with this id must be that class or a subclass
   * of it.
   */
  @NonNull
  public final BarChartView activityChart;

  @NonNull
  public final BarChartView growthChart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView tvActivity15;

  @NonNull
  public final TextView tvActivity7;

  @NonNull
  public final TextView tvActivityCustom;

  @NonNull
  public final TextView tvActivityDateRange;

  @NonNull
  public final TextView tvActivitySummary;

  @NonNull
  public final TextView tvActivityToday;

  /**
   * The growth group has seven TextViews against six for activity, because only growth carries a
   * tvGrowth30 view.
   */
  @NonNull
  public final TextView tvGrowth15;

  @NonNull
  public final TextView tvGrowth30;

  @NonNull
  public final TextView tvGrowth7;

  @NonNull
  public final TextView tvGrowthCustom;

  @NonNull
  public final TextView tvGrowthDateRange;

  @NonNull
  public final TextView tvGrowthSummary;

  @NonNull
  public final TextView tvGrowthToday;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityDataDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull BarChartView activityChart, @NonNull BarChartView growthChart,
      @NonNull ImageView ivBack, @NonNull View statusBarPlaceholder,
      @NonNull TextView tvActivity15, @NonNull TextView tvActivity7,
      @NonNull TextView tvActivityCustom, @NonNull TextView tvActivityDateRange,
      @NonNull TextView tvActivitySummary, @NonNull TextView tvActivityToday,
      @NonNull TextView tvGrowth15, @NonNull TextView tvGrowth30, @NonNull TextView tvGrowth7,
      @NonNull TextView tvGrowthCustom, @NonNull TextView tvGrowthDateRange,
      @NonNull TextView tvGrowthSummary, @NonNull TextView tvGrowthToday) {
    // Fields are assigned in parameter order. The argument order in bind's constructor call must
    // match this parameter list, because most parameters share the TextView type and a swap would
    // still compile.
    this.rootView = rootView;
    this.activityChart = activityChart;
    this.growthChart = growthChart;
    this.ivBack = ivBack;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvActivity15 = tvActivity15;
    this.tvActivity7 = tvActivity7;
    this.tvActivityCustom = tvActivityCustom;
    this.tvActivityDateRange = tvActivityDateRange;
    this.tvActivitySummary = tvActivitySummary;
    this.tvActivityToday = tvActivityToday;
    this.tvGrowth15 = tvGrowth15;
    this.tvGrowth30 = tvGrowth30;
    this.tvGrowth7 = tvGrowth7;
    this.tvGrowthCustom = tvGrowthCustom;
    this.tvGrowthDateRange = tvGrowthDateRange;
    this.tvGrowthSummary = tvGrowthSummary;
    this.tvGrowthToday = tvGrowthToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, because with true the inflater would return the
    // parent rather than this layout's root. Passing a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_data_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataDashboardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing required view.
    int id;
    // All seventeen lookups share one exit: a break leaves id set to the id that failed, and the
    // code after the block reports it. For example, a layout lacking tvGrowth30 passes the first
    // eleven lookups and then throws naming tvGrowth30.
    missingId: {
      id = R.id.activityChart;
      // The lookup result is cast to BarChartView on assignment. A view of another class with this
      // id therefore throws ClassCastException rather than reaching the missing-view path.
      BarChartView activityChart = ViewBindings.findChildViewById(rootView, id);
      if (activityChart == null) {
        break missingId;
      }

      id = R.id.growthChart;
      BarChartView growthChart = ViewBindings.findChildViewById(rootView, id);
      if (growthChart == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.statusBarPlaceholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvActivity15;
      TextView tvActivity15 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity15 == null) {
        break missingId;
      }

      id = R.id.tvActivity7;
      TextView tvActivity7 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity7 == null) {
        break missingId;
      }

      id = R.id.tvActivityCustom;
      TextView tvActivityCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCustom == null) {
        break missingId;
      }

      id = R.id.tvActivityDateRange;
      TextView tvActivityDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDateRange == null) {
        break missingId;
      }

      id = R.id.tvActivitySummary;
      TextView tvActivitySummary = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySummary == null) {
        break missingId;
      }

      id = R.id.tvActivityToday;
      TextView tvActivityToday = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityToday == null) {
        break missingId;
      }

      id = R.id.tvGrowth15;
      TextView tvGrowth15 = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowth15 == null) {
        break missingId;
      }

      id = R.id.tvGrowth30;
      TextView tvGrowth30 = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowth30 == null) {
        break missingId;
      }

      id = R.id.tvGrowth7;
      TextView tvGrowth7 = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowth7 == null) {
        break missingId;
      }

      id = R.id.tvGrowthCustom;
      TextView tvGrowthCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthCustom == null) {
        break missingId;
      }

      id = R.id.tvGrowthDateRange;
      TextView tvGrowthDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthDateRange == null) {
        break missingId;
      }

      id = R.id.tvGrowthSummary;
      TextView tvGrowthSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthSummary == null) {
        break missingId;
      }

      id = R.id.tvGrowthToday;
      TextView tvGrowthToday = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthToday == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups returned views. The cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityDataDashboardBinding((LinearLayout) rootView, activityChart, growthChart,
          ivBack, statusBarPlaceholder, tvActivity15, tvActivity7, tvActivityCustom,
          tvActivityDateRange, tvActivitySummary, tvActivityToday, tvGrowth15, tvGrowth30,
          tvGrowth7, tvGrowthCustom, tvGrowthDateRange, tvGrowthSummary, tvGrowthToday);
    }
    // The resource name includes the package and type, which pinpoints the id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
