/*
 * View binding for activity_instruction with a LinearLayout root. inflate() creates the tree,
 * bind() finds the five required children by id in a fixed order, and the constructor stores them
 * as final fields. If any is absent, bind throws a NullPointerException carrying the resource name
 * of the first id not found.
 */
package com.rallarex.antispam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallarex.antispam.R;

/** Holds the views of activity_instruction. */
public final class ActivityInstructionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ConstraintLayout clInstruction;

  @NonNull
  public final SwitchCompat switchPermission;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvSetting;

  private ActivityInstructionBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
      @NonNull ConstraintLayout clInstruction, @NonNull SwitchCompat switchPermission,
      @NonNull TextView tvInstruction, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.clInstruction = clInstruction;
    this.switchPermission = switchPermission;
    this.tvInstruction = tvInstruction;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstructionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and a failed lookup breaks out with id still naming that view.
    // For example, a layout without switch_permission leaves id = R.id.switch_permission, and
    // tv_instruction and tv_setting are never looked up.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cl_instruction;
      ConstraintLayout clInstruction = ViewBindings.findChildViewById(rootView, id);
      if (clInstruction == null) {
        break missingId;
      }

      id = R.id.switch_permission;
      // The generic lookup casts to SwitchCompat, so a different widget under this id throws
      // ClassCastException.
      SwitchCompat switchPermission = ViewBindings.findChildViewById(rootView, id);
      if (switchPermission == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityInstructionBinding((LinearLayout) rootView, btNext, clInstruction,
          switchPermission, tvInstruction, tvSetting);
    }
    // The message carries the full resource name, e.g. one ending in id/tv_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
