/*
 * Binds the item_fan layout: a LinearLayout root holding a RoundedImageView and four TextViews.
 * Callers inflate through either overload, which defers to bind. bind resolves the five children
 * by id in order and throws on the first one absent, so a returned binding has all fields set.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obvavan.video.R;

public final class ItemFanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvFanCount;

  @NonNull
  public final TextView tvName;

  private ItemFanBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivAvatar,
      @NonNull TextView tvDate, @NonNull TextView tvEarnings, @NonNull TextView tvFanCount,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvDate = tvDate;
    this.tvEarnings = tvEarnings;
    this.tvFanCount = tvFanCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the view is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflated LinearLayout is what gets bound; true would make
    // inflate return the parent.
    View root = inflater.inflate(R.layout.item_fan, parent, false);
    // A null parent here raises NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanBinding bind(@NonNull View rootView) {
    int id;
    // The break statements leave this block with id holding the last id tried, which is the
    // missing one.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_earnings;
      TextView tvEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnings == null) {
        break missingId;
      }

      id = R.id.tv_fan_count;
      TextView tvFanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFanCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemFanBinding((LinearLayout) rootView, ivAvatar, tvDate, tvEarnings, tvFanCount,
          tvName);
    }
    // For example, with iv_avatar, tv_date and tv_earnings present and tv_fan_count absent, id is
    // R.id.tv_fan_count and tv_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
