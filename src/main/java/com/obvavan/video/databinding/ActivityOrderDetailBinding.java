/*
 * Binds the views of the activity_order_detail layout to typed public fields under a FrameLayout
 * root. Creation always runs through bind: the inflate overloads inflate the layout and hand the
 * result to it. bind checks twenty-three required ids one after another and builds the instance
 * only when all of them resolve. Otherwise it throws, naming the first id that failed. The ids
 * here are written in camelCase and match the field names one for one, so renaming a view in the
 * layout means renaming both.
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

import com.obvavan.video.R;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to FrameLayout; callers reach it through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAfterSale;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llLogistic;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCancelledTime;

  @NonNull
  public final TextView tvCompletedTime;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvGoodsAmount;

  @NonNull
  public final TextView tvLogistic;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvShippedTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private so that only bind builds instances, and bind passes nothing it has not already
   * null-checked; argument order must match bind's call below.
   */
  private ActivityOrderDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnAfterSale, @NonNull TextView btnConfirm, @NonNull ImageView ivBack,
      @NonNull ImageView ivImage, @NonNull LinearLayout llBottom, @NonNull LinearLayout llLogistic,
      @NonNull LinearLayout llNote, @NonNull View statusBarPlaceholder,
      @NonNull TextView tvAddress, @NonNull TextView tvCancelledTime,
      @NonNull TextView tvCompletedTime, @NonNull TextView tvCreateTime, @NonNull TextView tvFreight,
      @NonNull TextView tvGoodsAmount, @NonNull TextView tvLogistic, @NonNull TextView tvMeta,
      @NonNull TextView tvName, @NonNull TextView tvNote, @NonNull TextView tvOrderNo,
      @NonNull TextView tvShippedTime, @NonNull TextView tvStatus, @NonNull TextView tvStatusDesc,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnAfterSale = btnAfterSale;
    this.btnConfirm = btnConfirm;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.llBottom = llBottom;
    this.llLogistic = llLogistic;
    this.llNote = llNote;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvAddress = tvAddress;
    this.tvCancelledTime = tvCancelledTime;
    this.tvCompletedTime = tvCompletedTime;
    this.tvCreateTime = tvCreateTime;
    this.tvFreight = tvFreight;
    this.tvGoodsAmount = tvGoodsAmount;
    this.tvLogistic = tvLogistic;
    this.tvMeta = tvMeta;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.tvOrderNo = tvOrderNo;
    this.tvShippedTime = tvShippedTime;
    this.tvStatus = tvStatus;
    this.tvStatusDesc = tvStatusDesc;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the stored root itself, the same object bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: a null parent and no attachment, so the root gets no layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent takes part in inflation only to supply layout params; attaching is left to the
    // step below so that inflate returns the layout's own root.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // addView is called on parent without a null check, so true must come with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break out of this block skips the constructor and lands on the error path, with id naming
    // whichever lookup just failed.
    missingId: {
      id = R.id.btnAfterSale;
      // A null result means no descendant of rootView has this id, and that sends control to the
      // error path.
      TextView btnAfterSale = ViewBindings.findChildViewById(rootView, id);
      if (btnAfterSale == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llLogistic;
      LinearLayout llLogistic = ViewBindings.findChildViewById(rootView, id);
      if (llLogistic == null) {
        break missingId;
      }

      id = R.id.llNote;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.statusBarPlaceholder;
      // Declared as a plain View, so the layout may use any widget class under this id.
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCancelledTime;
      TextView tvCancelledTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelledTime == null) {
        break missingId;
      }

      id = R.id.tvCompletedTime;
      TextView tvCompletedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTime == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvFreight;
      TextView tvFreight = ViewBindings.findChildViewById(rootView, id);
      if (tvFreight == null) {
        break missingId;
      }

      id = R.id.tvGoodsAmount;
      TextView tvGoodsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAmount == null) {
        break missingId;
      }

      id = R.id.tvLogistic;
      TextView tvLogistic = ViewBindings.findChildViewById(rootView, id);
      if (tvLogistic == null) {
        break missingId;
      }

      id = R.id.tvMeta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvShippedTime;
      TextView tvShippedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShippedTime == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusDesc;
      TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind is given a root of another type,
      // even though every child was found.
      return new ActivityOrderDetailBinding((FrameLayout) rootView, btnAfterSale, btnConfirm,
          ivBack, ivImage, llBottom, llLogistic, llNote, statusBarPlaceholder, tvAddress,
          tvCancelledTime, tvCompletedTime, tvCreateTime, tvFreight, tvGoodsAmount, tvLogistic,
          tvMeta, tvName, tvNote, tvOrderNo, tvShippedTime, tvStatus, tvStatusDesc, tvTotal);
    }
    // Only the first missing id in lookup order is reported. If tvFreight and tvTotal were both
    // gone, only tvFreight appears in the message. getResourceName turns the numeric id into its
    // package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it; a layout that lacks one of these ids fails
    // here at bind time, not later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
