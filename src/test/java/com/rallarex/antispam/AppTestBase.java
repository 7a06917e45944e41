package com.rallarex.antispam;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.rallarex.antispam.base.DatabaseManager;
import com.rallarex.antispam.base.GoogleMobileAdsConsentManager;
import com.rallarex.antispam.base.SharedPref;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
