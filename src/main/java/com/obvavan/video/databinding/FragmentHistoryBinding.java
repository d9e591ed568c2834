/*
 * Binds the fragment_history layout: a LinearLayout root containing a RecyclerView rv_history and
 * three TextViews, tv_filter_all, tv_filter_finished and tv_filter_unfinished. inflate builds the
 * layout and passes its root to bind. bind looks up the four IDs in that order and throws with the
 * first missing one's resource name. Otherwise every field of the returned binding is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * The three filter TextViews use the same ID constants as those in FragmentHomeTabBinding. Each
   * binding resolves them only under its own root, so the two never share views.
   */
  @NonNull
  public final TextView tvFilterAll;

  @NonNull
  public final TextView tvFilterFinished;

  @NonNull
  public final TextView tvFilterUnfinished;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvHistory,
      @NonNull TextView tvFilterAll, @NonNull TextView tvFilterFinished,
      @NonNull TextView tvFilterUnfinished) {
    this.rootView = rootView;
    this.rvHistory = rvHistory;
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
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams. Attaching happens solely through addView
    // when attachToParent is true, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_history is checked first, so a layout missing both the list and a filter view reports
      // rv_history.
      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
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

      // The cast requires a LinearLayout root, and the argument order must match the constructor's
      // parameters.
      return new FragmentHistoryBinding((LinearLayout) rootView, rvHistory, tvFilterAll,
          tvFilterFinished, tvFilterUnfinished);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
