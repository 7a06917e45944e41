/*
 * Binds the activity_search layout, exposing a search field, back and clear icons, a RecyclerView
 * and an included no-results layout that gets its own nested binding. An instance comes either
 * from inflate, which creates the tree and delegates to bind, or from bind directly. bind checks
 * each of the five ids in turn and reports the first one it cannot find, so a returned binding
 * never holds a null view.
 */
package com.rallarex.antispam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallarex.antispam.R;

/** Holds the views of activity_search. */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final LayoutNoResultsFoundBinding layoutNoResultsFound;

  @NonNull
  public final RecyclerView rvNotification;

  private ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivClearText,
      @NonNull LayoutNoResultsFoundBinding layoutNoResultsFound,
      @NonNull RecyclerView rvNotification) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClearText = ivClearText;
    this.layoutNoResultsFound = layoutNoResultsFound;
    this.rvNotification = rvNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build the root's layout parameters for it.
    // Attachment is done separately, so the returned view is the layout's own RelativeLayout and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.layout_no_results_found;
      // The include is fetched as a plain View by its include id and then handed to
      // LayoutNoResultsFoundBinding.bind. That call builds the nested binding stored in
      // layoutNoResultsFound.
      View layoutNoResultsFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResultsFound == null) {
        break missingId;
      }
      LayoutNoResultsFoundBinding binding_layoutNoResultsFound =
          LayoutNoResultsFoundBinding.bind(layoutNoResultsFound);

      id = R.id.rv_notification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      return new ActivitySearchBinding((RelativeLayout) rootView, etSearch, ivBack, ivClearText,
          binding_layoutNoResultsFound, rvNotification);
    }
    // This line is reached only through a break. For example, if et_search and iv_back are found
    // but iv_clear_text is not, id still holds R.id.iv_clear_text, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
