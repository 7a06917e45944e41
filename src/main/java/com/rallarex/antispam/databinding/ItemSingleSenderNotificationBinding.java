/*
 * Gives typed access to the single-sender notification item: a LinearLayout root, also exposed as
 * clText, that contains a post-time view and a text view. inflate builds the layout and delegates
 * to bind, which finds both children by ID in order and throws, naming the ID, when one is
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

public final class ItemSingleSenderNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clText;

  @NonNull
  public final TextView tvPostTime;

  @NonNull
  public final TextView tvText;

  private ItemSingleSenderNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clText, @NonNull TextView tvPostTime, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clText = clText;
    this.tvPostTime = tvPostTime;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleSenderNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleSenderNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; with attachToParent true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_single_sender_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleSenderNotificationBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its ID so it can be reported.
    int id;
    // id is updated before each search, so after a break it names the child that was not found,
    // such as tv_text when only tv_post_time exists.
    missingId: {
      // clText is the root itself; a root that is not a LinearLayout fails here with
      // ClassCastException before any child is looked up.
      LinearLayout clText = (LinearLayout) rootView;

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

      return new ItemSingleSenderNotificationBinding((LinearLayout) rootView, clText, tvPostTime,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
