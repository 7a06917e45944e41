/*
 * Tests the notification database through its public queries, with no screen involved. The add
 * overloads insert rows, and the short form uses post date 1 with no icon and no sender. keys
 * renders a list as space-separated "package/title@time", so order and membership are checked in
 * one string comparison. The tests cover the newest row per conversation, paging by time cursor,
 * counts, distinct post dates, keyword search in three scopes and the three deletes.
 */
package com.rallarex.antispam;

import static org.junit.Assert.*;

import com.rallarex.antispam.base.Constants;

import org.junit.Test;

import java.util.*;

public class DatabaseManagerTest extends AppTestBase {
    /**
     * Each row is passed id 0; latestPerConversation checks that the rows come back with distinct
     * ids.
     */
    private void add(String p, String t, String x, long time, int date, byte[] icon, String cs) {
        db().addNotification(new NotificationInfo(0, p, t, x, time, date, icon, cs));
    }

    private void add(String p, String t, String x, long time) {
        add(p, t, x, time, 1, null, null);
    }

    private static String keys(List<NotificationInfo> l) {
        StringBuilder b = new StringBuilder();
        // Each key ends in a space, which the trim removes from the last one.
        for (NotificationInfo n : l) b.append(n.getPackageName()).append('/').append(n.getTitle()).append('@').append(n.getPostTime()).append(' ');
        return b.toString().trim();
    }

    // Home and one-app lists: newest row of each package+title, newest first, whole row, distinct ids.
    @Test
    public void latestPerConversation() {
        // An empty database gives an empty list, not null.
        assertTrue(db().getLatestConversations().isEmpty());
        add("p1", "A", "old", 10);
        // The newest p1/A row is inserted between older ones with its own date, icon and sender,
        // so the checks below show the whole row is returned, not just its time.
        add("p1", "A", "newest", 30, 2, new byte[]{1, 2}, "Ann");
        add("p1", "A", "mid", 20);
        add("p1", "B", "b", 40);
        add("p2", "A", "other app", 25);
        List<NotificationInfo> all = db().getLatestConversations();
        // One row per package and title: p1/B@40, p1/A@30, p2/A@25. The same title in another
        // package is a separate conversation.
        assertEquals("p1/B@40 p1/A@30 p2/A@25", keys(all));
        NotificationInfo a = all.get(1);
        assertEquals("newest", a.getText());
        assertEquals(2, a.getPostDate());
        assertArrayEquals(new byte[]{1, 2}, a.getLargeIcon());
        assertEquals("Ann", a.getConversationSender());
        Set<Integer> ids = new HashSet<>();
        for (NotificationInfo n : all) ids.add(n.getId());
        assertEquals(3, ids.size());
        assertEquals("p1/B@40 p1/A@30", keys(db().getListLastNotificationFromSendersInApp("p1")));
        assertEquals("newest", db().getListLastNotificationFromSendersInApp("p1").get(1).getText());
        assertTrue(db().getListLastNotificationFromSendersInApp("none").isEmpty());
    }

