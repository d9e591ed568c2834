/*
 * Binds the fragment_home_tab layout: a LinearLayout root holding a RecyclerView rv_videos, a
 * SwipeRefreshLayout swipe_refresh and three filter TextViews. inflate builds the hierarchy and
 * passes the root to bind. bind resolves the five IDs in declaration order and throws with the
 * first missing ID's resource name. Only a complete set reaches the private constructor, so every
 * field of a returned binding is non-null.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class FragmentHomeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvVideos;

  /**
   * swipeRefresh and rvVideos are found independently by ID. bind checks only that both exist
   * somewhere under the root, not that the RecyclerView sits inside the SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The three filter TextViews use the same ID constants as those in FragmentHistoryBinding,
   * resolved here only under this root.
   */
  @NonNull
  public final TextView tvFilterAll;

  @NonNull
  public final TextView tvFilterFinished;

  @NonNull
  public final TextView tvFilterUnfinished;

  private FragmentHomeTabBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvVideos,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvFilterAll,
      @NonNull TextView tvFilterFinished, @NonNull TextView tvFilterUnfinished) {
    this.rootView = rootView;
    this.rvVideos = rvVideos;
    this.swipeRefresh = swipeRefresh;
    this.tvFilterAll = tvFilterAll;
    this.tvFilterFinished = tvFilterFinished;
    this.tvFilterUnfinished = tvFilterUnfinished;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root while attachToRoot stays false. The addView
    // below attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_videos is checked before swipe_refresh. When both are missing, the error names
      // rv_videos.
      id = R.id.rv_videos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_filter_all;
      TextView tvFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAll == null) {
        break missingId;
      }

      id = R.id.tv_filter_finished;
      TextView tvFilterFinished = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterFinished == null) {
        break missingId;
      }

      id = R.id.tv_filter_unfinished;
      TextView tvFilterUnfinished = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterUnfinished == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the arguments follow the constructor's
      // parameter order.
      return new FragmentHomeTabBinding((LinearLayout) rootView, rvVideos, swipeRefresh, tvFilterAll,
          tvFilterFinished, tvFilterUnfinished);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
