/*
 * Drives the single-conversation screen and the search screen end to end. Rows are seeded into the
 * database or broadcast live, activities are opened with extras, and each list is read back
 * through its adapter. rows binds every position into a fresh holder and renders message text,
 * "D:" date headers and "S:" sender headers, so pages that are not laid out still show up. Times
 * are built from b, noon three days ago, plus whole days D, so the seeded messages fall on
 * separate calendar days.
 */
package com.rallarex.antispam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.rallarex.antispam.activities.*;
import com.rallarex.antispam.base.*;
import java.io.ByteArrayOutputStream;
import java.util.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ConversationTest extends AppTestBase {
    /**
     * The package and the sender of the conversation most tests open.
     */
    static final String P = "com.chat", G = "Grp";
    /**
     * D is one day in milliseconds; b is set by the instance initializer below.
     */
    final long D = 86400000L, b;
    { Calendar c = Calendar.getInstance(); c.add(Calendar.DATE, -3); c.set(Calendar.HOUR_OF_DAY, 12); b = c.getTimeInMillis(); }
    /**
     * The post date is computed from t with the app's own formatter, so seeded rows group by day
     * like real ones.
     */
    NotificationInfo n(String p, String title, String text, long t, String cs, byte[] icon) {
        return new NotificationInfo(0, p, title, text, t, Utils.getFormattedDateByTimeMillis(t), icon, cs);
    }
    void add(String title, String text, long t, String cs) { db().addNotification(n(P, title, text, t, cs, null)); }
    <T extends Activity> T open(Class<T> c, String... kv) {
        Intent i = new Intent(app, c);
        // kv holds key/value pairs; the value "true" becomes a boolean extra and any other value a
        // string. For example, ("f", "true", "a", "x") gives f=true and a="x". An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int k = 0; k < kv.length; k += 2) if (kv[k + 1].equals("true")) i.putExtra(kv[k], true); else i.putExtra(kv[k], kv[k + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }
    Activity conv() { return open(SingleSenderNotificationActivity.class, "extra_package_name", P, "extra_sender", G); }
    static RecyclerView rv(Activity a) { return a.findViewById(R.id.rv_notification); }
    static int count(Activity a) { return rv(a).getAdapter().getItemCount(); }
    String day(long t) { return "D:" + Utils.getFormattedPostDate(app, t); }
    List<String> rows(Activity a) {
        RecyclerView v = rv(a); var ad = v.getAdapter(); List<String> r = new ArrayList<>();
        for (int i = 0; i < ad.getItemCount(); i++) {
            // A new holder of the row's own view type is created for each position, independent of
            // what is laid out on screen.
            var h = ad.createViewHolder(v, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            TextView t = h.itemView.findViewById(R.id.tv_text);
            // Message rows contain tv_text; header rows are a bare TextView, and the id tv_date
            // tells a date header from a sender header.
            r.add(t != null ? t.getText() + "" : (h.itemView.getId() == R.id.tv_date ? "D:" : "S:") + ((TextView) h.itemView).getText());
        }
        return r;
    }
    // to the top, then a slow drag: the screen's listener sees SCROLL_STATE_IDLE
    static void toTop(Activity a) {
        // The last adapter position holds the oldest loaded row, which is the top of the screen.
        // The drag that follows moves from y 100 to 200 over 9000 ms of event time, too slowly to
        // fling.
        RecyclerView v = rv(a); v.scrollToPosition(v.getAdapter().getItemCount() - 1); idle();
        long t = SystemClock.uptimeMillis();
        int[] act = {0, 2, 2, 1}; // DOWN, MOVE, MOVE, UP
        for (int k = 0; k < 4; k++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 3000, act[k], 50, k == 0 ? 100 : 200, 0));
    }
    /**
     * Broadcasts without storing, so only the live path can add the row; idle delivers it to the
     * receiver.
     */
    void send(NotificationInfo x) { broadcast(x); idle(); }
    static String tx(Dialog d, int id) { return ((TextView) d.findViewById(id)).getText() + ""; }
    static NotificationInfo ni(Intent i) { return (NotificationInfo) i.getSerializableExtra("extra_notification_info"); }
    static void scope(Intent i) { assertEquals(P, i.getStringExtra("extra_package_name")); assertEquals(G, i.getStringExtra("extra_sender")); }
    /**
     * 120 messages one minute apart: m0 to m59 on day b, m60 to m119 on day b + D. m0 is the
     * oldest and m119 the newest.
     */
    void fill120() { for (int i = 0; i < 120; i++) add(G, "m" + i, b + (i < 60 ? 0 : D) + i * 60000L, null); }

    // one conversation, newest at the bottom, date/sender headers, icon, info dialog, Open app
    @Test
    public void conversation() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 7×5 PNG stored as m6's icon; the width check below shows the header icon is decoded
        // from that row.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Day b has Ann, Ann, Bob; day b + D has Bob, Ann, Ann.
        add(G, "m1", b, "Ann"); add(G, "m2", b + 1000, "Ann"); add(G, "m3", b + 2000, "Bob");
        add(G, "m4", b + D, "Bob"); add(G, "m5", b + D + 1000, "Ann");
        db().addNotification(n(P, G, "m6", b + D + 2000, "Ann", png.toByteArray()));
        // The same package with another title, and the same title in another package: both belong
        // to other conversations and must not appear.
        add("Bob", "x", b + D + 3000, null);
        db().addNotification(n("com.mail", G, "y", b + D + 3000, null, null));
        // "Chat" is the app label the info dialog shows.
        install(P, "Chat");

        Activity a = conv();
        ImageView icon = a.findViewById(R.id.iv_large_icon);
        // 11 rows are 6 messages, 2 date headers and 3 sender headers.
        await(() -> count(a) == 11 && icon.getDrawable() != null);
        assertEquals(7, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
        assertEquals(G, ((TextView) a.findViewById(R.id.tv_title)).getText() + "");
        // A sender header appears where the sender differs from the previous, older message, even
        // across a day break. m4 Bob follows m3 Bob and gets none; m1 has no predecessor and gets
        // S:Ann.
        assertEquals(Arrays.asList("m6", "m5", "S:Ann", "m4", day(b + D), "m3", "S:Bob", "m2", "m1", "S:Ann", day(b)), rows(a));
        idle();
        View v0 = rv(a).findViewHolderForAdapterPosition(0).itemView;
        // Position 0, the newest message, is drawn below position 1, so the list grows from the
        // bottom.
        assertTrue(v0.getTop() > rv(a).findViewHolderForAdapterPosition(1).itemView.getTop());

        v0.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Chat", Utils.getFullFormattedPostTime(a, b + D + 2000), "Grp: Ann", "m6"),
                Arrays.asList(tx(d, R.id.tv_app_name), tx(d, R.id.tv_post_time), tx(d, R.id.tv_title), tx(d, R.id.tv_text)));
        // P has no launcher activity yet, so Open app starts nothing.
        d.findViewById(R.id.tv_open_app).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // Once P.Main is registered as a launcher, Open app starts it.
        launcher(P, null);
        v0.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_app).performClick();
        assertEquals(new ComponentName(P, P + ".Main"), shadowOf(a).getNextStartedActivity().getComponent());
    }

    // live additions of this package + sender only; new day -> date header, new sender -> sender header
    @Test
    public void liveAdditions() {
        // One stored message gives 3 rows: message, sender header and date header.
        add(G, "m1", b + 2 * D, "Ann");
        Activity a = conv();
        await(() -> ((ImageView) a.findViewById(R.id.iv_large_icon)).getDrawable() != null && count(a) == 3);
        long now = System.currentTimeMillis();
        // These two broadcasts go to another title in P and to another package, so neither shows.
        send(n(P, "Bob", "x", now, "Ann", null));
        send(n("com.mail", G, "y", now, "Ann", null));
        // n1 is today: the day change adds a date header. Ann sent m1 too, so no sender header; n2
        // from Bob gets one.
        send(n(P, G, "n1", now, "Ann", null));
        send(n(P, G, "n2", now, "Bob", null));
        assertEquals(Arrays.asList("n2", "S:Bob", "n1", day(now), "m1", "S:Ann", day(b + 2 * D)), rows(a));
    }

    // delete with confirm -> empty list and database, result 101; an empty conversation works
    @Test
    public void delete() {
        // Two messages with no sender on one day give 3 rows: two messages and one date header.
        add(G, "m1", b, null); add(G, "m2", b + 1000, null);
        Activity a = conv();
        await(() -> count(a) == 3);
        a.findViewById(R.id.iv_delete).performClick();
        // The confirm button of the delete dialog uses the id tv_open_app.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_app).performClick();
        assertEquals(0, count(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_empty_list).getVisibility());
        // 101 is the result that makes a calling list reload, as HomeTest checks.
        assertEquals(101, shadowOf(a).getResultCode());
        // The database delete finishes off the main thread, hence the wait.
        await(() -> db().getCountNotificationFromSender(P, G) == 0);
        // A second screen on the now empty conversation: scrolling to the top there must load
        // nothing.
        Activity e = conv();
        toTop(e);
        idle();
        assertEquals(0, count(e));
        // A live message reaches the first, emptied screen: the empty view hides and it shows the
        // message plus its date header.
        send(n(P, G, "n1", System.currentTimeMillis(), null, null));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.layout_empty_list).getVisibility());
        assertEquals(2, count(a));
    }

    // Paging: 120 rows load as 50, 50, 20 at the top; date headers; the last page closes the oldest run;
    // a day that ends exactly at a page break keeps its header
    @Test
    public void paging() {
        fill120();
        Activity a = conv();
        // The first page holds m119 to m70, all on one day. Their date header is not added yet, so
        // the count is exactly 50.
        await(() -> count(a) == 50);
        assertEquals("m119", rows(a).get(0));
        toTop(a);
        // 100 messages plus the date header closing day b + D (101 rows); index 60 is that header,
        // just above m60.
        await(() -> count(a) == 101);
        assertEquals(day(b + D + 60 * 60000L), rows(a).get(60));
        toTop(a);
        // All 120 messages plus 2 date headers; the last page adds the header for day b after m0.
        await(() -> count(a) == 122);
        assertEquals(Arrays.asList("m0", day(b)), rows(a).subList(120, 122));

        // The "Day" conversation has d0 to d9 on day b and d10 to d59 on day b + D, so the first
        // page of 50 ends exactly at the day break.
        for (int i = 0; i < 60; i++) db().addNotification(n(P, "Day", "d" + i, b + (i < 10 ? 0 : D) + i * 60000L, null, null));
        Activity c = open(SingleSenderNotificationActivity.class, "extra_package_name", P, "extra_sender", "Day");
        await(() -> count(c) == 50);
        toTop(c);
        await(() -> count(c) == 62);
        // The header for day b + D sits between d10 (index 49) and d9 (index 51), so it is kept
        // even though the day ended on a page boundary.
        assertEquals(Arrays.asList("d10", day(b + D), "d9"), rows(c).subList(49, 52));
    }

    // Search inside: request 1006; result 106 loads older pages and scrolls to the row
    @Test
    public void searchResultScrolls() {
        fill120();
        Activity a = conv();
        await(() -> count(a) == 50);
        a.findViewById(R.id.iv_search).performClick();
        var r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1006, r.requestCode);
        assertEquals(SearchActivity.class.getName(), r.intent.getComponent().getClassName());
        scope(r.intent);
        assertTrue(r.intent.getBooleanExtra("openFromSingleSenderActivity", false));
        // The cursor is exclusive and pages run newest first, so the first row older than b + 6
        // minutes is m5.
        NotificationInfo t = db().getListNotificationFromSender(P, G, b + 6 * 60000L).get(0);
        // Returns 106 with m5 as the target, as the search screen does for a tapped result.
        shadowOf(a).receiveResult(r.intent, 106, new Intent().putExtra("extraOpenFromSearch", true).putExtra("extra_notification_info", t));
        // m5 is on the last page, so every page loads before it can be shown (122 rows).
        await(() -> count(a) == 122);
        int pos = rows(a).indexOf("m5");
        var lm = (LinearLayoutManager) rv(a).getLayoutManager();
        // Each round advances 99 ms of looper time until m5 lies within the visible range.
        await(() -> { advance(99); return lm.findFirstVisibleItemPosition() <= pos && pos <= lm.findLastVisibleItemPosition(); });
    }

    SearchActivity search(String... kv) {
        // Case-insensitive "hello" matches three of the four rows: two in P (one in G, one titled
        // Bob) and one in com.mail.
        add(G, "hello one", b, "Ann"); add(G, "bye", b + 1000, "Ann"); add("Bob", "Hello two", b + 2000, null);
        db().addNotification(n("com.mail", "Cat", "hello three", b + 3000, null, null));
        return open(SearchActivity.class, kv);
    }
    /**
     * Setting the text fires the search field's text listeners.
     */
    static void type(Activity a, String s) { ((EditText) a.findViewById(R.id.et_search)).setText(s); }

    // keyword over all, no-results view, clear icon, a result opens its conversation; while typing
    // fast only the current text's results show, once each
    @Test
    public void searchAll() throws Exception {
        SearchActivity a = search();
        View clear = a.findViewById(R.id.iv_clear_text), none = a.findViewById(R.id.layout_no_results_found);
        // "hel" would match the same 3 rows; typing "hello" at once must not leave 6. The sleep
        // and idle below let any late result for "hel" arrive before the recount.
        type(a, "hel");
        type(a, "hello");
        await(() -> count(a) == 3);
        Thread.sleep(200);
        idle();
        assertEquals(3, count(a));
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Retyping the same text and then clearing must end with an empty field, a hidden clear
        // icon and an empty list.
        type(a, "hello");
        clear.performClick();
        Thread.sleep(200);
        idle();
        assertEquals("", ((EditText) a.findViewById(R.id.et_search)).getText() + "");
        assertEquals(View.INVISIBLE, clear.getVisibility());
        assertEquals(0, count(a));
        type(a, "zzz");
        await(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(0, count(a));
        type(a, "one");
        await(() -> count(a) == 1 && none.getVisibility() == View.INVISIBLE);
        idle();
        // Tapping a result starts its conversation with extraOpenFromSearch and the tapped row.
        rv(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(SingleSenderNotificationActivity.class.getName(), i.getComponent().getClassName());
        scope(i);
        assertTrue(i.getBooleanExtra("extraOpenFromSearch", false));
        assertEquals("hello one", ni(i).getText());
        Activity c = Robolectric.buildActivity(SingleSenderNotificationActivity.class, i).setup().get();
        // 4 rows: bye, hello one, the Ann sender header and the date header.
        await(() -> count(c) == 4);
    }

    // Scopes: one app, one sender; from a conversation a result finishes with 106
    @Test
    public void searchScoped() {
        // Scoped to package P, 2 of the 3 "hello" rows match.
        SearchActivity a = search("extra_package_name", P);
        type(a, "hello");
        await(() -> count(a) == 2);
        // Scoped to P and G and opened from a conversation, 1 row matches. Tapping it finishes
        // with 106 and the row instead of starting a new conversation.
        SearchActivity s = open(SearchActivity.class, "extra_package_name", P, "extra_sender", G, "openFromSingleSenderActivity", "true");
        type(s, "hello");
        await(() -> count(s) == 1);
        rv(s).findViewHolderForAdapterPosition(0).itemView.performClick();
        await(s::isFinishing);
        assertEquals(106, shadowOf(s).getResultCode());
        Intent r = shadowOf(s).getResultIntent();
        assertTrue(r.getBooleanExtra("extraOpenFromSearch", false));
        assertEquals("hello one", ni(r).getText());
    }
}
