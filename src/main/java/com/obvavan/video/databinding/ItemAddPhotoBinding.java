/*
 * Binds the item_add_photo layout, whose root is itself the single TextView and has no children to
 * look up. bind only casts the root, so rootView and addImgTv are the same object, and getRoot
 * returns the view that addImgTv refers to.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvavan.video.R;

public final class ItemAddPhotoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView addImgTv;

  private ItemAddPhotoBinding(@NonNull TextView rootView, @NonNull TextView addImgTv) {
    this.rootView = rootView;
    this.addImgTv = addImgTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPhotoBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is caught here explicitly, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id is checked. A root of any class other than TextView or its subclasses throws
    // ClassCastException here.
    TextView addImgTv = (TextView) rootView;

    return new ItemAddPhotoBinding((TextView) rootView, addImgTv);
  }
}
