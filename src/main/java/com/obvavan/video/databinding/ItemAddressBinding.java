/*
 * Gives typed access to the seven text views of one address item layout: name, phone, full text, a
 * default tag and edit, delete and set-default texts. inflate builds R.layout.item_address and
 * forwards the root to bind. bind checks each id and either wraps the views with the LinearLayout
 * root or throws for the first one it cannot find.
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

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDefaultTag;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFull;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSetDefault;

  /**
   * Private; bind is the only caller, and each view passed in has already been checked for null.
   */
  private ItemAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDefaultTag,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvFull,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvSetDefault) {
    this.rootView = rootView;
    this.tvDefaultTag = tvDefaultTag;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvFull = tvFull;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSetDefault = tvSetDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row root gets no layout params from its XML layout_ attributes.
    // Passing a parent with attachToParent false to the other overload supplies them without
    // adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the item root; when a parent is given, it
    // only contributes layout params.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go in field-name order. If several ids are absent, only the first here is
      // reported; with tvEdit and tvPhone both missing, the message names tvEdit.
      id = R.id.tvDefaultTag;
      TextView tvDefaultTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultTag == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvFull;
      TextView tvFull = ViewBindings.findChildViewById(rootView, id);
      if (tvFull == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSetDefault;
      TextView tvSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvSetDefault == null) {
        break missingId;
      }

      // Fails with ClassCastException if the item layout's root is not a LinearLayout.
      return new ItemAddressBinding((LinearLayout) rootView, tvDefaultTag, tvDelete, tvEdit,
          tvFull, tvName, tvPhone, tvSetDefault);
    }
    // id holds the lookup that failed, because every break happens right after id is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
