/*
 * Wraps the activity_order_list layout, whose FrameLayout root holds a RecyclerView, a StatusView
 * and a row of tab texts, as typed fields. The inflate overloads inflate the layout and delegate
 * to bind. bind checks nine required ids in order and either returns a complete instance or
 * throws, naming the first id that is missing.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;
import com.obvavan.video.view.StatusView;

public final class ActivityOrderListBinding implements ViewBinding {
  /**
   * The root view given to bind, narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView tvAddressManage;

  @NonNull
  public final TextView tvTabAll;

  @NonNull
  public final TextView tvTabDone;

  @NonNull
  public final TextView tvTabPending;

  @NonNull
  public final TextView tvTabShipped;

  /**
   * Only bind calls this, after all nine lookups succeeded, so every field is non-null once the
   * instance exists.
   */
  private ActivityOrderListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvOrders, @NonNull View statusBarPlaceholder,
      @NonNull StatusView statusView, @NonNull TextView tvAddressManage,
      @NonNull TextView tvTabAll, @NonNull TextView tvTabDone, @NonNull TextView tvTabPending,
      @NonNull TextView tvTabShipped) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvOrders = rvOrders;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.statusView = statusView;
    this.tvAddressManage = tvAddressManage;
    this.tvTabAll = tvTabAll;
    this.tvTabDone = tvTabDone;
    this.tvTabPending = tvTabPending;
    this.tvTabShipped = tvTabShipped;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation, so the returned view is the layout root; attaching
    // happens afterwards via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path, carrying the failing id.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvOrders;
      // The result is assigned to a RecyclerView variable, so a view of another class under this
      // id throws ClassCastException rather than returning null.
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.statusBarPlaceholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.statusView;
      // StatusView is an app class; the layout element with this id must be that class or a
      // subclass for the assignment to succeed.
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvAddressManage;
      TextView tvAddressManage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressManage == null) {
        break missingId;
      }

      id = R.id.tvTabAll;
      TextView tvTabAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAll == null) {
        break missingId;
      }

      id = R.id.tvTabDone;
      TextView tvTabDone = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDone == null) {
        break missingId;
      }

      id = R.id.tvTabPending;
      TextView tvTabPending = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPending == null) {
        break missingId;
      }

      id = R.id.tvTabShipped;
      TextView tvTabShipped = ViewBindings.findChildViewById(rootView, id);
      if (tvTabShipped == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; a root of any other type throws ClassCastException
      // after the child lookups have passed.
      return new ActivityOrderListBinding((FrameLayout) rootView, ivBack, rvOrders,
          statusBarPlaceholder, statusView, tvAddressManage, tvTabAll, tvTabDone, tvTabPending,
          tvTabShipped);
    }
    // Reached only through a break. For example, if rvOrders is missing, its resource name goes
    // into the message and none of the later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
