/*
 * Holds typed references to the four share icons of layout_share_dialog, all ImageViews under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind checks the icons in
 * declaration order and either returns the filled binding or throws a NullPointerException naming
 * the first absent id.
 */
package com.rallarex.antispam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallarex.antispam.R;

public final class LayoutShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShareFacebook;

  @NonNull
  public final ImageView ivShareMessenger;

  @NonNull
  public final ImageView ivShareMore;

  @NonNull
  public final ImageView ivShareSms;

  /**
   * Reached only from bind after all four lookups succeed, so each field is non-null for the
   * binding's lifetime.
   */
  private LayoutShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShareFacebook, @NonNull ImageView ivShareMessenger,
      @NonNull ImageView ivShareMore, @NonNull ImageView ivShareSms) {
    this.rootView = rootView;
    this.ivShareFacebook = ivShareFacebook;
    this.ivShareMessenger = ivShareMessenger;
    this.ivShareMore = ivShareMore;
    this.ivShareSms = ivShareSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens explicitly below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves this block with id set to the failed lookup. The code after the block runs
    // only in that case, because success returns from inside it.
    missingId: {
      id = R.id.iv_share_facebook;
      ImageView ivShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFacebook == null) {
        break missingId;
      }

      id = R.id.iv_share_messenger;
      ImageView ivShareMessenger = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMessenger == null) {
        break missingId;
      }

      id = R.id.iv_share_more;
      ImageView ivShareMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMore == null) {
        break missingId;
      }

      id = R.id.iv_share_sms;
      ImageView ivShareSms = ViewBindings.findChildViewById(rootView, id);
      if (ivShareSms == null) {
        break missingId;
      }

      // The root is cast only here, once all icons are found, so a root that is not a
      // ConstraintLayout passes every lookup and then fails with ClassCastException.
      return new LayoutShareDialogBinding((ConstraintLayout) rootView, ivShareFacebook,
          ivShareMessenger, ivShareMore, ivShareSms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
