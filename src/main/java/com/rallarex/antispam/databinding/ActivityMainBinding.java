/*
 * Gives typed access to the views of the activity_main layout: a RelativeLayout root, a bottom
 * navigation bar and an included permission-request layout wrapped in its own binding. Callers get
 * an instance in one of two ways: inflate creates the view tree and hands it to bind, or bind is
 * called on a tree that already exists. bind stops at the first required child id it cannot find,
 * so every public field is non-null once an instance exists.
 */
package com.rallarex.antispam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallarex.antispam.R;

/** Holds the views of activity_main. */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutRequestPermissionBinding layoutRequestPermission;

  @NonNull
  public final BottomNavigationView navigation;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutRequestPermissionBinding layoutRequestPermission,
      @NonNull BottomNavigationView navigation) {
    this.rootView = rootView;
    this.layoutRequestPermission = layoutRequestPermission;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the inflater
    // returns the layout's own root rather than the parent; the root is then added by hand below.
    // A true attachToParent therefore needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one shared error path. id always holds the
    // most recent id tried, so the exception message names the first missing view, for example
    // R.id.navigation when the include was found but the navigation bar was not.
    missingId: {
      id = R.id.layout_request_permission;
      View layoutRequestPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequestPermission == null) {
        break missingId;
      }
      LayoutRequestPermissionBinding binding_layoutRequestPermission =
          LayoutRequestPermissionBinding.bind(layoutRequestPermission);

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, binding_layoutRequestPermission,
          navigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
