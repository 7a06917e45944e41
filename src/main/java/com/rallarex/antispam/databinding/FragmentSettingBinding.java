/*
 * Binds the fragment_setting layout: a LinearLayout root with a SwitchCompat and six TextViews.
 * Instances come either from inflate, which builds the tree, attaches it to a parent only when
 * asked and forwards it to bind, or from bind on an existing tree. bind checks the seven ids in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names it. Every public field is therefore set once a binding exists.
 */
package com.rallarex.antispam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallarex.antispam.R;

/** Holds the views of fragment_setting. */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SwitchCompat, so the view with this id must be that class or a subclass. Otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchReceiveMessages;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvManageApps;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTroubleshooting;

  private FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchReceiveMessages, @NonNull TextView tvFeedback,
      @NonNull TextView tvManageApps, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRate,
      @NonNull TextView tvShare, @NonNull TextView tvTroubleshooting) {
    this.rootView = rootView;
    this.switchReceiveMessages = switchReceiveMessages;
    this.tvFeedback = tvFeedback;
    this.tvManageApps = tvManageApps;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRate = tvRate;
    this.tvShare = tvShare;
    this.tvTroubleshooting = tvTroubleshooting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation. A true value with a null parent therefore
    // fails at addView rather than inside the inflater.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the order in which the fields are declared. That order fixes which id is
      // reported when several are missing.
      id = R.id.switch_receive_messages;
      SwitchCompat switchReceiveMessages = ViewBindings.findChildViewById(rootView, id);
      if (switchReceiveMessages == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_manage_apps;
      TextView tvManageApps = ViewBindings.findChildViewById(rootView, id);
      if (tvManageApps == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_troubleshooting;
      TextView tvTroubleshooting = ViewBindings.findChildViewById(rootView, id);
      if (tvTroubleshooting == null) {
        break missingId;
      }

      return new FragmentSettingBinding((LinearLayout) rootView, switchReceiveMessages, tvFeedback,
          tvManageApps, tvPrivacyPolicy, tvRate, tvShare, tvTroubleshooting);
    }
    // Example: if the switch and the first five TextViews are found but tv_troubleshooting is not,
    // id ends as R.id.tv_troubleshooting, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
