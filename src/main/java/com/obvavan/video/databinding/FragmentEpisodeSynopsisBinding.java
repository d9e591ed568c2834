/*
 * Binds the fragment_episode_synopsis layout, a ScrollView root holding one TextView synopsis_tv.
 * inflate builds the hierarchy and hands the root to bind. bind throws with the resource name of
 * synopsis_tv if that view is absent, and otherwise wraps the root and the text view.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class FragmentEpisodeSynopsisBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView synopsisTv;

  private FragmentEpisodeSynopsisBinding(@NonNull ScrollView rootView,
      @NonNull TextView synopsisTv) {
    this.rootView = rootView;
    this.synopsisTv = synopsisTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeSynopsisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeSynopsisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the root matching
    // LayoutParams. Attaching is done only by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_episode_synopsis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeSynopsisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.synopsis_tv;
      TextView synopsisTv = ViewBindings.findChildViewById(rootView, id);
      if (synopsisTv == null) {
        break missingId;
      }

      // Any root class other than ScrollView fails this cast, even when synopsis_tv is present.
      return new FragmentEpisodeSynopsisBinding((ScrollView) rootView, synopsisTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
