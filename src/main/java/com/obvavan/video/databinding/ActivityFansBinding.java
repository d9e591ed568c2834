/*
 * Binds the six required views of the activity_fans layout, among them a search field, a back icon
 * and a RecyclerView, to final fields. inflate creates the layout and passes its root to bind.
 * bind checks each child in turn, throws with the name of the first missing id, and otherwise
 * stores all six through the private constructor.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class ActivityFansBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, narrowed to LinearLayout and returned by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  /**
   * No adapter or layout manager is set on this list here; the binding only holds the reference.
   */
  @NonNull
  public final RecyclerView rvFans;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView tvFansCountLabel;

  @NonNull
  public final TextView tvSearchBtn;

  private ActivityFansBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvFans, @NonNull View statusBarPlaceholder,
      @NonNull TextView tvFansCountLabel, @NonNull TextView tvSearchBtn) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.rvFans = rvFans;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvFansCountLabel = tvFansCountLabel;
    this.tvSearchBtn = tvSearchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only provides LayoutParams. addView below does the attaching, so
    // bind gets the layout root itself.
    View root = inflater.inflate(R.layout.activity_fans, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every failed check breaks out of this block with id still set to the lookup that failed.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_fans;
      RecyclerView rvFans = ViewBindings.findChildViewById(rootView, id);
      if (rvFans == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_fans_count_label;
      TextView tvFansCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_search_btn;
      TextView tvSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBtn == null) {
        break missingId;
      }

      // This throws ClassCastException unless the layout's root element is a LinearLayout.
      return new ActivityFansBinding((LinearLayout) rootView, etSearch, ivBack, rvFans,
          statusBarPlaceholder, tvFansCountLabel, tvSearchBtn);
    }
    // Example: a missing rv_fans leaves id as R.id.rv_fans, and the message ends with a resource
    // name in the package:id/rv_fans form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
