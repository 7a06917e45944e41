/*
 * Robolectric tests for the launch flow: the splash screen's timed hand-off, the policy screen's
 * links and Start button, the instruction screen with its demo switch, and the notification
 * channel made at start-up. The splash helper builds SplashActivity from the package's own
 * launcher intent, so each run also checks that the launcher points at it. One test flips the
 * first-run flag through SharedPref between two splash runs to reach both branches of the
 * hand-off. The instruction helper keeps its controller in a field so a test can destroy that
 * screen later and check that the demo stops.
 */
package com.rallarex.antispam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.rallarex.antispam.activities.AddAppActivity;
import com.rallarex.antispam.activities.InstructionActivity;
import com.rallarex.antispam.activities.MainActivity;
import com.rallarex.antispam.activities.PolicyActivity;
import com.rallarex.antispam.activities.SplashActivity;
import com.rallarex.antispam.base.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;

public class LaunchTest extends AppTestBase {
    /**
     * Launches the splash screen and checks the timing. At 3400 ms nothing has started yet. By
     * 3500 ms the given screen has started and the splash is finishing, so the delay falls inside
     * that 100 ms window. Returns the splash activity.
     */
    private Activity splash(Class<?> next) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        advance(3400);
        assertNull(shadowOf(a).getNextStartedActivity());
        advance(100);
        assertEquals(next.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        return a;
    }

    /**
     * Writes a package set under the old preference file and key, which is where the splash copies
     * chosen apps from. commit writes at once, so the value is in place before the splash reads
     * it.
     */
    private void saveOldList(String... pkgs) {
        app.getSharedPreferences("antispam_pref", 0).edit()
                .putStringSet("list_save_notification_package_name", new HashSet<>(Arrays.asList(pkgs))).commit();
    }

    // first launch opens the policy and moves the old app list once; later launches open Main
    @Test
    public void splashOpensPolicyThenMainAndMovesListOnce() {
        saveOldList("a.one", "b.two");
        SharedPref p = SharedPref.getInstance(app);
        // On first run the splash goes to the policy screen and copies both saved packages into
        // SharedPref, while a package that was never saved stays off.
        splash(PolicyActivity.class);
        assertTrue(p.isReceiveNotification("a.one"));
        assertTrue(p.isReceiveNotification("b.two"));
        assertFalse(p.isReceiveNotification("c.three"));
        // Adding a third package to the old set after the copy, then clearing the first-run flag,
        // shows that the copy runs only once: the later launch opens Main and leaves c.three off.
        saveOldList("a.one", "b.two", "c.three");
        p.setFirstTimeOpenApp(false);
        splash(MainActivity.class);
        assertFalse(p.isReceiveNotification("c.three"));
    }

    // both links open the browser; Start ends the first run and opens AddAppActivity
    @Test
    public void policyLinksAndStart() {
        PolicyActivity a = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        TextView tv = a.findViewById(R.id.tv_agree_policy);
        Spanned s = (Spanned) tv.getText();
        // The agreement text must hold exactly two clickable spans, terms first and privacy
        // second, in the same order as the rows of ids.
        ClickableSpan[] spans = s.getSpans(0, s.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        // Each row pairs the text a span must cover with the link that span must open.
        int[][] ids = {{R.string.terms_of_service, R.string.link_terms_of_service},
                {R.string.privacy_policy, R.string.link_privacy_policy}};
        for (int i = 0; i < 2; i++) {
            assertEquals(a.getString(ids[i][0]), s.subSequence(s.getSpanStart(spans[i]), s.getSpanEnd(spans[i])).toString());
            // Clicking a span must start a view intent whose data is the matching link string.
            spans[i].onClick(tv);
            Intent web = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals(a.getString(ids[i][1]), web.getDataString());
        }
        assertTrue(SharedPref.getInstance(app).isFirstTimeOpenApp());
        // Start clears the first-run flag before it opens AddAppActivity and finishes, so a later
        // splash goes to Main.
        a.findViewById(R.id.tv_start).performClick();
        assertFalse(SharedPref.getInstance(app).isFirstTimeOpenApp());
        assertEquals(AddAppActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /**
     * Holds the last built instruction screen so a test can destroy it after its checks.
     */
    private ActivityController<InstructionActivity> instructionController;

    /**
     * Always sets the setting-name extra. The instruction extra is set only when text is non-null;
     * leaving it out selects the demo mode. The helper then checks that the setting name is shown.
     */
    private InstructionActivity instruction(String text) {
        Intent i = new Intent(app, InstructionActivity.class).putExtra("extraSetting", "Notification access");
        if (text != null) i.putExtra("extraInstruction", text);
        instructionController = Robolectric.buildActivity(InstructionActivity.class, i).setup();
        InstructionActivity a = instructionController.get();
        assertEquals("Notification access", ((TextView) a.findViewById(R.id.tv_setting)).getText().toString());
        return a;
    }

    // without an instruction the demo switch cycles on and off; Next goes back; it stops when destroyed
    @Test
    public void instructionDemoSwitchCycles() {
        InstructionActivity a = instruction(null);
        CompoundButton sw = a.findViewById(R.id.switch_permission);
        assertEquals(View.VISIBLE, a.findViewById(R.id.cl_instruction).getVisibility());
        // Expected switch state at 0, 1, 2, 3 and 4 seconds after setup, sampled before each
        // one-second advance.
        boolean[] expect = {false, true, true, false, true};
        for (boolean on : expect) {
            assertEquals(on, sw.isChecked());
            advance(1000);
        }
        a.findViewById(R.id.bt_next).performClick();
        assertTrue(a.isFinishing());
        // After destroy the switch must keep its last state for three more seconds, which shows
        // that the cycle stops with the activity.
        instructionController.destroy();
        boolean on = sw.isChecked();
        for (int k = 0; k < 3; k++) {
            advance(1000);
            assertEquals(on, sw.isChecked());
        }
    }

    // with an instruction the demo hides and the text shows
    @Test
    public void instructionTextHidesDemo() {
        InstructionActivity a = instruction("Tap the switch");
        assertEquals(View.GONE, a.findViewById(R.id.cl_instruction).getVisibility());
        assertEquals("Tap the switch", ((TextView) a.findViewById(R.id.tv_instruction)).getText().toString());
        // With instruction text the switch is still off after a second, so no demo cycle runs.
        advance(1000);
        assertFalse(((CompoundButton) a.findViewById(R.id.switch_permission)).isChecked());
    }

    // App.onCreate creates the notification channel
    @Test
    public void appCreatesChannel() {
        // The channel is read without building any activity, so it must come from application
        // start-up, and it must have high importance.
        NotificationChannel c = app.getSystemService(NotificationManager.class).getNotificationChannel("chanel1");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, c.getImportance());
    }
}
