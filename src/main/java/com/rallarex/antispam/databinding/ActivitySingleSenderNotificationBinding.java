/*
 * Binds the activity_single_sender_notification layout, which has the views of the single-app
 * notification screen plus a large icon ImageView. The RelativeLayout root holds an ad placeholder
 * frame, back, delete, large-icon and search icons, a title, a notification RecyclerView and an
 * included empty-list layout bound through LayoutEmptyListBinding. inflate builds the tree
 * detached, attaches it only when asked and forwards it to bind. bind resolves the eight ids in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package com.rallarex.antispam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallarex.antispam.R;

/** Holds the views of activity_single_sender_notification. */
public final class ActivitySingleSenderNotificationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot. It stays private so callers reach it only
   * as the ViewBinding root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdPlaceholder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLargeIcon;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LayoutEmptyListBinding layoutEmptyList;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final TextView tvTitle;

  private ActivitySingleSenderNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAdPlaceholder, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull ImageView ivLargeIcon, @NonNull ImageView ivSearch,
      @NonNull LayoutEmptyListBinding layoutEmptyList, @NonNull RecyclerView rvNotification,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flAdPlaceholder = flAdPlaceholder;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivLargeIcon = ivLargeIcon;
    this.ivSearch = ivSearch;
    this.layoutEmptyList = layoutEmptyList;
    this.rvNotification = rvNotification;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleSenderNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleSenderNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView yields the same tree as attaching during
    // inflation. Doing it this way lets inflate always pass the layout's own root to bind.
    View root = inflater.inflate(R.layout.activity_single_sender_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleSenderNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_ad_placeholder;
      FrameLayout flAdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // iv_large_icon is looked up between iv_delete and iv_search. That order decides which id is
      // named when more than one is missing.
      id = R.id.iv_large_icon;
      ImageView ivLargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLargeIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_empty_list;
      // The include is found by its id and bound separately. The resulting LayoutEmptyListBinding
      // becomes the layoutEmptyList field.
      View layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }
      LayoutEmptyListBinding binding_layoutEmptyList = LayoutEmptyListBinding.bind(layoutEmptyList);

      id = R.id.rv_notification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySingleSenderNotificationBinding((RelativeLayout) rootView, flAdPlaceholder,
          ivBack, ivDelete, ivLargeIcon, ivSearch, binding_layoutEmptyList, rvNotification,
          tvTitle);
    }
    // All eight checks produce the same exception type. Only the resource name, taken from the id
    // left by the last assignment before the break, tells the failures apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
