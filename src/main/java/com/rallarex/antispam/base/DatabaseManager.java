/*
 * Stores caught notifications in one SQLite table and answers the queries the screens need. These
 * are the newest row of each conversation, pages of one conversation, counts, distinct day values,
 * keyword searches at three scopes, and deletes at the same scopes. Every list query goes through
 * read(), which turns each cursor row into a NotificationInfo and closes the cursor. One instance
 * per process, built on the application context, is shared by all callers. SQLiteOpenHelper opens
 * the file on the first getReadableDatabase or getWritableDatabase call and runs onCreate then.
 */
package com.rallarex.antispam.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rallarex.antispam.NotificationInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One table of stored notifications. A conversation is a package name and title together; each
 * row read back carries its own row id.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "notification.db";
    private static final String TABLE = "notification";
    private static final String ID = "id";
    private static final String PACKAGE_NAME = "package_name";
    private static final String TITLE = "title";
    private static final String TEXT = "text";
    private static final String POST_TIME = "post_time";
    private static final String POST_DATE = "post_date";
    private static final String LARGE_ICON = "large_icon";
    private static final String CONVERSATION_SENDER = "conversation_sender";
    /**
     * Selection fragments with ? placeholders. SENDER extends APP, so its arguments go package
     * name first and then title, and KEYWORD needs the same pattern twice.
     */
    private static final String APP = PACKAGE_NAME + " = ?";
    private static final String SENDER = APP + " AND " + TITLE + " = ?";
    private static final String KEYWORD = "(" + TITLE + " LIKE ? OR " + TEXT + " LIKE ?)";
    private static final String NEWEST_FIRST = POST_TIME + " DESC";

    /**
     * Created lazily and guarded by the synchronized getInstance, so concurrent first calls still
     * build one helper.
     */
    private static DatabaseManager instance;

    private DatabaseManager(Context context) {
        // Schema version 1; the null CursorFactory gives default cursors.
        super(context, DATABASE_NAME, null, 1);
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            // The application context keeps this long-lived singleton from holding on to an
            // activity.
            instance = new DatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes ids grow and never reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + PACKAGE_NAME + " TEXT, " + TITLE + " TEXT, " + TEXT + " TEXT, " + POST_TIME + " INTEGER, "
                + POST_DATE + " INTEGER, " + LARGE_ICON + " BLOB, " + CONVERSATION_SENDER + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * id is left out so SQLite assigns it, and the row id that insert returns is not kept.
     */
    public void addNotification(NotificationInfo info) {
        ContentValues values = new ContentValues();
        values.put(PACKAGE_NAME, info.getPackageName());
        values.put(TITLE, info.getTitle());
        values.put(TEXT, info.getText());
        values.put(POST_TIME, info.getPostTime());
        values.put(POST_DATE, info.getPostDate());
        values.put(LARGE_ICON, info.getLargeIcon());
        values.put(CONVERSATION_SENDER, info.getConversationSender());
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Newest row of every conversation across all apps, newest conversation first.
     */
    public List<NotificationInfo> getLatestConversations() {
        return getLatestPerConversation(null, null);
    }

    /**
     * The same per-conversation query narrowed to one package, giving one row per title within
     * that app.
     */
    public List<NotificationInfo> getListLastNotificationFromSendersInApp(String packageName) {
        return getLatestPerConversation(APP, new String[]{packageName});
    }

    /**
     * SQLite fills the bare columns of a MAX() group from the row that holds the maximum.
     */
    private List<NotificationInfo> getLatestPerConversation(String selection, String[] args) {
        // Grouping by package name and title gives one row per conversation. For example, three
        // rows from one app titled X with post times 5, 9 and 7 collapse to the row at 9. The
        // extra MAX column is never read, because read() looks columns up by name.
        return read(getReadableDatabase().query(TABLE, new String[]{"*", "MAX(" + POST_TIME + ")"}, selection, args,
                PACKAGE_NAME + ", " + TITLE, null, NEWEST_FIRST));
    }

    /**
     * One page of a conversation, newest first, posted before beforeTime.
     */
    public List<NotificationInfo> getListNotificationFromSender(String packageName, String sender, long beforeTime) {
        // post_time has INTEGER affinity, so the bound string is compared as a number. The strict
        // < leaves out the row at beforeTime itself, so passing the oldest loaded post time
        // fetches the next older page of at most PER_PAGE_LIMIT rows.
        return read(getReadableDatabase().query(TABLE, null, SENDER + " AND " + POST_TIME + " < ?",
                new String[]{packageName, sender, String.valueOf(beforeTime)}, null, null, NEWEST_FIRST,
                String.valueOf(Constants.PER_PAGE_LIMIT)));
    }

    public long getCountNotificationFromSender(String packageName, String sender) {
        // Counts the conversation's rows in SQL without loading them.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, SENDER, new String[]{packageName, sender});
    }

    public NotificationInfo getLastNotificationFromSender(String packageName, String sender) {
        // LIMIT 1 on the newest-first order yields the latest row, and an empty conversation gives
        // null.
        List<NotificationInfo> list = read(getReadableDatabase().query(TABLE, null, SENDER,
                new String[]{packageName, sender}, null, null, NEWEST_FIRST, "1"));
        return list.isEmpty() ? null : list.get(0);
    }

    public List<Long> getSingleSenderListPostDate(String packageName, String sender) {
        List<Long> list = new ArrayList<>();
        // distinct=true returns each post_date once, e.g. days 7, 7, 5 give [7, 5];
        // try-with-resources closes the cursor.
        try (Cursor cursor = getReadableDatabase().query(true, TABLE, new String[]{POST_DATE}, SENDER,
                new String[]{packageName, sender}, null, null, POST_DATE + " DESC", null)) {
            while (cursor.moveToNext()) {
                list.add(cursor.getLong(0));
            }
        }
        return list;
    }

    public List<NotificationInfo> getListNotificationByKeyWord(String key) {
        // The empty scope leaves only the keyword clause, so every row is searched.
        return searchKeyWord("", key);
    }

    public List<NotificationInfo> getSingleAppListNotificationByKeyWord(String packageName, String key) {
        return searchKeyWord(APP + " AND ", key, packageName);
    }

    public List<NotificationInfo> getSingleSenderListNotificationByKeyWord(String packageName, String sender, String key) {
        return searchKeyWord(SENDER + " AND ", key, packageName, sender);
    }

    /**
     * scope is the selection that narrows the search, with its values in scopeArgs.
     */
    private List<NotificationInfo> searchKeyWord(String scope, String key, String... scopeArgs) {
        // Two extra slots follow the scope values for the title and text patterns. For example,
        // scopeArgs {pkg, sender} becomes {pkg, sender, "%hi%", "%hi%"} against "package_name = ?
        // AND title = ? AND (title LIKE ? OR text LIKE ?)".
        String[] args = Arrays.copyOf(scopeArgs, scopeArgs.length + 2);
        // The key goes into the pattern as typed, so % and _ in it act as LIKE wildcards. An empty
        // key matches every row whose title or text is not null.
        args[scopeArgs.length] = args[scopeArgs.length + 1] = "%" + key + "%";
        return read(getReadableDatabase().query(TABLE, null, scope + KEYWORD, args, null, null, NEWEST_FIRST));
    }

    public void deleteAllNotification() {
        // A null where clause removes every row in the table.
        getWritableDatabase().delete(TABLE, null, null);
    }

    public void deleteSingleAppNotification(String packageName) {
        getWritableDatabase().delete(TABLE, APP, new String[]{packageName});
    }

    public void deleteSingleSenderNotification(String packageName, String sender) {
        getWritableDatabase().delete(TABLE, SENDER, new String[]{packageName, sender});
    }

    private List<NotificationInfo> read(Cursor cursor) {
        List<NotificationInfo> list = new ArrayList<>();
        // try-with-resources on the existing variable closes the cursor even if a column lookup
        // throws. getColumnIndexOrThrow throws IllegalArgumentException when the query result
        // lacks one of these columns.
        try (cursor) {
            while (cursor.moveToNext()) {
                list.add(new NotificationInfo(
                        cursor.getInt(cursor.getColumnIndexOrThrow(ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(PACKAGE_NAME)),
                        cursor.getString(cursor.getColumnIndexOrThrow(TITLE)),
                        cursor.getString(cursor.getColumnIndexOrThrow(TEXT)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(POST_TIME)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(POST_DATE)),
                        cursor.getBlob(cursor.getColumnIndexOrThrow(LARGE_ICON)),
                        cursor.getString(cursor.getColumnIndexOrThrow(CONVERSATION_SENDER))));
            }
        }
        return list;
    }
}
