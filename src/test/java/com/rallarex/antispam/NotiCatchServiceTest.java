/*
 * Tests for the notification listener service. They cover which posted notifications it stores,
 * how it gets title, text, sender and icon for each app, how an open Home screen reacts, and how
 * its clear-all broadcast cancels active notifications. Notifications go straight into
 * onNotificationPosted, each with a new id and a chosen post time. Results are checked by polling
 * the database with await. Where the point is that some posts are rejected, a short sleep follows
 * so that a late, wrongly stored item would still show. Apps are chosen through SharedPref before
 * posting.
 */
package com.rallarex.antispam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallarex.antispam.activities.MainActivity;
import com.rallarex.antispam.base.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class NotiCatchServiceTest extends AppTestBase {
    /**
     * JUnit makes a new test object for each test method, so each test gets its own freshly
     * created service.
     */
    private final NotiCatchService svc = Robolectric.buildService(NotiCatchService.class).create().get();
    /**
     * Pre-incremented on each post, so every StatusBarNotification gets a distinct id starting at
     * 1.
     */
    private int id;

    /**
     * Base builder with a small icon. A title or text of null is passed through to test the
     * fallbacks.
     */
    private Notification.Builder b(String title, String text) {
        return new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle(title).setContentText(text);
    }

    private void post(String pkg, Notification.Builder n, long t) {
        // Wraps the notification as if pkg had posted it at time t. The post time decides the
        // conversation order: in storesAndUpdatesHome the post at 2000 is listed before the one at
        // 1000.
        svc.onNotificationPosted(new StatusBarNotification(pkg, pkg, ++id, null, Process.myUid(), 0, n.build(), Process.myUserHandle(), null, t));
    }

    private void choose(String... pkgs) {
        for (String p : pkgs) SharedPref.getInstance(app).setReceiveNotification(p, true);
    }

    private List<String> titles() {
        // Titles of the latest conversations, in the order the database returns them.
        return db().getLatestConversations().stream().map(NotificationInfo::getTitle).collect(Collectors.toList());
    }

    /**
     * Last notification stored for a package and title; null means nothing was stored for that
     * pair.
     */
    private NotificationInfo last(String pkg, String title) {
        return db().getLastNotificationFromSender(pkg, title);
    }

    // chosen apps' notifications are stored and an open Home screen reloads on the broadcast
    @Test
    public void storesAndUpdatesHome() {
        grantAccess();
        choose("com.a", "com.b");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View empty = a.findViewById(R.id.layout_empty_list);
        // Before any post the Home list must show its empty layout, which confirms the first load
        // has finished.
        await(() -> empty.getVisibility() == View.VISIBLE);
        RecyclerView rv = a.findViewById(R.id.rv_notification);
        post("com.a", b("Ann", "hi"), 1000);
        // The open Home list must update from the post alone, with no manual refresh, through the
        // broadcast the service sends after storing.
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(View.INVISIBLE, empty.getVisibility());
        post("com.b", b("Bob", "yo"), 2000);
        await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Bob", "Ann"), titles());
        assertEquals("hi", last("com.a", "Ann").getText());
    }

    // receive switch off, ongoing, "android", own package, group summary, app not chosen
    @Test
    public void filters() throws Exception {
        // All three packages are chosen, so each rejection below comes from its own rule and not
        // from an unchosen package.
        choose("com.a", "android", app.getPackageName());
        SharedPref.getInstance(app).setReceiveMessages(false);
        // Posted while the receive switch is off, so it is dropped even though com.a is chosen.
        post("com.a", b("Off", "x"), 1);
        SharedPref.getInstance(app).setReceiveMessages(true);
        post("com.a", b("Ongoing", "x").setOngoing(true), 2);
        post("android", b("Sys", "x"), 3);
        post(app.getPackageName(), b("Own", "x"), 4);
        post("com.a", b("Sum", "x").setGroup("g").setGroupSummary(true), 5);
        post("com.x", b("NotChosen", "x"), 6);
        post("com.a", b("Ok", "x"), 7);
        // Waiting only for the first stored item could finish before a wrongly accepted post
        // lands. The sleep gives such a post time to appear before the check that only Ok was
        // kept.
        await(() -> !titles().isEmpty());
        Thread.sleep(50);
        assertEquals(List.of("Ok"), titles());
    }

    // per-app title/text, app-name fallback, no text, large icon as PNG
    @Test
    public void parsesPerApp() throws Exception {
        install("com.l", "Lab");
        // Each package takes a different parsing path. com.l is installed with a label, so its
        // missing title falls back to Lab. com.m is not installed, so its title falls back to the
        // package name.
        choose("com.google.android.gm", "com.zing.zalo", "com.facebook.orca", "com.a", "com.l", "com.m", "com.n");
        // Big text style: the stored text is the expanded body, not the short content text.
        post("com.google.android.gm", b("Boss", "short").setStyle(new Notification.BigTextStyle().bigText("long\nbody")), 1);
        // Ticker parsing: the part before ": " becomes the title and the part after becomes the
        // text, ignoring the content title. So "hi: Ann" gives title hi and text Ann, and "Bob:
        // yo" gives title Bob and text yo.
        post("com.zing.zalo", b("Ann", "hi").setTicker("hi: Ann"), 2);
        post("com.zing.zalo", b("Grp", "yo").setTicker("Bob: yo"), 3);
        // With a conversation title extra, the title becomes Team, the sender Cat is taken from
        // the "Team: Cat" content title, and the text stays hey.
        Notification.Builder m = b("Team: Cat", "hey");
        m.getExtras().putCharSequence(Notification.EXTRA_CONVERSATION_TITLE, "Team");
        post("com.facebook.orca", m, 4);
        // A 3x2 bitmap lets the test check that the large icon is stored as PNG bytes that decode
        // back to the same size.
        Bitmap icon = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        post("com.a", b("Dan", "plain").setLargeIcon(icon), 5);
        post("com.l", b(null, "t1"), 6);
        post("com.m", b(null, "t2"), 7);
        // A null text makes the service drop the post, so seven of the eight posts are stored.
        post("com.n", b("Nil", null), 8);
        await(() -> titles().size() == 7);
        Thread.sleep(50);
        assertEquals(7, titles().size());
        assertEquals("long\nbody", last("com.google.android.gm", "Boss").getText());
        assertEquals("Ann", last("com.zing.zalo", "hi").getText());
        assertEquals("yo", last("com.zing.zalo", "Bob").getText());
        NotificationInfo c = last("com.facebook.orca", "Team");
        assertEquals("hey", c.getText());
        assertEquals("Cat", c.getConversationSender());
        NotificationInfo d = last("com.a", "Dan");
        assertEquals("plain", d.getText());
        assertNull(d.getConversationSender());
        // Compares the first four bytes with the start of the standard PNG signature.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(d.getLargeIcon(), 4));
        Bitmap got = BitmapFactory.decodeByteArray(d.getLargeIcon(), 0, d.getLargeIcon().length);
        assertEquals(3, got.getWidth());
        assertEquals(2, got.getHeight());
        assertEquals("t1", last("com.l", "Lab").getText());
        assertEquals("t2", last("com.m", "com.m").getText());
        assertNull(last("com.n", "Nil"));
    }

    // ACTION_CLEAR_ALL_NOTIFICATION cancels every active notification; other apps can't send it
    @Test
    public void clearAll() {
        // The clear-all receiver must be registered with RECEIVER_NOT_EXPORTED, so broadcasts sent
        // by other apps do not reach it.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.intentFilter.hasAction(
                NotiCatchService.ACTION_CLEAR_ALL_NOTIFICATION) && (w.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
        shadowOf(svc).addActiveNotification("com.a", 1, b("A", "x").build());
        shadowOf(svc).addActiveNotification("com.b", 2, b("B", "y").build());
        assertEquals(2, svc.getActiveNotifications().length);
        app.sendBroadcast(new Intent(NotiCatchService.ACTION_CLEAR_ALL_NOTIFICATION));
        // Lets the main looper deliver the broadcast to the receiver before the active list is
        // checked.
        idle();
        assertEquals(0, svc.getActiveNotifications().length);
    }
}
