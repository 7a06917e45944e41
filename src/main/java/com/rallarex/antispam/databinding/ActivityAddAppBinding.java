/*
 * View binding for the activity_add_app layout. inflate() builds the view tree and bind() looks up
 * each required child by id, wrapping the two included layouts in their own bindings. The result
 * exposes each view as a final field and returns the RelativeLayout root from getRoot. A missing
 * view stops binding with a NullPointerException that names its id, so the layout file and this
 * class must keep the same ids.
 */
package com.rallarex.antispam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallarex.antispam.R;

/** Holds the views of activity_add_app. */
public final class ActivityAddAppBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btFinish;

  @NonNull
  public final ConstraintLayout clSearchBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Included layouts are exposed as their own bindings rather than as bare views.
   */
  @NonNull
  public final LayoutLoadingViewBinding layoutLoadingView;

  @NonNull
  public final LayoutNoResultsFoundBinding layoutNoResultsFound;

  @NonNull
  public final RecyclerView rvApp;

  @NonNull
  public final TextView tvTitle;

  private ActivityAddAppBinding(@NonNull RelativeLayout rootView, @NonNull Button btFinish,
      @NonNull ConstraintLayout clSearchBar, @NonNull EditText etSearch,
      @NonNull ImageView ivClearText, @NonNull ImageView ivSearch,
      @NonNull LayoutLoadingViewBinding layoutLoadingView,
      @NonNull LayoutNoResultsFoundBinding layoutNoResultsFound, @NonNull RecyclerView rvApp,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btFinish = btFinish;
    this.clSearchBar = clSearchBar;
    this.etSearch = etSearch;
    this.ivClearText = ivClearText;
    this.ivSearch = ivSearch;
    this.layoutLoadingView = layoutLoadingView;
    this.layoutNoResultsFound = layoutNoResultsFound;
    this.rvApp = rvApp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent can supply layout params without the view being added
    // twice; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_add_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAppBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labelled block leaves id naming
    // the first view not found. For example, a layout without et_search stops here with id =
    // R.id.et_search, and no later lookup runs.
    missingId: {
      id = R.id.bt_finish;
      // ViewBindings.findChildViewById searches rootView's children and their descendants, not
      // rootView itself.
      Button btFinish = ViewBindings.findChildViewById(rootView, id);
      if (btFinish == null) {
        break missingId;
      }

      id = R.id.cl_search_bar;
      ConstraintLayout clSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (clSearchBar == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_loading_view;
      // Looked up as a plain View and then wrapped by the included layout's own bind, which checks
      // that layout's ids in turn.
      View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingView == null) {
        break missingId;
      }
      LayoutLoadingViewBinding binding_layoutLoadingView =
          LayoutLoadingViewBinding.bind(layoutLoadingView);

      id = R.id.layout_no_results_found;
      View layoutNoResultsFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResultsFound == null) {
        break missingId;
      }
      LayoutNoResultsFoundBinding binding_layoutNoResultsFound =
          LayoutNoResultsFoundBinding.bind(layoutNoResultsFound);

      id = R.id.rv_app;
      RecyclerView rvApp = ViewBindings.findChildViewById(rootView, id);
      if (rvApp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActivityAddAppBinding((RelativeLayout) rootView, btFinish, clSearchBar, etSearch,
          ivClearText, ivSearch, binding_layoutLoadingView, binding_layoutNoResultsFound, rvApp,
          tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
