package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

/**
 * Binding for layout_discover_tab_page: the root is the SwipeRefreshLayout swipe_refresh, and its
 * only child is the tab's list.
 */
public final class LayoutDiscoverTabPageBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvTabContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private LayoutDiscoverTabPageBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvTabContent, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.rvTabContent = rvTabContent;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoverTabPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoverTabPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_discover_tab_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoverTabPageBinding bind(@NonNull View rootView) {
    // Only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.rv_tab_content;
      RecyclerView rvTabContent = ViewBindings.findChildViewById(rootView, id);
      if (rvTabContent == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById skips it.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // Throws ClassCastException if the layout root is not a SwipeRefreshLayout.
      return new LayoutDiscoverTabPageBinding((SwipeRefreshLayout) rootView, rvTabContent,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
