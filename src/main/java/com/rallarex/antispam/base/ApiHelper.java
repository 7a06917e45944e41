/*
 * Static wrappers around two platform calls: creating a NotificationChannel and registering a
 * broadcast receiver with flags. The registerReceiver overloads differ only in their concrete
 * context type, and each delegates to Context.registerReceiver(receiver, filter, flags) and
 * returns its result, the matching sticky intent or null. Both calls need API level 26 or higher,
 * so callers must check the SDK version first, as App does.
 */
package com.rallarex.antispam.base;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.rallarex.antispam.NotiCatchService;
import com.rallarex.antispam.activities.MainActivity;
import com.rallarex.antispam.activities.SingleAppNotificationActivity;
import com.rallarex.antispam.activities.SingleSenderNotificationActivity;

public final class ApiHelper {

    /**
     * Only builds the channel; it does nothing until passed to
     * NotificationManager.createNotificationChannel.
     */
    public static NotificationChannel createNotificationChannel(String channelId, CharSequence channelName, int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    /**
     * The flags argument goes straight to the platform call.
     */
    public static Intent registerReceiver(NotiCatchService context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    public static Intent registerReceiver(MainActivity context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    public static Intent registerReceiver(SingleAppNotificationActivity context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    public static Intent registerReceiver(SingleSenderNotificationActivity context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }
}
