/*
 * Binds the item_history_video layout, whose ConstraintLayout root contains a FrameLayout, a
 * RoundedImageView and three TextViews. Inflation goes through bind, which requires all five
 * children by id in a set order and fails fast with the name of the first missing one. Once built,
 * the binding only hands out the views and keeps no data of its own.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obvavan.video.R;

public final class ItemHistoryVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flThumbnail;

  @NonNull
  public final RoundedImageView ivThumbnail;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeTag;

  private ItemHistoryVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flThumbnail, @NonNull RoundedImageView ivThumbnail,
      @NonNull TextView tvProgress, @NonNull TextView tvTitle, @NonNull TextView tvTypeTag) {
    this.rootView = rootView;
    this.flThumbnail = flThumbnail;
    this.ivThumbnail = ivThumbnail;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvTypeTag = tvTypeTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new ConstraintLayout rather than the
    // parent, keeping bind on the right tree.
    View root = inflater.inflate(R.layout.item_history_video, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the remaining lookups and the constructor, and id then holds the id whose
    // lookup returned null.
    missingId: {
      id = R.id.fl_thumbnail;
      FrameLayout flThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (flThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      RoundedImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_tag;
      TextView tvTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTag == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for a root of any other type.
      return new ItemHistoryVideoBinding((ConstraintLayout) rootView, flThumbnail, ivThumbnail,
          tvProgress, tvTitle, tvTypeTag);
    }
    // getResourceName returns a "package:type/entry" name. A missing tv_title reports
    // "com.obvavan.video:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // If fl_thumbnail and iv_thumbnail exist but tv_progress does not, the exception is thrown for
    // R.id.tv_progress and tv_title is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
