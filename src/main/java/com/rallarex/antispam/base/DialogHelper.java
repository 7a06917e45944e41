/*
 * Two dialog helpers: one asks the user to turn on auto-start and launches the screen
 * PermissionUtils finds, the other resizes a dialog's window.
 */
package com.rallarex.antispam.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.rallarex.antispam.R;

public class DialogHelper {

    /**
     * Explains auto-start and, on confirm, opens the device's auto-start settings for result.
     */
    public static void showRequestAutoStartDialog(Context context, Activity activity) {
        // The settings result comes back to activity's onActivityResult under request code
        // PermissionUtils.ACTION_MANAGE_AUTO_START; cancel only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.auto_start)
                .setMessage(R.string.auto_start_content)
                .setPositiveButton(R.string.open_auto_start_setting, (dialog, which) ->
                        activity.startActivityForResult(PermissionUtils.INSTANCE.getAutoStartIntent(context),
                                PermissionUtils.ACTION_MANAGE_AUTO_START))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Sets a shown dialog's width to the given fraction of the screen width.
     */
    public static void setDialogWidth(Activity activity, Dialog dialog, float fraction) {
        if (dialog.getWindow() != null) {
            // For example, fraction 0.9 on a 1080 px wide screen gives 972 px; the cast truncates
            // toward zero and the height follows the content.
            int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * fraction);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
