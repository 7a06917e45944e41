/*
 * Gives typed access to the loading view layout: a RelativeLayout root, also exposed as
 * rlLoadingView, that contains a ProgressBar. inflate builds the layout and delegates to bind,
 * which looks up the progress bar by ID and throws, naming that ID, if it is missing.
 */
package com.rallarex.antispam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallarex.antispam.R;

public final class LayoutLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoadingView;

  @NonNull
  public final RelativeLayout rlLoadingView;

  private LayoutLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbLoadingView, @NonNull RelativeLayout rlLoadingView) {
    this.rootView = rootView;
    this.pbLoadingView = pbLoadingView;
    this.rlLoadingView = rlLoadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attachToParent true needs a non-null parent
    // because the view is then added to it.
    View root = inflater.inflate(R.layout.layout_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingViewBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its ID so it can be reported.
    int id;
    missingId: {
      // id is assigned inside the argument, so it is set before the search runs and still names
      // pb_loading_view when the lookup returns null.
      ProgressBar pbLoadingView = ViewBindings.findChildViewById(rootView, id = R.id.pb_loading_view);
      if (pbLoadingView == null) {
        break missingId;
      }

      // This cast comes after the lookup, so a root that is not a RelativeLayout throws
      // ClassCastException only once the progress bar has been found.
      RelativeLayout rlLoadingView = (RelativeLayout) rootView;

      return new LayoutLoadingViewBinding((RelativeLayout) rootView, pbLoadingView, rlLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
