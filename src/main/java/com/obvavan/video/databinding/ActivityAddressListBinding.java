/*
 * Turns the activity_address_list layout into an object with one typed final field per required
 * view. Both inflate methods end in bind, and bind can also take a root that was inflated
 * elsewhere. bind checks every child in a fixed order, so a returned binding never holds a null
 * view.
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

public final class ActivityAddressListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAddAddress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final StatusView statusView;

  private ActivityAddressListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnAddAddress, @NonNull ImageView ivBack, @NonNull RecyclerView rvAddress,
      @NonNull View statusBarPlaceholder, @NonNull StatusView statusView) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.ivBack = ivBack;
    this.rvAddress = rvAddress;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflating with attach true would hand back the
    // parent rather than the new root, so the root is added below instead. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing required view.
    int id;
    // Any failed lookup breaks out of this block to the throw, with id still holding the id just
    // tried. If rvAddress is absent, the message names rvAddress even though the two earlier views
    // were found.
    missingId: {
      id = R.id.btnAddAddress;
      // The lookup result is cast to TextView on assignment. A child with this id that is some
      // other class fails with ClassCastException, not with the missing-view exception.
      TextView btnAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvAddress;
      RecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvAddress == null) {
        break missingId;
      }

      id = R.id.statusBarPlaceholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityAddressListBinding((FrameLayout) rootView, btnAddAddress, ivBack,
          rvAddress, statusBarPlaceholder, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
