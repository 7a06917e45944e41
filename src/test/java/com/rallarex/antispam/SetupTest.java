/*
 * Robolectric tests for the setup screens: choosing apps, the step-by-step permission requests on
 * MainActivity, the Home and Setting tabs, and the troubleshooting screen. Most checks click a
 * view, let the main looper run, then read what was started. The helpers pop the for-result queue
 * and the plain started queue together, so a later read never picks up an earlier start.
 * Registering the auto-start component with the package manager switches the flow from two steps
 * to three. Each settings screen is checked against its own request code: 1001, 1002 or 1003.
 */
package com.rallarex.antispam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.rallarex.antispam.activities.*;
import com.rallarex.antispam.base.SharedPref;
import com.rallarex.antispam.fragments.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class SetupTest extends AppTestBase {
    /**
     * Auto-start settings component. Once the package manager knows it, the app offers the
     * auto-start step and row.
     */
    private static final ComponentName MIUI = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
    private static final String ACCESS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    private static final String BATTERY = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS;
    /**
     * Expected names sorted A-Z ignoring case, so beta sits between Alpha and Gamma.
     */
    private static final List<String> ALL = List.of("Alpha", "beta", "Gamma");

    /**
     * Reads the app names of the rows laid out in the list, in screen order.
     */
    private static List<String> names(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_app);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString());
        return out;
    }

    /**
     * Sets the search text, then polls until the list shows exactly the expected names.
     */
    private static void type(Activity a, String s, List<String> expected) {
        ((EditText) a.findViewById(R.id.et_search)).setText(s);
        await(() -> names(a).equals(expected));
    }

    private static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void step(Activity m, String s) {
        assertEquals("Enable permission " + s, text(m, R.id.bt_enable_permission));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Confirms the latest dialog, which must be an AppCompat AlertDialog.
     */
    private static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Pops the next for-result start and its plain twin, then checks the action and request code.
     * A null action stands for an explicit component start.
     */
    private static IntentForResult forResult(Activity a, String action, int code) {
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        assertEquals(action, r.intent.getAction());
        assertEquals(code, r.requestCode);
        return r;
    }

    /**
     * Pops one entry from each queue so the two stay in step, and returns the plain intent, or
     * null when nothing was started.
     */
    private static Intent next(Activity a) {
        shadowOf(a).getNextStartedActivityForResult();
        return shadowOf(a).getNextStartedActivity();
    }

    private static Intent next(Activity a, Class<?> type) {
        Intent i = next(a);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Idles first so pending fragment transactions are done before the container's fragment is
     * read.
     */
    private static Object shown(MainActivity m) {
        idle();
        return m.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test // launcher apps A-Z without this app, switch saves per package, search, back, Finish
    public void chooseAppsOnFirstRun() {
        launcher("p.beta", "beta");
        launcher("p.gamma", "Gamma");
        launcher("p.alpha", "Alpha");
        // Gamma is chosen beforehand, so its switch, the third row after sorting, must start
        // checked.
        SharedPref.getInstance(app).setReceiveNotification("p.gamma", true);
        AddAppActivity a = Robolectric.buildActivity(AddAppActivity.class).setup().get();
        await(() -> names(a).equals(ALL));
        RecyclerView rv = a.findViewById(R.id.rv_app);
        assertTrue(((CompoundButton) rv.getChildAt(2).findViewById(R.id.switch_select_app)).isChecked());
        // Clicking the beta row's switch saves the choice for p.beta at once.
        rv.getChildAt(1).findViewById(R.id.switch_select_app).performClick();
        assertTrue(SharedPref.getInstance(app).isReceiveNotification("p.beta"));

        click(a, R.id.iv_search);
        assertEquals(View.VISIBLE, vis(a, R.id.cl_search_bar));
        // "ET" matches only beta, so matching ignores case and looks inside names.
        type(a, "ET", List.of("beta"));
        assertEquals(View.VISIBLE, vis(a, R.id.iv_clear_text));
        // With no match, the no-results layout is shown.
        type(a, "zzz", List.of());
        assertEquals(View.VISIBLE, vis(a, R.id.layout_no_results_found));
        // Clearing the search restores the full list, empties the field and hides the clear icon
        // and the no-results layout.
        click(a, R.id.iv_clear_text);
        await(() -> names(a).equals(ALL));
        assertEquals("", text(a, R.id.et_search));
        assertEquals(View.INVISIBLE, vis(a, R.id.iv_clear_text));
        assertEquals(View.INVISIBLE, vis(a, R.id.layout_no_results_found));
        // A query of only spaces is treated as empty and shows every app.
        type(a, "  ", ALL);

        // The first back press closes the search bar and leaves the screen open.
        a.onBackPressed();
        assertEquals(View.INVISIBLE, vis(a, R.id.cl_search_bar));
        assertFalse(a.isFinishing());
        click(a, R.id.bt_finish);
        next(a, MainActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test // opened from Settings the button reads Finish and goes back
    public void chooseAppsFromSettings() {
        // With the from-settings extra, Finish only closes the screen and starts nothing.
        AddAppActivity a = Robolectric.buildActivity(AddAppActivity.class,
                new Intent(app, AddAppActivity.class).putExtra("extraOpenFromSetting", true)).setup().get();
        assertEquals("Finish", text(a, R.id.bt_finish));
        click(a, R.id.bt_finish);
        assertTrue(a.isFinishing());
        assertNull(next(a));
    }

    /**
     * Enable opens notification-access settings for result 1001. The instruction screen follows
     * 500 ms later, not at once. Granting access and then returning a result moves the steps on.
     */
    private void enableAccess(MainActivity m) {
        click(m, R.id.bt_enable_permission);
        IntentForResult r = forResult(m, ACCESS, 1001);
        assertNull(next(m));
        advance(500);
        next(m, InstructionActivity.class);
        grantAccess();
        shadowOf(m).receiveResult(r.intent, Activity.RESULT_OK, null);
    }

    @Test // no access, no auto-start: 1/2, settings + instruction, tick, battery request
    public void permissionStepsWithoutAutoStart() {
        MainActivity m = main();
        assertEquals(View.VISIBLE, vis(m, R.id.layout_request_permission));
        assertEquals(View.GONE, vis(m, R.id.navigation));
        assertEquals(View.GONE, vis(m, R.id.cl_auto_start));
        // Without the auto-start component the flow has two steps and hides the auto-start item.
        step(m, "1/2");
        enableAccess(m);
        step(m, "2/2");
        click(m, R.id.bt_enable_permission);
        // The battery request names this package in its data URI.
        assertEquals("package:com.rallarex.antispam", forResult(m, BATTERY, 1003).intent.getDataString());
    }

    @Test // with auto-start: 1/3, auto-start dialog, battery, Next opens home
    public void permissionStepsWithAutoStart() {
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(MIUI);
        MainActivity m = main();
        step(m, "1/3");
        assertEquals(View.VISIBLE, vis(m, R.id.cl_auto_start));
        enableAccess(m);
        step(m, "2/3");
        click(m, R.id.bt_enable_permission);
        // The auto-start step first asks in a dialog and starts nothing until it is confirmed.
        assertNull(next(m));
        positive();
        // The auto-start request is an explicit component start with code 1002 and no action.
        IntentForResult r = forResult(m, null, 1002);
        assertEquals(MIUI, r.intent.getComponent());
        // Even a cancelled auto-start result moves the flow on to step 3.
        shadowOf(m).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        step(m, "3/3");
        click(m, R.id.bt_enable_permission);
        r = forResult(m, BATTERY, 1003);
        // Next stays hidden until the battery result comes back.
        assertNotEquals(View.VISIBLE, vis(m, R.id.bt_next));
        shadowOf(m).receiveResult(r.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, vis(m, R.id.bt_next));
        click(m, R.id.bt_next);
        assertTrue(shown(m) instanceof HomeFragment);
    }

    @Test // access on: home at once, Setting tab, back to Home, back finishes
    public void homeAndSettingTabs() {
        grantAccess();
        MainActivity m = main();
        // With access already granted, Main skips the permission steps and shows Home with the
        // navigation bar.
        assertTrue(shown(m) instanceof HomeFragment);
        assertEquals(View.VISIBLE, vis(m, R.id.navigation));
        assertNotEquals(View.VISIBLE, vis(m, R.id.layout_request_permission));
        click(m, R.id.nav_setting);
        assertTrue(shown(m) instanceof SettingFragment);
        // Back from Setting returns to Home. Back on Home then finishes the activity.
        m.onBackPressed();
        assertTrue(shown(m) instanceof HomeFragment);
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    private static void assertView(Activity a, String uri) {
        Intent i = next(a);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(uri, i.getDataString());
    }

    private static void assertMail(Activity a) {
        Intent i = next(a);
        assertEquals(Intent.ACTION_SENDTO, i.getAction());
        assertEquals("mailto:", i.getDataString());
        assertEquals("Feedback from Antispam", i.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test // Setting tab: switch saved, each row's screen or intent
    public void settingRows() {
        grantAccess();
        MainActivity m = main();
        click(m, R.id.nav_setting);
        // The switch starts on, so one click turns receiving off and saves that.
        click(m, R.id.switch_receive_messages);
        assertFalse(SharedPref.getInstance(app).isReceiveMessagesOn());
        click(m, R.id.tv_manage_apps);
        // Manage apps opens AddAppActivity in its from-settings mode.
        assertTrue(next(m, AddAppActivity.class).getBooleanExtra("extraOpenFromSetting", false));
        click(m, R.id.tv_troubleshooting);
        next(m, TroubleshootingActivity.class);
        // Rate opens a dialog. Its rate button opens this app's store page, and its feedback
        // button opens the same mail draft as the feedback row.
        click(m, R.id.tv_rate);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rate).performClick();
        assertView(m, "market://details?id=com.rallarex.antispam");
        click(m, R.id.tv_rate);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_feedback).performClick();
        assertMail(m);
        click(m, R.id.tv_feedback);
        assertMail(m);
        click(m, R.id.tv_share);
        Intent i = next(m);
        assertEquals(Intent.ACTION_SEND, i.getAction());
        // The share text must contain the store link for this package.
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.rallarex.antispam"));
        click(m, R.id.tv_privacy_policy);
        assertView(m, app.getString(R.string.link_privacy_policy));
    }

    @Test // access settings + instruction, auto-start row only where it exists, battery request
    public void troubleshooting() {
        TroubleshootingActivity t = Robolectric.buildActivity(TroubleshootingActivity.class).setup().get();
        // Without the auto-start component the troubleshooting row stays hidden.
        assertEquals(View.GONE, vis(t, R.id.ll_auto_start));
        click(t, R.id.tv_open_access_notification_setting);
        forResult(t, ACCESS, 1001);
        advance(500);
        // As on Main, the instruction screen follows the access settings after 500 ms and names
        // the setting.
        assertEquals("Notification access", next(t, InstructionActivity.class).getStringExtra("extraSetting"));
        click(t, R.id.tv_open_battery_optimization_setting);
        forResult(t, BATTERY, 1003);

        shadowOf(app.getPackageManager()).addActivityIfNotPresent(MIUI);
        // A new screen is built after the component is registered, and this one must show the
        // auto-start row.
        t = Robolectric.buildActivity(TroubleshootingActivity.class).setup().get();
        assertEquals(View.VISIBLE, vis(t, R.id.ll_auto_start));
        click(t, R.id.tv_open_auto_start_setting);
        positive();
        assertEquals(MIUI, forResult(t, null, 1002).intent.getComponent());
    }
}
