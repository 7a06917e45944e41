/*
 * Binds the fragment_home layout: a RelativeLayout root with an ad placeholder frame, delete and
 * search icons, a notification RecyclerView and an included empty-list layout bound through
 * LayoutEmptyListBinding. The single-argument inflate delegates with a null parent and no
 * attachment. The three-argument form inflates detached, attaches only when asked and then calls
 * bind. bind resolves the five ids in order and throws, naming the first absent id, so no field of
 * a returned binding is null.
 */
package com.rallarex.antispam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallarex.antispam.R;

/** Holds the views of fragment_home. */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdPlaceholder;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LayoutEmptyListBinding layoutEmptyList;

  @NonNull
  public final RecyclerView rvNotification;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAdPlaceholder, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSearch, @NonNull LayoutEmptyListBinding layoutEmptyList,
      @NonNull RecyclerView rvNotification) {
    this.rootView = rootView;
    this.flAdPlaceholder = flAdPlaceholder;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.layoutEmptyList = layoutEmptyList;
    this.rvNotification = rvNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters declared on the root element are not applied,
    // because LayoutInflater needs a parent to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_ad_placeholder;
      FrameLayout flAdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_empty_list;
      // The include is resolved by its own id as a plain View. The nested binding built from it is
      // what the layoutEmptyList field exposes.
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

      return new FragmentHomeBinding((RelativeLayout) rootView, flAdPlaceholder, ivDelete, ivSearch,
          binding_layoutEmptyList, rvNotification);
    }
    // This line is reached only through a break from the block, so id is the id that was just
    // found missing. For example, it is R.id.iv_search when the first two lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
