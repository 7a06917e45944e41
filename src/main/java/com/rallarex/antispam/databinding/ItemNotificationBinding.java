/*
 * Gives typed access to the notification item layout: a ConstraintLayout root, also exposed as
 * clNotification, with an app icon, a post time, a title and a text view. inflate builds the
 * layout and passes the root to bind. bind resolves the four children by ID in order and returns
 * an instance only when all are present; otherwise it throws an exception naming the first missing
 * ID.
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

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNotification;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvPostTime;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private ItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNotification, @NonNull ImageView ivAppIcon,
      @NonNull TextView tvPostTime, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clNotification = clNotification;
    this.ivAppIcon = ivAppIcon;
    this.tvPostTime = tvPostTime;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only provides layout parameters; an explicit addView follows when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its ID so it can be reported.
    int id;
    // id always holds the ID of the most recent lookup, so breaking out leaves the missing view's
    // ID for the message below.
    missingId: {
      // The root is the same view as clNotification; a root of another type throws
      // ClassCastException here, before any child lookup.
      ConstraintLayout clNotification = (ConstraintLayout) rootView;

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tv_post_time;
      TextView tvPostTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTime == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNotificationBinding((ConstraintLayout) rootView, clNotification, ivAppIcon,
          tvPostTime, tvText, tvTitle);
    }
    // For a missing tv_title, the resource name is "<package>:id/tv_title", and it is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
