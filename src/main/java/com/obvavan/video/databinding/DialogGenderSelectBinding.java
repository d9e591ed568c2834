/*
 * Binds the dialog_gender_select layout, whose root is a LinearLayout, and exposes its five child
 * views as fields. inflate builds the view tree and forwards it to bind, and bind can also be
 * called on a tree inflated elsewhere. bind checks the five ids in declaration order and throws on
 * the first absent one, so a constructed instance never has a null field.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class DialogGenderSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView femaleCheckIv;

  @NonNull
  public final LinearLayout femaleLl;

  @NonNull
  public final ImageView maleCheckIv;

  @NonNull
  public final LinearLayout maleLl;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private DialogGenderSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull ImageView femaleCheckIv, @NonNull LinearLayout femaleLl,
      @NonNull ImageView maleCheckIv, @NonNull LinearLayout maleLl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.femaleCheckIv = femaleCheckIv;
    this.femaleLl = femaleLl;
    this.maleCheckIv = maleCheckIv;
    this.maleLl = maleLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately below, so the returned
    // binding always wraps the inflated root, not the parent.
    View root = inflater.inflate(R.layout.dialog_gender_select, parent, false);
    // Calling this with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderSelectBinding bind(@NonNull View rootView) {
    int id;
    // Example: if female_ll were missing, cancel_tv and female_check_iv pass, id becomes
    // R.id.female_ll, the break skips the male lookups, and the message names female_ll.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.female_check_iv;
      ImageView femaleCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (femaleCheckIv == null) {
        break missingId;
      }

      id = R.id.female_ll;
      LinearLayout femaleLl = ViewBindings.findChildViewById(rootView, id);
      if (femaleLl == null) {
        break missingId;
      }

      id = R.id.male_check_iv;
      ImageView maleCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (maleCheckIv == null) {
        break missingId;
      }

      id = R.id.male_ll;
      LinearLayout maleLl = ViewBindings.findChildViewById(rootView, id);
      if (maleLl == null) {
        break missingId;
      }

      // The root handed to bind must be a LinearLayout for this cast to succeed.
      return new DialogGenderSelectBinding((LinearLayout) rootView, cancelTv, femaleCheckIv,
          femaleLl, maleCheckIv, maleLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
