/*
 * Wraps the sender item layout, whose root is a single TextView that is also exposed as
 * tvSenderName; inflate builds the layout and bind just casts the root.
 */
package com.rallarex.antispam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallarex.antispam.R;

public final class ItemSenderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSenderName;

  private ItemSenderBinding(@NonNull TextView rootView, @NonNull TextView tvSenderName) {
    this.rootView = rootView;
    this.tvSenderName = tvSenderName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; attachToParent true requires a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.item_sender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderBinding bind(@NonNull View rootView) {
    // A null root is reported here with the message "rootView" instead of failing later at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and tvSenderName are one view, so a root that is not a TextView throws
    // ClassCastException here.
    TextView tvSenderName = (TextView) rootView;

    return new ItemSenderBinding((TextView) rootView, tvSenderName);
  }
}