    // Conversation paging, count, last row and distinct post dates.
    @Test
    public void conversationPagesCountLastAndDates() {
        // No rows: the last-row query returns null and the count is 0.
        assertNull(db().getLastNotificationFromSender("p", "s"));
        assertEquals(0, db().getCountNotificationFromSender("p", "s"));
        for (int i = 1; i <= 120; i++) {
            // p/s gets times 1001 to 1120 with post dates cycling through 8, 9, 7. The other rows
            // go to p/t and q/s at the same times, so a match on package or title alone would
            // include them.
            add("p", "s", "m" + i, 1000 + i, 7 + i % 3, null, null);
            add(i % 2 == 0 ? "p" : "q", i % 2 == 0 ? "t" : "s", "x", 1000 + i);
        }
        assertEquals(120, db().getCountNotificationFromSender("p", "s"));
        NotificationInfo last = db().getLastNotificationFromSender("p", "s");
        assertEquals(1120, last.getPostTime());
        assertEquals("m120", last.getText());
        // The cursor starts at the current time, later than every row. Each page holds rows
        // strictly older than the cursor, newest first, and the next cursor is the page's oldest
        // time.
        long cursor = System.currentTimeMillis();
        List<Integer> sizes = new ArrayList<>();
        Set<Integer> ids = new HashSet<>();
        Set<Long> times = new HashSet<>();
        List<NotificationInfo> page;
        while (!(page = db().getListNotificationFromSender("p", "s", cursor)).isEmpty()) {
            assertTrue(page.size() <= Constants.PER_PAGE_LIMIT);
            sizes.add(page.size());
            long prev = cursor;
            for (NotificationInfo n : page) {
                assertTrue(n.getPostTime() < prev);
                assertEquals("p/s", n.getPackageName() + "/" + n.getTitle());
                prev = n.getPostTime();
                ids.add(n.getId());
                times.add(n.getPostTime());
            }
            cursor = prev;
        }
        // 120 rows come back as 50, 50 and 20; the following empty page ends the loop.
        assertEquals(Arrays.asList(50, 50, 20), sizes);
        assertEquals(120, ids.size());
        assertEquals(120, times.size());
        // The cursor is exclusive: 1021 returns 1020 first.
        assertEquals("p/s@1020", keys(db().getListNotificationFromSender("p", "s", 1021).subList(0, 1)));
        List<Long> dates = db().getSingleSenderListPostDate("p", "s");
        assertEquals(3, dates.size());
        // Only the set of distinct dates is checked, not their order.
        assertEquals(new HashSet<>(Arrays.asList(7L, 8L, 9L)), new HashSet<>(dates));
        assertTrue(db().getSingleSenderListPostDate("p", "none").isEmpty());
    }

    // Keyword in title or text, ASCII case ignored, scoped to all / app / sender, newest first.
    @Test
    public void keywordSearches() {
        add("p1", "Alice", "Hello World", 1);
        add("p1", "Bob", "say hello", 2);
        add("p2", "HELLO team", "x", 3);
        add("p1", "Alice", "bye", 4);
        add("p2", "Alice", "hello", 5);
        // "hello" matches in text or title regardless of case. Alice@4 ("bye") is the only row
        // left out.
        assertEquals("p2/Alice@5 p2/HELLO team@3 p1/Bob@2 p1/Alice@1", keys(db().getListNotificationByKeyWord("hello")));
        assertEquals("p1/Bob@2 p1/Alice@1", keys(db().getSingleAppListNotificationByKeyWord("p1", "HeLLo")));
        assertEquals("p1/Alice@1", keys(db().getSingleSenderListNotificationByKeyWord("p1", "Alice", "hello")));
        // "LIC" matches inside the title "Alice", so both of that sender's rows return, including
        // "bye".
        assertEquals("p1/Alice@4 p1/Alice@1", keys(db().getSingleSenderListNotificationByKeyWord("p1", "Alice", "LIC")));
        assertTrue(db().getListNotificationByKeyWord("zzz").isEmpty());
        assertTrue(db().getSingleAppListNotificationByKeyWord("p1", "team").isEmpty());
        // Bob never wrote "bye"; that text belongs to Alice.
        assertTrue(db().getSingleSenderListNotificationByKeyWord("p1", "Bob", "bye").isEmpty());
    }

    // Deletes remove one sender, one app, then all, leaving the others each time.
    @Test
    public void deletes() {
        add("p1", "A", "a", 1);
        add("p1", "A", "a2", 2);
        add("p1", "B", "b", 3);
        add("p2", "A", "c", 4);
        add("p3", "C", "d", 5);
        // Both p1/A rows go, and p1/B in the same app stays.
        db().deleteSingleSenderNotification("p1", "A");
        assertEquals("p3/C@5 p2/A@4 p1/B@3", keys(db().getLatestConversations()));
        assertEquals(0, db().getCountNotificationFromSender("p1", "A"));
        db().deleteSingleAppNotification("p2");
        assertEquals("p3/C@5 p1/B@3", keys(db().getLatestConversations()));
        db().deleteAllNotification();
        assertTrue(db().getLatestConversations().isEmpty());
        assertTrue(db().getListNotificationByKeyWord("a").isEmpty());
    }
}
