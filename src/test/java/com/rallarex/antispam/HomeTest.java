/*
 * Tests the home list, the one-app list of senders and the conversation adapter's insert rule.
 * Rows are stored directly or, through post, stored and broadcast the way the capture service
 * does, so both the reload path and the live insert path see them. rows binds every adapter
 * position and renders it as "title:text". Results of 101 from a child screen make the parent
 * reload from the database; the tests delete rows behind the screen first, so the reload shows in
 * the counts.
 */
package com.rallarex.antispam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallarex.antispam.activities.MainActivity;
import com.rallarex.antispam.activities.SearchActivity;
import com.rallarex.antispam.activities.SingleAppNotificationActivity;
import com.rallarex.antispam.activities.SingleSenderNotificationActivity;
import com.rallarex.antispam.adapters.ConversationAdapter;
import com.rallarex.antispam.fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTest extends AppTestBase {
    private NotificationInfo n(String pkg, String title, String text, long time) {
        // Id 0, post date 1, no icon and no sender.
        return new NotificationInfo(0, pkg, title, text, time, 1, null, null);
    }

    private NotificationInfo add(String pkg, String title, String text, long time) {
        NotificationInfo info = n(pkg, title, text, time);
        db().addNotification(info);
        return info;
    }

    private void post(NotificationInfo info) {
        db().addNotification(info);
        broadcast(info);
    }

    private String rows(RecyclerView.Adapter<RecyclerView.ViewHolder> a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            // Every position is bound with view type 0, which assumes these adapters use a single
            // row layout.
            RecyclerView.ViewHolder h = a.createViewHolder(new FrameLayout(app), 0);
            a.bindViewHolder(h, i);
            out.add(((TextView) h.itemView.findViewById(R.id.tv_title)).getText() + ":"
                    + ((TextView) h.itemView.findViewById(R.id.tv_text)).getText());
        }
        return String.join(",", out);
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> adapter(View root) {
        return ((RecyclerView) root.findViewById(R.id.rv_notification)).getAdapter();
    }

    private static boolean empty(View root) {
        return root.findViewById(R.id.layout_empty_list).getVisibility() == View.VISIBLE;
    }

    private static void click(View root, int position) {
        click(root, position, R.id.cl_notification);
    }

    private static void click(View root, int position, int viewId) {
        RecyclerView rv = root.findViewById(R.id.rv_notification);
        // Measuring and laying out at 1000×2000 creates the holders; without it
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_app).performClick();
        idle();
    }

    private MainActivity home() {
        // Access is granted before the activity is built, so it is already on when the activity
        // starts.
        grantAccess();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    // latest per conversation newest first, live reload, search, open conversation, result 101
    // (after another conversation moved it), delete all
    @Test
    public void homeListsConversations() {
        // p.a/Bob has two rows, and only b2, the newer, shows. Order by newest time is Ann@4,
        // Bob@3, then p.b Bob@2.
        add("p.a", "Bob", "b1", 1);
        add("p.b", "Bob", "c1", 2);
        add("p.a", "Bob", "b2", 3);
        add("p.a", "Ann", "a1", 4);
        MainActivity activity = home();
        View root = activity.findViewById(R.id.frame_container);
        await(() -> adapter(root).getItemCount() == 3);
        assertEquals("Ann:a1,Bob:b2,Bob:c1", rows(adapter(root)));
        assertFalse(empty(root));

        // c2 at time 5 moves p.b/Bob to the top and replaces c1.
        post(n("p.b", "Bob", "c2", 5));
        await(() -> rows(adapter(root)).startsWith("Bob:c2"));
        assertEquals("Bob:c2,Ann:a1,Bob:b2", rows(adapter(root)));

        root.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a failed interstitial load opens a conversation only for a tap still waiting on the ad
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // This failure comes before any tap, and the clear drops any start it made. After the tap,
        // a second failure must start nothing more.
        fragment.onInterstitialAdFailedToLoad();
        shadowOf(activity).clearNextStartedActivities();
        // Position 1 is now Ann:a1.
        click(root, 1);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        fragment.onInterstitialAdFailedToLoad();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(SingleSenderNotificationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("p.a", started.getStringExtra("extra_package_name"));
        assertEquals("Ann", started.getStringExtra("extra_sender"));
        // b3 moves p.a/Bob to the top, so Ann's row is no longer where it was tapped when the
        // result arrives.
        post(n("p.a", "Bob", "b3", 6));
        await(() -> rows(adapter(root)).startsWith("Bob:b3"));
        db().deleteSingleSenderNotification("p.a", "Ann");
        // On 101 the list reloads from the database, where Ann's conversation is gone.
        shadowOf(activity).receiveResult(started, 101, null);
        await(() -> adapter(root).getItemCount() == 2);
        assertEquals("Bob:b3,Bob:c2", rows(adapter(root)));

        root.findViewById(R.id.iv_delete).performClick();
        // The list empties at once, while the database clear finishes later, hence the wait.
        confirmDialog();
        assertEquals(0, adapter(root).getItemCount());
        assertTrue(empty(root));
        await(() -> db().getLatestConversations().isEmpty());
    }

    // no notifications shows the empty view
    @Test
    public void homeEmpty() {
        View root = home().findViewById(R.id.frame_container);
        await(() -> empty(root));
        assertEquals(0, adapter(root).getItemCount());
    }

    // from a Home row's app icon, one app's senders, open, live additions of that app only,
    // result 101 after a live addition, search, delete (101 up to Home, which reloads)
    @Test
    public void singleAppSenders() {
        add("p.a", "Bob", "b1", 1);
        add("p.a", "Ann", "a1", 2);
        add("p.a", "Bob", "b2", 3);
        add("p.b", "Cat", "c1", 4);
        MainActivity home = home();
        View homeRoot = home.findViewById(R.id.frame_container);
        await(() -> adapter(homeRoot).getItemCount() == 3);
        // After Cat@4, position 1 is p.a/Bob; tapping its app icon opens the one-app screen with
        // that row.
        click(homeRoot, 1, R.id.iv_app_icon);
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("Bob", ((NotificationInfo) opened.getSerializableExtra("extra_notification_info")).getTitle());
        Activity activity = Robolectric.buildActivity(SingleAppNotificationActivity.class, opened).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> adapter(root).getItemCount() == 2);
        assertEquals("Bob:b2,Ann:a1", rows(adapter(root)));

        ((SingleAppNotificationActivity) activity).onInterstitialAdFailedToLoad();
        // Position 1 is Ann; the surrounding failure calls follow the same rule as on Home.
        click(root, 1);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        ((SingleAppNotificationActivity) activity).onInterstitialAdFailedToLoad();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(SingleSenderNotificationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("p.a", started.getStringExtra("extra_package_name"));
        assertEquals("Ann", started.getStringExtra("extra_sender"));

        // Dan belongs to p.b and is ignored; Eve in p.a goes on top.
        post(n("p.b", "Dan", "d1", 5));
        post(n("p.a", "Eve", "e1", 6));
        idle();
        assertEquals("Eve:e1,Bob:b2,Ann:a1", rows(adapter(root)));
        db().deleteSingleSenderNotification("p.a", "Ann");
        shadowOf(activity).receiveResult(started, 101, null);
        await(() -> adapter(root).getItemCount() == 2);
        assertEquals("Eve:e1,Bob:b2", rows(adapter(root)));

        root.findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("p.a", search.getStringExtra("extra_package_name"));

        root.findViewById(R.id.iv_delete).performClick();
        confirmDialog();
        assertEquals(0, adapter(root).getItemCount());
        assertTrue(empty(root));
        // The emptied app passes 101 up, so Home can reload.
        assertEquals(101, shadowOf(activity).getResultCode());
        await(() -> db().getListLastNotificationFromSendersInApp("p.a").isEmpty());
        // Only p.b's two conversations, Dan and Cat, remain.
        assertEquals(2, db().getLatestConversations().size());
        shadowOf(home).receiveResult(opened, 101, null);
        await(() -> rows(adapter(homeRoot)).equals("Dan:d1,Cat:c1"));

        // 101 from the last sender's conversation is passed up
        Activity other = Robolectric.buildActivity(SingleAppNotificationActivity.class,
                new Intent(app, SingleAppNotificationActivity.class).putExtra("extra_notification_info", n("p.b", "Cat", "", 0))).setup().get();
        View otherRoot = other.getWindow().getDecorView();
        await(() -> adapter(otherRoot).getItemCount() == 2);
        click(otherRoot, 0);
        db().deleteSingleAppNotification("p.b");
        // After p.b is emptied behind the screen, a 101 from the conversation makes it reload,
        // show the empty view and pass 101 on.
        shadowOf(other).receiveResult(shadowOf(other).getNextStartedActivityForResult().intent, 101, null);
        await(() -> empty(otherRoot));
        assertEquals(101, shadowOf(other).getResultCode());
    }

    // addItem: existing conversation moves to top replaced, top one replaced in place, new one inserted at top
    @Test
    public void addItemRule() {
        // Starts with p.a Bob b1, p.a Ann a1 and p.b Ann x1.
        ConversationAdapter a = new ConversationAdapter(app, Arrays.asList(n("p.a", "Bob", "b1", 3),
                n("p.a", "Ann", "a1", 2), n("p.b", "Ann", "x1", 1)), new ConversationAdapter.NotificationClickListener() {
            public void onClickNotification(NotificationInfo info, int position) {
            }

            public void onNewNotificationAdded() {
            }
        });
        // x2 matches the third row by package and title (p.a/Ann stays), so that row is removed
        // and x2 goes to the top.
        a.addItem(n("p.b", "Ann", "x2", 4));
        assertEquals("Ann:x2,Bob:b1,Ann:a1", rows(a));
        // x3 matches the top row, which is replaced where it is.
        a.addItem(n("p.b", "Ann", "x3", 5));
        assertEquals("Ann:x3,Bob:b1,Ann:a1", rows(a));
        // No row matches p.b/Cy, so y1 is inserted at the top and the others move down.
        a.addItem(n("p.b", "Cy", "y1", 6));
        assertEquals("Cy:y1,Ann:x3,Bob:b1,Ann:a1", rows(a));
    }
}
