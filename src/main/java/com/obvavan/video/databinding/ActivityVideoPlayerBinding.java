/*
 * Binds the video player screen: a LinearLayout root holding the TouchDetectFrameLayout player
 * container and four bottom-bar views. Either inflate overload parses
 * R.layout.activity_video_player and hands the root to bind. bind looks the five ids up
 * alphabetically and refuses to build a binding unless all are present. The binding holds
 * references only and installs no listeners.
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

import com.obvavan.video.R;
import com.obvavan.video.view.TouchDetectFrameLayout;

/**
 * Holds the views of R.layout.activity_video_player: the player container, which also hosts the
 * SDK fragment, and the bottom bar with episodes, speed and clear-screen entries.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allVideoNumTv;

  @NonNull
  public final LinearLayout anthologyLl;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final TouchDetectFrameLayout playerContainer;

  @NonNull
  public final TextView speedTv;

  /**
   * Only bind calls this, with all five views already found.
   */
  private ActivityVideoPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allVideoNumTv, @NonNull LinearLayout anthologyLl,
      @NonNull TextView clearTv, @NonNull TouchDetectFrameLayout playerContainer,
      @NonNull TextView speedTv) {
    this.rootView = rootView;
    this.allVideoNumTv = allVideoNumTv;
    this.anthologyLl = anthologyLl;
    this.clearTv = clearTv;
    this.playerContainer = playerContainer;
    this.speedTv = speedTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which runs only on request and throws if parent is
    // null.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Only the first missing view is reported.
    int id;
    // For example, if clear_tv is absent, the first two lookups succeed, id holds R.id.clear_tv,
    // and player_container and speed_tv are never searched.
    missingId: {
      id = R.id.all_video_num_tv;
      TextView allVideoNumTv = ViewBindings.findChildViewById(rootView, id);
      if (allVideoNumTv == null) {
        break missingId;
      }

      id = R.id.anthology_ll;
      LinearLayout anthologyLl = ViewBindings.findChildViewById(rootView, id);
      if (anthologyLl == null) {
        break missingId;
      }

      id = R.id.clear_tv;
      TextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.player_container;
      // The generic lookup casts on assignment, so a view of another class under player_container
      // throws ClassCastException here rather than returning null.
      TouchDetectFrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.speed_tv;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityVideoPlayerBinding((LinearLayout) rootView, allVideoNumTv, anthologyLl,
          clearTv, playerContainer, speedTv);
    }
    // getResourceName renders the id as package:type/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
