/*
 * Gives typed access to the empty-list layout: a ConstraintLayout root, also exposed as
 * clEmptyList, with an image, a caution text and an empty-list text. inflate builds the layout and
 * passes its root to bind. bind resolves the three children by ID in a fixed order and returns an
 * instance only when all are found; otherwise it throws, naming the first missing ID.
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

public final class LayoutEmptyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmptyList;

  @NonNull
  public final ImageView ivEmptyList;

  @NonNull
  public final TextView tvCaution;

  @NonNull
  public final TextView tvEmptyList;

  private LayoutEmptyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmptyList, @NonNull ImageView ivEmptyList,
      @NonNull TextView tvCaution, @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.clEmptyList = clEmptyList;
    this.ivEmptyList = ivEmptyList;
    this.tvCaution = tvCaution;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; when attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.layout_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyListBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its ID so it can be reported.
    int id;
    // id tracks the ID of the latest lookup, so a break carries the missing view's ID to the
    // message below.
    missingId: {
      // The root doubles as clEmptyList; the cast runs before any lookup, so a wrong root type
      // throws ClassCastException before a missing child can be reported.
      ConstraintLayout clEmptyList = (ConstraintLayout) rootView;

      id = R.id.iv_empty_list;
      ImageView ivEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyList == null) {
        break missingId;
      }

      id = R.id.tv_caution;
      TextView tvCaution = ViewBindings.findChildViewById(rootView, id);
      if (tvCaution == null) {
        break missingId;
      }

      id = R.id.tv_empty_list;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      return new LayoutEmptyListBinding((ConstraintLayout) rootView, clEmptyList, ivEmptyList,
          tvCaution, tvEmptyList);
    }
    // For example, if tv_caution is absent, the name resolves to "<package>:id/tv_caution" and
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
