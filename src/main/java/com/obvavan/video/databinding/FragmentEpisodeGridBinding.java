/*
 * Binds the fragment_episode_grid layout, whose LinearLayout root must contain a RecyclerView
 * episode_rv and a LinearLayout range_chip_container. inflate creates the hierarchy and passes its
 * root to bind. bind checks both IDs in that order and returns an instance only when both are
 * found; otherwise it throws with the missing ID's resource name.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class FragmentEpisodeGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView episodeRv;

  @NonNull
  public final LinearLayout rangeChipContainer;

  private FragmentEpisodeGridBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView episodeRv, @NonNull LinearLayout rangeChipContainer) {
    this.rootView = rootView;
    this.episodeRv = episodeRv;
    this.rangeChipContainer = rangeChipContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_episode_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If episode_rv is absent the block exits before range_chip_container is checked. The error
      // therefore names episode_rv even when both views are missing.
      id = R.id.episode_rv;
      RecyclerView episodeRv = ViewBindings.findChildViewById(rootView, id);
      if (episodeRv == null) {
        break missingId;
      }

      id = R.id.range_chip_container;
      LinearLayout rangeChipContainer = ViewBindings.findChildViewById(rootView, id);
      if (rangeChipContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class fails this cast even when both
      // children were found.
      return new FragmentEpisodeGridBinding((LinearLayout) rootView, episodeRv, rangeChipContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
