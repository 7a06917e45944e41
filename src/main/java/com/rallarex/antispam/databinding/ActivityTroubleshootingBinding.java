/*
 * Binds the activity_troubleshooting layout: a LinearLayout root with a back icon, a nested
 * LinearLayout and three TextViews. inflate creates the tree without attaching it, attaches it on
 * request, then calls bind. bind looks up the five ids in order and throws a NullPointerException
 * naming the first one it cannot find. A binding returned from either path therefore has all six
 * fields non-null.
 */
package com.rallarex.antispam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallarex.antispam.R;

/** Holds the views of activity_troubleshooting. */
public final class ActivityTroubleshootingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * This is a nested LinearLayout found by id. It is a separate object from rootView even though
   * both have the same type.
   */
  @NonNull
  public final LinearLayout llAutoStart;

  @NonNull
  public final TextView tvOpenAccessNotificationSetting;

  @NonNull
  public final TextView tvOpenAutoStartSetting;

  @NonNull
  public final TextView tvOpenBatteryOptimizationSetting;

  private ActivityTroubleshootingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llAutoStart, @NonNull TextView tvOpenAccessNotificationSetting,
      @NonNull TextView tvOpenAutoStartSetting,
      @NonNull TextView tvOpenBatteryOptimizationSetting) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llAutoStart = llAutoStart;
    this.tvOpenAccessNotificationSetting = tvOpenAccessNotificationSetting;
    this.tvOpenAutoStartSetting = tvOpenAutoStartSetting;
    this.tvOpenBatteryOptimizationSetting = tvOpenBatteryOptimizationSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTroubleshootingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTroubleshootingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Whether the root joins the parent is
    // decided by the attachToParent check that follows.
    View root = inflater.inflate(R.layout.activity_troubleshooting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTroubleshootingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching. This is what lets the shared error path after
    // the block report the right view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_auto_start;
      LinearLayout llAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (llAutoStart == null) {
        break missingId;
      }

      id = R.id.tv_open_access_notification_setting;
      TextView tvOpenAccessNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccessNotificationSetting == null) {
        break missingId;
      }

      id = R.id.tv_open_auto_start_setting;
      TextView tvOpenAutoStartSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAutoStartSetting == null) {
        break missingId;
      }

      id = R.id.tv_open_battery_optimization_setting;
      TextView tvOpenBatteryOptimizationSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBatteryOptimizationSetting == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded. The root cast is the last step that
      // can still fail.
      return new ActivityTroubleshootingBinding((LinearLayout) rootView, ivBack, llAutoStart,
          tvOpenAccessNotificationSetting, tvOpenAutoStartSetting,
          tvOpenBatteryOptimizationSetting);
    }
    // Example: with iv_back and ll_auto_start present but tv_open_access_notification_setting
    // missing, the block breaks with id set to that view's id. The two later TextViews are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
