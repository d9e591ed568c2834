/*
 * Binds nine required views of the activity_invoice_upload layout to typed fields. These are an
 * ImageButton, a submit TextView, a preview row with a RoundedImageView and a file-name text, an
 * amount text, an upload area, a back icon and a spacer view. inflate builds the layout and passes
 * its root to bind, which checks each child in a fixed order. bind throws on the first absent id,
 * or otherwise builds the binding through the private constructor.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obvavan.video.R;

/**
 * 发票上传
 */
public final class ActivityInvoiceUploadBinding implements ViewBinding {
  /**
   * This is the root given to bind, narrowed to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnRemoveFile;

  /**
   * Typed as TextView, so the layout may declare a TextView or any subclass of it, such as Button,
   * under this id.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout filePreviewRow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivFilePreview;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final LinearLayout uploadArea;

  private ActivityInvoiceUploadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnRemoveFile, @NonNull TextView btnSubmit,
      @NonNull LinearLayout filePreviewRow, @NonNull ImageView ivBack,
      @NonNull RoundedImageView ivFilePreview, @NonNull View statusBarSpace,
      @NonNull TextView tvAmountValue, @NonNull TextView tvFileName,
      @NonNull LinearLayout uploadArea) {
    this.rootView = rootView;
    this.btnRemoveFile = btnRemoveFile;
    this.btnSubmit = btnSubmit;
    this.filePreviewRow = filePreviewRow;
    this.ivBack = ivBack;
    this.ivFilePreview = ivFilePreview;
    this.statusBarSpace = statusBarSpace;
    this.tvAmountValue = tvAmountValue;
    this.tvFileName = tvFileName;
    this.uploadArea = uploadArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies LayoutParams. addView below attaches the view, so
    // bind always receives this layout's root.
    View root = inflater.inflate(R.layout.activity_invoice_upload, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceUploadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out leaves id at the lookup that returned null, and the code after the block
    // reports it.
    missingId: {
      // The ids here mix camelCase, such as btnRemoveFile, with snake_case, such as iv_back. Each
      // R.id name matches the android:id in the layout exactly, so renaming an id on one side
      // requires the same change on the other.
      id = R.id.btnRemoveFile;
      ImageButton btnRemoveFile = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveFile == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.filePreviewRow;
      LinearLayout filePreviewRow = ViewBindings.findChildViewById(rootView, id);
      if (filePreviewRow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFilePreview;
      RoundedImageView ivFilePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePreview == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.tvAmountValue;
      TextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.uploadArea;
      LinearLayout uploadArea = ViewBindings.findChildViewById(rootView, id);
      if (uploadArea == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityInvoiceUploadBinding((LinearLayout) rootView, btnRemoveFile, btnSubmit,
          filePreviewRow, ivBack, ivFilePreview, statusBarSpace, tvAmountValue, tvFileName,
          uploadArea);
    }
    // Example: without uploadArea, id is R.id.uploadArea, and the message ends with the name in
    // the package:id/uploadArea form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
