/*
 * Binds the permission-request layout to final fields: a ConstraintLayout root, two buttons, three
 * inner ConstraintLayouts, and the image and text views named after the same three topics, plus a
 * title. inflate inflates layout_request_permission and hands the root to bind. bind looks up
 * eighteen descendants by id in a fixed order, casts the root, and passes the root plus nineteen
 * views to the private constructor. The first lookup that returns null stops construction with a
 * NullPointerException naming that id, so a returned binding never holds a null view.
 */
package com.rallarex.antispam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallarex.antispam.R;

public final class LayoutRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btEnablePermission;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ConstraintLayout clAccessNotification;

  @NonNull
  public final ConstraintLayout clAutoStart;

  @NonNull
  public final ConstraintLayout clBatteryOptimization;

  /**
   * Same object as rootView, exposed publicly; it comes from casting the root, not from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clRequestPermission;

  @NonNull
  public final ImageView ivAccessNotification;

  @NonNull
  public final ImageView ivAutoStart;

  @NonNull
  public final ImageView ivBatteryOptimization;

  @NonNull
  public final ImageView ivEnableAccessNotification;

  @NonNull
  public final ImageView ivEnableAutoStart;

  @NonNull
  public final ImageView ivEnableBatteryOptimization;

  @NonNull
  public final TextView tvAccessNotification;

  @NonNull
  public final TextView tvAccessNotificationContent;

  @NonNull
  public final TextView tvAutoStart;

  @NonNull
  public final TextView tvAutoStartContent;

  @NonNull
  public final TextView tvBatteryOptimization;

  @NonNull
  public final TextView tvBatteryOptimizationDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument. Argument
   * order must match the call in bind exactly, because most neighbouring parameters share a type
   * and a swap would still compile.
   */
  private LayoutRequestPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btEnablePermission, @NonNull Button btNext,
      @NonNull ConstraintLayout clAccessNotification, @NonNull ConstraintLayout clAutoStart,
      @NonNull ConstraintLayout clBatteryOptimization,
      @NonNull ConstraintLayout clRequestPermission, @NonNull ImageView ivAccessNotification,
      @NonNull ImageView ivAutoStart, @NonNull ImageView ivBatteryOptimization,
      @NonNull ImageView ivEnableAccessNotification, @NonNull ImageView ivEnableAutoStart,
      @NonNull ImageView ivEnableBatteryOptimization, @NonNull TextView tvAccessNotification,
      @NonNull TextView tvAccessNotificationContent, @NonNull TextView tvAutoStart,
      @NonNull TextView tvAutoStartContent, @NonNull TextView tvBatteryOptimization,
      @NonNull TextView tvBatteryOptimizationDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btEnablePermission = btEnablePermission;
    this.btNext = btNext;
    this.clAccessNotification = clAccessNotification;
    this.clAutoStart = clAutoStart;
    this.clBatteryOptimization = clBatteryOptimization;
    this.clRequestPermission = clRequestPermission;
    this.ivAccessNotification = ivAccessNotification;
    this.ivAutoStart = ivAutoStart;
    this.ivBatteryOptimization = ivBatteryOptimization;
    this.ivEnableAccessNotification = ivEnableAccessNotification;
    this.ivEnableAutoStart = ivEnableAutoStart;
    this.ivEnableBatteryOptimization = ivEnableBatteryOptimization;
    this.tvAccessNotification = tvAccessNotification;
    this.tvAccessNotificationContent = tvAccessNotificationContent;
    this.tvAutoStart = tvAutoStart;
    this.tvAutoStartContent = tvAutoStartContent;
    this.tvBatteryOptimization = tvBatteryOptimization;
    this.tvBatteryOptimizationDescription = tvBatteryOptimizationDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done explicitly below, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_request_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutRequestPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in this order, and when several views are absent only the first in this
      // sequence is reported. For example, with both bt_next and tv_title gone, the message names
      // bt_next.
      id = R.id.bt_enable_permission;
      Button btEnablePermission = ViewBindings.findChildViewById(rootView, id);
      if (btEnablePermission == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cl_access_notification;
      ConstraintLayout clAccessNotification = ViewBindings.findChildViewById(rootView, id);
      if (clAccessNotification == null) {
        break missingId;
      }

      id = R.id.cl_auto_start;
      ConstraintLayout clAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (clAutoStart == null) {
        break missingId;
      }

      id = R.id.cl_battery_optimization;
      ConstraintLayout clBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryOptimization == null) {
        break missingId;
      }

      // The root is cast here, after five lookups. A root of another type that still contains
      // those five ids fails with ClassCastException, while a missing id among the first five
      // yields the NullPointerException instead.
      ConstraintLayout clRequestPermission = (ConstraintLayout) rootView;

      id = R.id.iv_access_notification;
      ImageView ivAccessNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivAccessNotification == null) {
        break missingId;
      }

      id = R.id.iv_auto_start;
      ImageView ivAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoStart == null) {
        break missingId;
      }

      id = R.id.iv_battery_optimization;
      ImageView ivBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.iv_enable_access_notification;
      ImageView ivEnableAccessNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivEnableAccessNotification == null) {
        break missingId;
      }

      id = R.id.iv_enable_auto_start;
      ImageView ivEnableAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (ivEnableAutoStart == null) {
        break missingId;
      }

      id = R.id.iv_enable_battery_optimization;
      ImageView ivEnableBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (ivEnableBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.tv_access_notification;
      TextView tvAccessNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessNotification == null) {
        break missingId;
      }

      id = R.id.tv_access_notification_content;
      TextView tvAccessNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessNotificationContent == null) {
        break missingId;
      }

      id = R.id.tv_auto_start;
      TextView tvAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStart == null) {
        break missingId;
      }

      id = R.id.tv_auto_start_content;
      TextView tvAutoStartContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStartContent == null) {
        break missingId;
      }

      id = R.id.tv_battery_optimization;
      TextView tvBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.tv_battery_optimization_description;
      TextView tvBatteryOptimizationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryOptimizationDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clRequestPermission, so getRoot and that
      // field return the same view.
      return new LayoutRequestPermissionBinding((ConstraintLayout) rootView, btEnablePermission,
          btNext, clAccessNotification, clAutoStart, clBatteryOptimization, clRequestPermission,
          ivAccessNotification, ivAutoStart, ivBatteryOptimization, ivEnableAccessNotification,
          ivEnableAutoStart, ivEnableBatteryOptimization, tvAccessNotification,
          tvAccessNotificationContent, tvAutoStart, tvAutoStartContent, tvBatteryOptimization,
          tvBatteryOptimizationDescription, tvTitle);
    }
    // After a break, id still holds the last value assigned, which is the id whose lookup failed.
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
