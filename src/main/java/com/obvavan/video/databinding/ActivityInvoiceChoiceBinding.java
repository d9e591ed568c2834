/*
 * Holds typed references to every view in the activity_invoice_choice layout, so code can reach
 * them without repeated id searches. Both inflate overloads end in bind, and bind can also be
 * called on a tree that was already inflated. bind looks up each required child in a fixed order
 * and stops at the first one it cannot find. Because of that, any instance that gets built has all
 * twenty references non-null. bind also casts the root to LinearLayout, so the layout's top
 * element must stay that type.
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

public final class ActivityInvoiceChoiceBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reached only through getRoot; bind stores the view it was given here
   * after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheckNoInvoice;

  @NonNull
  public final ImageView ivCheckUpload;

  @NonNull
  public final LinearLayout llTaxDetail;

  @NonNull
  public final LinearLayout optionNoInvoice;

  @NonNull
  public final LinearLayout optionUpload;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final TextView tvAmountText;

  @NonNull
  public final TextView tvNoInvoiceDesc;

  @NonNull
  public final TextView tvTaxAfterTax;

  @NonNull
  public final TextView tvTaxAmount;

  @NonNull
  public final TextView tvTaxFee;

  @NonNull
  public final TextView tvTaxFreeReason;

  @NonNull
  public final TextView tvTaxIncome;

  @NonNull
  public final TextView tvTaxNet;

  @NonNull
  public final TextView tvUploadDesc;

  @NonNull
  public final TextView tvUploadFee;

  @NonNull
  public final TextView tvUploadNet;

  /**
   * Private so that instances come only from bind, which has already confirmed that each argument
   * exists; that is what makes the NonNull marks hold.
   */
  private ActivityInvoiceChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull ImageView ivBack, @NonNull ImageView ivCheckNoInvoice,
      @NonNull ImageView ivCheckUpload, @NonNull LinearLayout llTaxDetail,
      @NonNull LinearLayout optionNoInvoice, @NonNull LinearLayout optionUpload,
      @NonNull View statusBarSpace, @NonNull TextView tvAmountText,
      @NonNull TextView tvNoInvoiceDesc, @NonNull TextView tvTaxAfterTax,
      @NonNull TextView tvTaxAmount, @NonNull TextView tvTaxFee, @NonNull TextView tvTaxFreeReason,
      @NonNull TextView tvTaxIncome, @NonNull TextView tvTaxNet, @NonNull TextView tvUploadDesc,
      @NonNull TextView tvUploadFee, @NonNull TextView tvUploadNet) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivBack = ivBack;
    this.ivCheckNoInvoice = ivCheckNoInvoice;
    this.ivCheckUpload = ivCheckUpload;
    this.llTaxDetail = llTaxDetail;
    this.optionNoInvoice = optionNoInvoice;
    this.optionUpload = optionUpload;
    this.statusBarSpace = statusBarSpace;
    this.tvAmountText = tvAmountText;
    this.tvNoInvoiceDesc = tvNoInvoiceDesc;
    this.tvTaxAfterTax = tvTaxAfterTax;
    this.tvTaxAmount = tvTaxAmount;
    this.tvTaxFee = tvTaxFee;
    this.tvTaxFreeReason = tvTaxFreeReason;
    this.tvTaxIncome = tvTaxIncome;
    this.tvTaxNet = tvTaxNet;
    this.tvUploadDesc = tvUploadDesc;
    this.tvUploadFee = tvUploadFee;
    this.tvUploadNet = tvUploadNet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the very view that bind received, so callers attach or inspect the same tree the
    // fields point into.
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container supplies layout params during inflation and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. The parent
    // still shapes the root's layout params, and the root is added by hand below, because
    // attaching inside inflate would return the parent rather than the layout's own root.
    View root = inflater.inflate(R.layout.activity_invoice_choice, parent, false);
    // A caller passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the constructor straight to the error
    // path below, with id still set to the lookup that failed.
    missingId: {
      id = R.id.btn_next;
      // The lookup yields null when no descendant carries the id, and that null is what triggers
      // the break.
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_check_no_invoice;
      ImageView ivCheckNoInvoice = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckNoInvoice == null) {
        break missingId;
      }

      id = R.id.iv_check_upload;
      ImageView ivCheckUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckUpload == null) {
        break missingId;
      }

      id = R.id.ll_tax_detail;
      LinearLayout llTaxDetail = ViewBindings.findChildViewById(rootView, id);
      if (llTaxDetail == null) {
        break missingId;
      }

      id = R.id.option_no_invoice;
      LinearLayout optionNoInvoice = ViewBindings.findChildViewById(rootView, id);
      if (optionNoInvoice == null) {
        break missingId;
      }

      id = R.id.option_upload;
      LinearLayout optionUpload = ViewBindings.findChildViewById(rootView, id);
      if (optionUpload == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      // Typed as a plain View, so any widget class carrying this id in the layout satisfies the
      // lookup.
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.tv_amount_text;
      TextView tvAmountText = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountText == null) {
        break missingId;
      }

      id = R.id.tv_no_invoice_desc;
      TextView tvNoInvoiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInvoiceDesc == null) {
        break missingId;
      }

      id = R.id.tv_tax_after_tax;
      TextView tvTaxAfterTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxAfterTax == null) {
        break missingId;
      }

      id = R.id.tv_tax_amount;
      TextView tvTaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxAmount == null) {
        break missingId;
      }

      id = R.id.tv_tax_fee;
      TextView tvTaxFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxFee == null) {
        break missingId;
      }

      id = R.id.tv_tax_free_reason;
      TextView tvTaxFreeReason = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxFreeReason == null) {
        break missingId;
      }

      id = R.id.tv_tax_income;
      TextView tvTaxIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxIncome == null) {
        break missingId;
      }

      id = R.id.tv_tax_net;
      TextView tvTaxNet = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxNet == null) {
        break missingId;
      }

      id = R.id.tv_upload_desc;
      TextView tvUploadDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadDesc == null) {
        break missingId;
      }

      id = R.id.tv_upload_fee;
      TextView tvUploadFee = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFee == null) {
        break missingId;
      }

      id = R.id.tv_upload_net;
      TextView tvUploadNet = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadNet == null) {
        break missingId;
      }

      // The cast assumes the caller's root is a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has already passed.
      return new ActivityInvoiceChoiceBinding((LinearLayout) rootView, btnNext, ivBack,
          ivCheckNoInvoice, ivCheckUpload, llTaxDetail, optionNoInvoice, optionUpload, statusBarSpace,
          tvAmountText, tvNoInvoiceDesc, tvTaxAfterTax, tvTaxAmount, tvTaxFee, tvTaxFreeReason,
          tvTaxIncome, tvTaxNet, tvUploadDesc, tvUploadFee, tvUploadNet);
    }
    // This line is reached only through a break. If iv_back and tv_tax_fee were both absent,
    // iv_back comes first in lookup order and is the only one reported. getResourceName turns the
    // int back into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so no caller needs a throws clause; the layout file and these
    // lookups must change together.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
