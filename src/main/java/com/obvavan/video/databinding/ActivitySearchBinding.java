/*
 * Binds the search screen's thirteen child views plus its LinearLayout root, taken either from a
 * freshly inflated R.layout.activity_search or from a view tree the caller already has. bind looks
 * the ids up one by one in alphabetical order, from default_sc to tv_search_btn, and every one is
 * required. The first one not found ends the block and becomes a NullPointerException naming it.
 * The binding only holds references and sets no listeners or state of its own.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

/**
 * Holds the views of R.layout.activity_search: the search bar, the default page (history, guesses
 * and hot dramas) in default_sc, and the two result lists shown in its place.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, typed as LinearLayout to match the cast
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView defaultSc;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHistoryDelete;

  @NonNull
  public final ImageView ivSuggestRefresh;

  @NonNull
  public final LinearLayout llHistoryChips;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvSuggest;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final RecyclerView searchResultList;

  /**
   * Typed plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView tvSearchBtn;

  /**
   * Only bind reaches this constructor, after all thirteen lookups have succeeded.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ScrollView defaultSc,
      @NonNull EditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivHistoryDelete,
      @NonNull ImageView ivSuggestRefresh, @NonNull LinearLayout llHistoryChips,
      @NonNull RecyclerView rvHot, @NonNull RecyclerView rvSuggest,
      @NonNull RecyclerView searchList, @NonNull LinearLayout searchLl,
      @NonNull RecyclerView searchResultList, @NonNull View statusBarPlaceholder,
      @NonNull TextView tvSearchBtn) {
    this.rootView = rootView;
    this.defaultSc = defaultSc;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivHistoryDelete = ivHistoryDelete;
    this.ivSuggestRefresh = ivSuggestRefresh;
    this.llHistoryChips = llHistoryChips;
    this.rvHot = rvHot;
    this.rvSuggest = rvSuggest;
    this.searchList = searchList;
    this.searchLl = searchLl;
    this.searchResultList = searchResultList;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvSearchBtn = tvSearchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching while parent still supplies layout params. addView
    // below attaches only when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Only the first missing view is reported.
    int id;
    // Every lookup assigns id before searching, so on any break id names the view that missed. For
    // example, if only rv_suggest is absent, the seven earlier lookups succeed and the message
    // names rv_suggest.
    missingId: {
      id = R.id.default_sc;
      // The lookup's result is cast to the declared type on assignment, so a view of the wrong
      // class under this id fails with ClassCastException rather than null.
      ScrollView defaultSc = ViewBindings.findChildViewById(rootView, id);
      if (defaultSc == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_history_delete;
      ImageView ivHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryDelete == null) {
        break missingId;
      }

      id = R.id.iv_suggest_refresh;
      ImageView ivSuggestRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivSuggestRefresh == null) {
        break missingId;
      }

      id = R.id.ll_history_chips;
      LinearLayout llHistoryChips = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryChips == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.rv_suggest;
      RecyclerView rvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggest == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      // status_bar_placeholder is fetched as a plain View, so any view type with that id passes.
      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_search_btn;
      TextView tvSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, defaultSc, etSearch, ivBack,
          ivHistoryDelete, ivSuggestRefresh, llHistoryChips, rvHot, rvSuggest, searchList,
          searchLl, searchResultList, statusBarPlaceholder, tvSearchBtn);
    }
    // getResourceName gives the package:type/name form of the id, so the message reads like the
    // XML id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
