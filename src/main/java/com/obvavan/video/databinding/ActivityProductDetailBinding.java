/*
 * Gives typed, non-null access to every view with an id in the activity_product_detail layout,
 * whose top view is a FrameLayout. inflate builds that layout and hands it to bind, and bind can
 * also be called directly on an existing tree. Lookups run in a fixed order inside a labeled
 * block, and any missing id ends in a NullPointerException naming it, so an instance always holds
 * all eighteen child views. Besides platform widgets, the binding relies on ViewPager2, WebView
 * and the project's NumberStepper, and the layout must use those same classes under those ids.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obvavan.video.R;
import com.obvavan.video.view.NumberStepper;

/**
 * Holds only references and sets no listeners or content, so filling the views is left to whoever
 * holds the binding.
 */
public final class ActivityProductDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addrCell;

  @NonNull
  public final TextView btnExchange;

  @NonNull
  public final ImageView ivAddrIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout newbieGiftArea;

  @NonNull
  public final ProgressBar pbNewbieProgress;

  /**
   * Typed as the project's NumberStepper, so the view under R.id.stepper must be that class or a
   * subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NumberStepper stepper;

  @NonNull
  public final TextView tvAddrDetail;

  @NonNull
  public final TextView tvAddrName;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewbieProgress;

  @NonNull
  public final TextView tvNewbieRule;

  @NonNull
  public final TextView tvPageIndicator;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final ViewPager2 vpImages;

  @NonNull
  public final WebView webDetail;

  /**
   * Private and reached only from bind, after every argument has been checked against null.
   */
  private ActivityProductDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addrCell, @NonNull TextView btnExchange, @NonNull ImageView ivAddrIcon,
      @NonNull ImageView ivBack, @NonNull LinearLayout newbieGiftArea,
      @NonNull ProgressBar pbNewbieProgress, @NonNull NumberStepper stepper,
      @NonNull TextView tvAddrDetail, @NonNull TextView tvAddrName, @NonNull TextView tvFreight,
      @NonNull TextView tvName, @NonNull TextView tvNewbieProgress, @NonNull TextView tvNewbieRule,
      @NonNull TextView tvPageIndicator, @NonNull TextView tvPrice, @NonNull TextView tvStock,
      @NonNull ViewPager2 vpImages, @NonNull WebView webDetail) {
    this.rootView = rootView;
    this.addrCell = addrCell;
    this.btnExchange = btnExchange;
    this.ivAddrIcon = ivAddrIcon;
    this.ivBack = ivBack;
    this.newbieGiftArea = newbieGiftArea;
    this.pbNewbieProgress = pbNewbieProgress;
    this.stepper = stepper;
    this.tvAddrDetail = tvAddrDetail;
    this.tvAddrName = tvAddrName;
    this.tvFreight = tvFreight;
    this.tvName = tvName;
    this.tvNewbieProgress = tvNewbieProgress;
    this.tvNewbieRule = tvNewbieRule;
    this.tvPageIndicator = tvPageIndicator;
    this.tvPrice = tvPrice;
    this.tvStock = tvStock;
    this.vpImages = vpImages;
    this.webDetail = webDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for when no parent is involved: nothing is attached, and layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own top view.
    // Attaching is done separately with addView, which keeps the value passed to bind correct.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every search, so a break leaves it naming the view that was absent.
    // Example: with stepper missing, the six lookups from addrCell to pbNewbieProgress succeed, id
    // becomes R.id.stepper, the check breaks, and the message names stepper.
    missingId: {
      id = R.id.addrCell;
      LinearLayout addrCell = ViewBindings.findChildViewById(rootView, id);
      if (addrCell == null) {
        break missingId;
      }

      id = R.id.btnExchange;
      TextView btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.ivAddrIcon;
      ImageView ivAddrIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddrIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.newbieGiftArea;
      LinearLayout newbieGiftArea = ViewBindings.findChildViewById(rootView, id);
      if (newbieGiftArea == null) {
        break missingId;
      }

      id = R.id.pbNewbieProgress;
      ProgressBar pbNewbieProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbNewbieProgress == null) {
        break missingId;
      }

      id = R.id.stepper;
      NumberStepper stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      id = R.id.tvAddrDetail;
      TextView tvAddrDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddrDetail == null) {
        break missingId;
      }

      id = R.id.tvAddrName;
      TextView tvAddrName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddrName == null) {
        break missingId;
      }

      id = R.id.tvFreight;
      TextView tvFreight = ViewBindings.findChildViewById(rootView, id);
      if (tvFreight == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNewbieProgress;
      TextView tvNewbieProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvNewbieProgress == null) {
        break missingId;
      }

      id = R.id.tvNewbieRule;
      TextView tvNewbieRule = ViewBindings.findChildViewById(rootView, id);
      if (tvNewbieRule == null) {
        break missingId;
      }

      id = R.id.tvPageIndicator;
      TextView tvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndicator == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.vpImages;
      // Typed as the androidx ViewPager2, so the layout must use that class under vpImages for the
      // cast to succeed.
      ViewPager2 vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      id = R.id.webDetail;
      // This is the last lookup, so a missing webDetail is reported only when all seventeen
      // earlier ids were found.
      WebView webDetail = ViewBindings.findChildViewById(rootView, id);
      if (webDetail == null) {
        break missingId;
      }

      // Casts the given root to FrameLayout; a tree whose top view is of another class fails here
      // with ClassCastException.
      return new ActivityProductDetailBinding((FrameLayout) rootView, addrCell, btnExchange,
          ivAddrIcon, ivBack, newbieGiftArea, pbNewbieProgress, stepper, tvAddrDetail, tvAddrName,
          tvFreight, tvName, tvNewbieProgress, tvNewbieRule, tvPageIndicator, tvPrice, tvStock,
          vpImages, webDetail);
    }
    // Reachable only through a break; getResourceName converts the stored id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
