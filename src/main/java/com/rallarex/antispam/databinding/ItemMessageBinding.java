/*
 * Gives typed access to the message item layout: a LinearLayout root, also exposed as
 * llNotification, which holds two post-time TextViews and a text view. inflate creates the layout
 * and delegates to bind, which checks the three children by ID in order and throws on the first
 * one that is absent.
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

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final TextView tvPostTime;

  @NonNull
  public final TextView tvPostTime2;

  @NonNull
  public final TextView tvText;

  private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNotification,
      @NonNull TextView tvPostTime, @NonNull TextView tvPostTime2, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.llNotification = llNotification;
    this.tvPostTime = tvPostTime;
    this.tvPostTime2 = tvPostTime2;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; when attachToParent is true it must be
    // non-null, because the view is added to it explicitly.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its ID so it can be reported.
    int id;
    // Each lookup stores its ID in id first, so a break leaves id naming the missing view. For
    // example, if tv_post_time is found but tv_post_time2 is absent, the exception names
    // tv_post_time2 and tv_text is never searched.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing child is reported.
      LinearLayout llNotification = (LinearLayout) rootView;

      id = R.id.tv_post_time;
      TextView tvPostTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTime == null) {
        break missingId;
      }

      id = R.id.tv_post_time2;
      TextView tvPostTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTime2 == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemMessageBinding((LinearLayout) rootView, llNotification, tvPostTime, tvPostTime2,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
