/*
 * Gives typed, non-null access to twenty views of the mall fragment layout under a FrameLayout
 * root. These include search input, two tabs with text and indicators, three sort options with
 * price arrows, a product list inside a swipe-refresh container and a status view. inflate builds
 * R.layout.fragment_mall and hands the root to bind. bind resolves each id in a fixed sequence and
 * either returns a binding holding all of them or throws for the first absent id.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;
import com.obvavan.video.view.StatusView;

/**
 * Every public field is final and set once in the private constructor, so callers can hold these
 * references for the life of the binding without rechecking for null.
 */
public final class FragmentMallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final FrameLayout entryWelfare;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final View indicatorNewbie;

  @NonNull
  public final View indicatorPremium;

  @NonNull
  public final ImageView ivPriceDown;

  @NonNull
  public final ImageView ivPriceUp;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FrameLayout tabNewbie;

  @NonNull
  public final FrameLayout tabPremium;

  @NonNull
  public final TextView tvSortDefault;

  @NonNull
  public final TextView tvSortPrice;

  @NonNull
  public final TextView tvSortSales;

  @NonNull
  public final TextView tvTabNewbie;

  @NonNull
  public final TextView tvTabPremium;

  @NonNull
  public final TextView tvWelfareDot;

  /**
   * Only bind calls this, after each of the twenty views has been found. Argument order must match
   * bind's call exactly, since several parameters share a type and a swap would still compile.
   */
  private FragmentMallBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSearch,
      @NonNull FrameLayout entryWelfare, @NonNull EditText etSearch,
      @NonNull View indicatorNewbie, @NonNull View indicatorPremium,
      @NonNull ImageView ivPriceDown, @NonNull ImageView ivPriceUp,
      @NonNull RecyclerView rvProducts, @NonNull View statusBarPlaceholder,
      @NonNull StatusView statusView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull FrameLayout tabNewbie, @NonNull FrameLayout tabPremium,
      @NonNull TextView tvSortDefault, @NonNull TextView tvSortPrice, @NonNull TextView tvSortSales,
      @NonNull TextView tvTabNewbie, @NonNull TextView tvTabPremium,
      @NonNull TextView tvWelfareDot) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.entryWelfare = entryWelfare;
    this.etSearch = etSearch;
    this.indicatorNewbie = indicatorNewbie;
    this.indicatorPremium = indicatorPremium;
    this.ivPriceDown = ivPriceDown;
    this.ivPriceUp = ivPriceUp;
    this.rvProducts = rvProducts;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.statusView = statusView;
    this.swipeRefresh = swipeRefresh;
    this.tabNewbie = tabNewbie;
    this.tabPremium = tabPremium;
    this.tvSortDefault = tvSortDefault;
    this.tvSortPrice = tvSortPrice;
    this.tvSortSales = tvSortSales;
    this.tvTabNewbie = tvTabNewbie;
    this.tvTabPremium = tvTabPremium;
    this.tvWelfareDot = tvWelfareDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout_ attributes produce no layout params until the view
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false regardless of attachToParent so the inflater returns the FrameLayout root
    // itself. That keeps the cast in bind valid and leaves attaching to the branch below.
    View root = inflater.inflate(R.layout.fragment_mall, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The sequence is alphabetical by field name. A layout missing several ids reports only the
      // earliest here; for example, with both etSearch and rvProducts gone, only etSearch is
      // named.
      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.entryWelfare;
      FrameLayout entryWelfare = ViewBindings.findChildViewById(rootView, id);
      if (entryWelfare == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.indicatorNewbie;
      View indicatorNewbie = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNewbie == null) {
        break missingId;
      }

      id = R.id.indicatorPremium;
      View indicatorPremium = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPremium == null) {
        break missingId;
      }

      id = R.id.ivPriceDown;
      ImageView ivPriceDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceDown == null) {
        break missingId;
      }

      id = R.id.ivPriceUp;
      ImageView ivPriceUp = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceUp == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      // The result is cast to RecyclerView on assignment. A view of another class under this id
      // throws ClassCastException rather than the missing-view error.
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.statusBarPlaceholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.statusView;
      // Same typed cast: the view at statusView must be a StatusView instance, and a plain View
      // with that id would fail the cast.
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabNewbie;
      FrameLayout tabNewbie = ViewBindings.findChildViewById(rootView, id);
      if (tabNewbie == null) {
        break missingId;
      }

      id = R.id.tabPremium;
      FrameLayout tabPremium = ViewBindings.findChildViewById(rootView, id);
      if (tabPremium == null) {
        break missingId;
      }

      id = R.id.tvSortDefault;
      TextView tvSortDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvSortDefault == null) {
        break missingId;
      }

      id = R.id.tvSortPrice;
      TextView tvSortPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSortPrice == null) {
        break missingId;
      }

      id = R.id.tvSortSales;
      TextView tvSortSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSortSales == null) {
        break missingId;
      }

      id = R.id.tvTabNewbie;
      TextView tvTabNewbie = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNewbie == null) {
        break missingId;
      }

      id = R.id.tvTabPremium;
      TextView tvTabPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPremium == null) {
        break missingId;
      }

      id = R.id.tvWelfareDot;
      TextView tvWelfareDot = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareDot == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException after all twenty lookups succeed.
      return new FragmentMallBinding((FrameLayout) rootView, btnSearch, entryWelfare, etSearch,
          indicatorNewbie, indicatorPremium, ivPriceDown, ivPriceUp, rvProducts, statusBarPlaceholder,
          statusView, swipeRefresh, tabNewbie, tabPremium, tvSortDefault, tvSortPrice, tvSortSales,
          tvTabNewbie, tvTabPremium, tvWelfareDot);
    }
    // Only a break from the block reaches here, so id is the lookup that returned null. If
    // tvSortPrice is missing, the first fourteen lookups pass and the message ends with the
    // tvSortPrice resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
