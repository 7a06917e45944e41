/*
 * Holds typed references to the views of the conversation item layout, so callers read fields
 * instead of looking views up by ID. Callers get an instance from inflate, which builds the layout
 * and passes its root to bind, or they call bind on a view already inflated from that layout. bind
 * looks up each required child in a fixed order and either builds the instance or throws, naming
 * the first ID it could not find. The root ConstraintLayout is also exposed as clNotification, so
 * both point at the same view.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchorView;

  @NonNull
  public final ConstraintLayout clNotification;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final CircleImageView ivSenderIcon;

  @NonNull
  public final TextView tvPostTime;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private ItemConversationBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorView,
      @NonNull ConstraintLayout clNotification, @NonNull ImageView ivAppIcon,
      @NonNull CircleImageView ivSenderIcon, @NonNull TextView tvPostTime,
      @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.clNotification = clNotification;
    this.ivAppIcon = ivAppIcon;
    this.ivSenderIcon = ivSenderIcon;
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
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without attaching the
    // view; attaching, when asked for, is done by addView below. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its ID so it can be reported.
    int id;
    // id is set before each lookup, so after a break it still holds the ID of the view that was
    // missing.
    missingId: {
      id = R.id.anchor_view;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      // The root doubles as clNotification. This cast throws ClassCastException if the root is not
      // a ConstraintLayout, and it runs only after anchor_view has been found.
      ConstraintLayout clNotification = (ConstraintLayout) rootView;

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_sender_icon;
      CircleImageView ivSenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSenderIcon == null) {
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

      return new ItemConversationBinding((ConstraintLayout) rootView, anchorView, clNotification,
          ivAppIcon, ivSenderIcon, tvPostTime, tvText, tvTitle);
    }
    // getResourceName turns the numeric ID into package:type/name form; for example, a missing
    // tv_text gives "Missing required view with ID: <package>:id/tv_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
