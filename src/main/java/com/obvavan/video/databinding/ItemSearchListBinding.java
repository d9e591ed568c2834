/*
 * Binds one search-result row whose layout holds both a card with cover, second title and type,
 * and a plain title text. inflate creates the row, and bind requires all five children, resolving
 * them in field order. bind builds the binding or throws with the first missing id's name. Every
 * field is non-null, so both the card and the plain title must exist in each row's layout.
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

/**
 * Binding for item_search_list: first_layotu is the card of the first row (cover, title2_tv,
 * type_tv); title_tv is the plain title of the other rows.
 */
public final class ItemSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView coverIv;

  /**
   * Bound as a LinearLayout; the view under first_layotu must be that type or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout firstLayotu;

  @NonNull
  public final TextView title2Tv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView typeTv;

  private ItemSearchListBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView coverIv,
      @NonNull LinearLayout firstLayotu, @NonNull TextView title2Tv, @NonNull TextView titleTv,
      @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.firstLayotu = firstLayotu;
    this.title2Tv = title2Tv;
    this.titleTv = titleTv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached, with its root layout_ attributes ignored for lack of a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; adding the row is left to the check below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchListBinding bind(@NonNull View rootView) {
    // Only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.cover_iv;
      // findChildViewById searches below rootView, so nested children such as the card's cover are
      // found without first fetching first_layotu.
      RoundedImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.first_layotu;
      LinearLayout firstLayotu = ViewBindings.findChildViewById(rootView, id);
      if (firstLayotu == null) {
        break missingId;
      }

      id = R.id.title2_tv;
      TextView title2Tv = ViewBindings.findChildViewById(rootView, id);
      if (title2Tv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemSearchListBinding((LinearLayout) rootView, coverIv, firstLayotu, title2Tv,
          titleTv, typeTv);
    }
    // id names the first failed lookup; for example, a row missing only type_tv reports type_tv
    // after the other four pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
