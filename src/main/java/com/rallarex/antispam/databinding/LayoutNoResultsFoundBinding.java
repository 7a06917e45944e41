/*
 * Binds the inflated layout_no_results_found tree to typed fields: a ConstraintLayout root plus
 * one image child and one text child. Both inflate overloads lead into bind, which finds each
 * child by id. bind either builds the immutable holder or throws, naming the first id it could not
 * find.
 */
package com.rallarex.antispam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallarex.antispam.R;

public final class LayoutNoResultsFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the root layout is exposed publicly under this name, while getRoot
   * returns it as the ViewBinding root.
   */
  @NonNull
  public final ConstraintLayout clNoResultFound;

  @NonNull
  public final ImageView ivNoResultFound;

  @NonNull
  public final TextView tvNoResultFound;

  private LayoutNoResultsFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoResultFound, @NonNull ImageView ivNoResultFound,
      @NonNull TextView tvNoResultFound) {
    this.rootView = rootView;
    this.clNoResultFound = clNoResultFound;
    this.ivNoResultFound = ivNoResultFound;
    this.tvNoResultFound = tvNoResultFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoResultsFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoResultsFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater give the root the parent's
    // layout params without adding it. Attaching is then done explicitly, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_no_results_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any child is looked up, so a root that is not a ConstraintLayout fails
   * with ClassCastException before either id is checked.
   */
  @NonNull
  public static LayoutNoResultsFoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    ConstraintLayout clNoResultFound = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_no_result_found;
      ImageView ivNoResultFound = ViewBindings.findChildViewById(rootView, id);
      if (ivNoResultFound == null) {
        break missingId;
      }

      id = R.id.tv_no_result_found;
      TextView tvNoResultFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResultFound == null) {
        break missingId;
      }

      return new LayoutNoResultsFoundBinding((ConstraintLayout) rootView, clNoResultFound,
          ivNoResultFound, tvNoResultFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
