/*
 * Gives typed access to a dialog footer layout: a LinearLayout root, also exposed as
 * llDialogButtons, that holds a cancel view and an open-app view. inflate creates the layout and
 * hands its root to bind, which finds both TextViews by ID in order and throws on the first one
 * missing.
 */
package com.rallarex.antispam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallarex.antispam.R;

public final class LayoutDialogFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDialogButtons;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOpenApp;

  private LayoutDialogFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDialogButtons, @NonNull TextView tvCancel,
      @NonNull TextView tvOpenApp) {
    this.rootView = rootView;
    this.llDialogButtons = llDialogButtons;
    this.tvCancel = tvCancel;
    this.tvOpenApp = tvOpenApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes parent serve only for layout parameters; attaching is done explicitly
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFooterBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its ID so it can be reported.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id naming the view that was
    // absent; if tv_cancel is missing, tv_open_app is never searched.
    missingId: {
      // llDialogButtons and the root are the same view; a root of another type throws
      // ClassCastException here.
      LinearLayout llDialogButtons = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_open_app;
      TextView tvOpenApp = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenApp == null) {
        break missingId;
      }

      return new LayoutDialogFooterBinding((LinearLayout) rootView, llDialogButtons, tvCancel,
          tvOpenApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
