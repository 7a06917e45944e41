/*
 * Walks the app's start-up chain in one sandbox and prints the name of each activity it starts. It
 * then prints the non-empty visible text of the activity reached last. Each activity is built and
 * set up, and the looper is idled so its posted work runs. The chain follows the next started
 * intent until there is none or it has no explicit component.
 */
package com.rallarex.antispam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start command (README), not a test: Robolectric stands in for Android and does the host's
 * part. It launches the manifest's launcher activity, runs the main looper past the splash delay,
 * follows the activity it starts and prints what is showing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The same intent a launcher sends: the package's main launcher entry.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = launch(intent);
        // Four seconds of looper time let a delayed start posted by the first activity fire before
        // the chain is followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // An implicit intent has no component, and launch needs a class name, so the walk stops
        // there.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null && intent.getComponent() != null) {
            activity = launch(intent);
        }
        StringBuilder text = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), text);
        System.out.println("Showing: " + activity.getClass().getSimpleName() + "\n" + text);
    }

    private Activity launch(Intent intent) throws Exception {
        System.out.println("Started: " + intent.getComponent().getShortClassName());
        // asSubclass throws ClassCastException if the component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed so the new activity sees the extras its caller set.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void collectText(View view, StringBuilder text) {
        // isShown is false if this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) return;
        // Buttons and edit fields extend TextView, so their text is collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
