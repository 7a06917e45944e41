/*
 * Receives the broadcast that NotiCatchService sends for each caught notification and passes the
 * NotificationInfo in its serializable extra to the listener given at construction. Whoever
 * creates the receiver registers and unregisters it.
 */
package com.rallarex.antispam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallarex.antispam.base.Constants;

/**
 * Hands each notification that NotiCatchService broadcasts to the open screen.
 */
public class NewNotificationReceiver extends BroadcastReceiver {
    private final NotificationListener listener;

    public NewNotificationReceiver(NotificationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are dropped without calling the listener.
        if (NotiCatchService.ACTION_RECEIVE_NOTIFICATION.equals(intent.getAction())) {
            listener.onNewNotificationPosted((NotificationInfo) intent.getSerializableExtra(Constants.EXTRA_NOTIFICATION));
        }
    }

    public interface NotificationListener {
        void onNewNotificationPosted(NotificationInfo notificationInfo);
    }
}
