/*
 * Reads and writes the app's settings in one private SharedPreferences file through a process-wide
 * instance built on the application context. Boolean flags hold the receive-messages switch, the
 * first-launch marker and a receive choice per package. Another flag marks when saved choices
 * still have to move to the per-package form. Writes use apply(), which updates memory at once and
 * writes the file in the background.
 */
package com.rallarex.antispam.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * App settings. Each package's choice is stored under its own key.
 */
public class SharedPref {
    private static final String PREF_NAME = "antispam_pref";
    private static final String RECEIVE_MESSAGES = "receive_messages";
    /**
     * Prefix joined to a package name, e.g. package a.b is stored under receive_notification_a.b;
     * packages never set read as false.
     */
    private static final String RECEIVE_NOTIFICATION = "receive_notification_";
    private static final String FIRST_TIME_OPEN_APP = "first_time_open_app";
    /**
     * Defaults to true, so the move reads as still needed until it is set to false.
     */
    private static final String NEED_CHANGE_WAY_TO_SAVE = "need_change_way_to_save_receive_notification_app";
    /**
     * The chosen packages as earlier versions saved them, in one set.
     */
    private static final String LIST_SAVE_NOTIFICATION_PACKAGE_NAME = "list_save_notification_package_name";

    private static SharedPref instance;
    private final SharedPreferences preferences;

    private SharedPref(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPref getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPref(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isReceiveMessagesOn() {
        return preferences.getBoolean(RECEIVE_MESSAGES, true);
    }

    public void setReceiveMessages(boolean on) {
        preferences.edit().putBoolean(RECEIVE_MESSAGES, on).apply();
    }

    public boolean isReceiveNotification(String packageName) {
        return preferences.getBoolean(RECEIVE_NOTIFICATION + packageName, false);
    }

    public void setReceiveNotification(String packageName, boolean receive) {
        preferences.edit().putBoolean(RECEIVE_NOTIFICATION + packageName, receive).apply();
    }

    public boolean isFirstTimeOpenApp() {
        // Reads true until setFirstTimeOpenApp(false) has been stored.
        return preferences.getBoolean(FIRST_TIME_OPEN_APP, true);
    }

    public void setFirstTimeOpenApp(boolean firstTime) {
        preferences.edit().putBoolean(FIRST_TIME_OPEN_APP, firstTime).apply();
    }

    public boolean needChangeWayToSaveReceiveNotificationApp() {
        return preferences.getBoolean(NEED_CHANGE_WAY_TO_SAVE, true);
    }

    public void setNeedChangeWayToSaveReceiveNotificationApp(boolean need) {
        preferences.edit().putBoolean(NEED_CHANGE_WAY_TO_SAVE, need).apply();
    }

    public Set<String> getListSaveNotificationPackageName() {
        // A new empty set comes back when the key is absent; a set that SharedPreferences returns
        // must not be modified in place.
        return preferences.getStringSet(LIST_SAVE_NOTIFICATION_PACKAGE_NAME, new HashSet<>());
    }
}
