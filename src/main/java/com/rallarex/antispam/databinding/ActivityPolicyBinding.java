/*
 * Binds the activity_policy layout: a LinearLayout root holding two TextViews. inflate builds the
 * tree detached, adds it to the parent only when asked, and passes it to bind. bind looks up both
 * ids in order and throws if either is missing.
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

/** Holds the views of activity_policy. */
public final class ActivityPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgreePolicy;

  @NonNull
  public final TextView tvStart;

  private ActivityPolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgreePolicy,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.tvAgreePolicy = tvAgreePolicy;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order. If tv_agree_policy is absent, the second lookup never
      // runs, and the exception names tv_agree_policy even when tv_start is also missing.
      id = R.id.tv_agree_policy;
      TextView tvAgreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePolicy == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Binding a view of another type
      // throws ClassCastException here, after all child lookups have succeeded.
      return new ActivityPolicyBinding((LinearLayout) rootView, tvAgreePolicy, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
