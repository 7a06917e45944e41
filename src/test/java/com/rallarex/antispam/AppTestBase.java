package com.rallarex.antispam;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.rallarex.antispam.base.DatabaseManager;
import com.rallarex.antispam.base.GoogleMobileAdsConsentManager;
import com.rallarex.antispam.base.SharedPref;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the app's singletons outlive one test in Robolectric's sandbox, so each
 * test starts them afresh; await runs the main looper until work done on background threads shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void resetSingletons() throws Exception {
        DatabaseManager.getInstance(app).close();
        for (Class<?> type : new Class<?>[]{DatabaseManager.class, SharedPref.class, GoogleMobileAdsConsentManager.class}) {
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected DatabaseManager db() {
        return DatabaseManager.getInstance(app);
    }

    /** Turns on the app's notification access, as the user does in the system settings. */
    protected void grantAccess() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotiCatchService.class).flattenToString());
    }

    /** The broadcast that NotiCatchService sends once it has stored a notification. */
    protected void broadcast(NotificationInfo info) {
        app.sendBroadcast(new Intent(NotiCatchService.ACTION_RECEIVE_NOTIFICATION)
                .setPackage(app.getPackageName()).putExtra("extra_notification_info", info));
    }

    /** Installs the package with the given application label. */
    protected void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Installs the launcher activity pkg.Main with the given label. */
    protected void launcher(String pkg, String label) {
        ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(pkg, pkg + ".Main"));
        info.nonLocalizedLabel = label;
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(info.getComponentName(), f);
    }

    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
