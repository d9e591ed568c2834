/*
 * Binds the item_episode_grid layout, a FrameLayout root holding a TextView and an ImageView. bind
 * exposes the root twice, as getRoot and as bodyFl, and looks up only the other two views by id.
 * Both inflate overloads funnel into bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class ItemEpisodeGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bodyFl;

  @NonNull
  public final TextView episodeNumTv;

  @NonNull
  public final ImageView lockIv;

  private ItemEpisodeGridBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bodyFl,
      @NonNull TextView episodeNumTv, @NonNull ImageView lockIv) {
    this.rootView = rootView;
    this.bodyFl = bodyFl;
    this.episodeNumTv = episodeNumTv;
    this.lockIv = lockIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout itself; the optional attach
    // happens afterwards with addView.
    View root = inflater.inflate(R.layout.item_episode_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bodyFl is the root itself, not a child, so it is cast rather than looked up and can never
      // be missing; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout bodyFl = (FrameLayout) rootView;

      // id is set before each lookup so a break leaves it on the view that was not found.
      id = R.id.episode_num_tv;
      TextView episodeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (episodeNumTv == null) {
        break missingId;
      }

      id = R.id.lock_iv;
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      return new ItemEpisodeGridBinding((FrameLayout) rootView, bodyFl, episodeNumTv, lockIv);
    }
    // Only episode_num_tv or lock_iv can be named here; for a missing lock_iv, id is R.id.lock_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
