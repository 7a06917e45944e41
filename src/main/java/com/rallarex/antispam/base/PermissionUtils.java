/*
 * Finds and launches settings screens that keep the app running in the background.
 * getAutoStartIntent probes a fixed list of device makers' auto-start activities and returns the
 * first one the device resolves, and DialogHelper starts that intent. requestRunInBackground opens
 * the prompt to exempt this app from battery optimisation. Both screens report back to the calling
 * activity under the request codes held here.
 */
package com.rallarex.antispam.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Device settings the app needs to keep running: a maker's auto-start screen and battery
 * optimisation.
 */
public class PermissionUtils {
    /**
     * The private constructor keeps this the only instance.
     */
    public static final PermissionUtils INSTANCE = new PermissionUtils();
    /**
     * Aliases of Constants codes, so onActivityResult can match these results under either name.
     */
    public static final int ACTION_MANAGE_AUTO_START = Constants.REQUEST_AUTO_START;
    public static final int ACTION_MANAGE_RUN_IN_BACKGROUND = Constants.REQUEST_BATTERY_OPTIMIZATION;

    /**
     * Auto-start settings screens of known device makers.
     */
    private static final ComponentName[] AUTO_START_SETTINGS = {
            new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
            new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
            new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity")
    };

    private PermissionUtils() {
    }

    public boolean isAutoStartAvailable(Context context) {
        return getAutoStartIntent(context) != null;
    }

    /**
     * The first known auto-start screen that this device has, or null.
     */
    Intent getAutoStartIntent(Context context) {
        // Entries are probed in array order with resolveActivity flags 0, so the array order
        // decides which screen is used when more than one resolves.
        for (ComponentName componentName : AUTO_START_SETTINGS) {
            Intent intent = new Intent().setComponent(componentName);
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                return intent;
            }
        }
        return null;
    }

    public void requestRunInBackground(Activity activity) {
        // The package: URI built from this app's own package name tells the prompt which app to
        // exempt.
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, ACTION_MANAGE_RUN_IN_BACKGROUND);
    }
}
