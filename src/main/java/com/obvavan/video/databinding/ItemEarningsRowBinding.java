/*
 * Binds the item_earnings_row layout: a LinearLayout root with four TextViews, tvCol1 to tvCol4,
 * looked up by id. The inflate methods build the layout and call bind. bind returns a binding only
 * if all four columns are present, and otherwise throws naming the first missing one.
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

public final class ItemEarningsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCol1;

  @NonNull
  public final TextView tvCol2;

  @NonNull
  public final TextView tvCol3;

  @NonNull
  public final TextView tvCol4;

  private ItemEarningsRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCol1,
      @NonNull TextView tvCol2, @NonNull TextView tvCol3, @NonNull TextView tvCol4) {
    this.rootView = rootView;
    this.tvCol1 = tvCol1;
    this.tvCol2 = tvCol2;
    this.tvCol3 = tvCol3;
    this.tvCol4 = tvCol4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEarningsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new row is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarningsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated LinearLayout, not the parent, is returned and
    // bound; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_earnings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarningsRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from tv_col1 to tv_col4, and id is updated before each so that a break reports
    // the one that failed.
    missingId: {
      id = R.id.tv_col1;
      TextView tvCol1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCol1 == null) {
        break missingId;
      }

      id = R.id.tv_col2;
      TextView tvCol2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCol2 == null) {
        break missingId;
      }

      id = R.id.tv_col3;
      TextView tvCol3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCol3 == null) {
        break missingId;
      }

      id = R.id.tv_col4;
      TextView tvCol4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCol4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemEarningsRowBinding((LinearLayout) rootView, tvCol1, tvCol2, tvCol3, tvCol4);
    }
    // If tv_col1 and tv_col2 exist but tv_col3 is missing, id is R.id.tv_col3 at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
