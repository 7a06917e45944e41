/*
 * Listens to posted status-bar notifications, filters them by global and per-package settings,
 * turns each kept one into a NotificationInfo and stores it on a background thread, then
 * broadcasts it within the app. Title and text extraction differs by source package, with
 * fallbacks through the notification extras and the app name. An inner receiver, registered in
 * onCreate and unregistered in onDestroy, dismisses all notifications when the clear-all action
 * arrives.
 */
package com.rallarex.antispam;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.rallarex.antispam.base.Constants;
import com.rallarex.antispam.base.DatabaseManager;
import com.rallarex.antispam.base.LogUtil;
import com.rallarex.antispam.base.SharedPref;
import com.rallarex.antispam.base.Utils;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NotiCatchService extends NotificationListenerService {
    public static final String ACTION_RECEIVE_NOTIFICATION = "ACTION_RECEIVE_NOTIFICATION";
    public static final String ACTION_CLEAR_ALL_NOTIFICATION = "ACTION_CLEAR_ALL_NOTIFICATION";
    private NotiCatchReceiver notiCatchReceiver;
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("receiveee", "onCreate");
        // Registered here and unregistered in onDestroy; the filter admits only the clear-all
        // action, and on newer platforms the not-exported flag keeps other apps from sending it.
        notiCatchReceiver = new NotiCatchReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CLEAR_ALL_NOTIFICATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(notiCatchReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(notiCatchReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(notiCatchReceiver);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        LogUtil.d("receiveee", "onListenerConnected");
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        LogUtil.d("receiveee", "onListenerDisconnected");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);

        // Filters run in order: the global switch, ongoing notifications, system and own-package
        // posts, then group summaries, so a bundled group is recorded through its individual
        // notifications and not also through its summary.
        if (!SharedPref.getInstance(this).isReceiveMessagesOn()) return;
        if (sbn.isOngoing()) return;
        if ("android".equals(sbn.getPackageName())) return;
        if(getPackageName().equals(sbn.getPackageName())) return;
        if ((sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0) return;

        if (SharedPref.getInstance(this).isReceiveNotification(sbn.getPackageName())) {

            onNewNotification(sbn, sbn.getPostTime());
        }
    }

    private void onNewNotification(StatusBarNotification sbn, long postTime) {
        NotificationInfo notificationInfo = getNotificationInfo(sbn);
        if (notificationInfo != null) {
            // A fresh single-thread executor per notification keeps the database write off the
            // listener's thread; calling shutdown right after execute still lets the queued task
            // run, then the thread ends.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(() -> {
                DatabaseManager.getInstance(NotiCatchService.this).addNotification(notificationInfo);
                // Sent once stored, so that screens reloading from the database see it.
                Intent intent = new Intent(ACTION_RECEIVE_NOTIFICATION);
                // setPackage limits delivery of the broadcast to receivers in this app.
                intent.setPackage(getPackageName());
                intent.putExtra(Constants.EXTRA_NOTIFICATION, notificationInfo);
                sendBroadcast(intent);
            });
            executorService.shutdown();
        }
    }

    private NotificationInfo getNotificationInfo(StatusBarNotification sbn) {
        NotificationInfo notificationInfo = null;
        try {
            Notification notification = sbn.getNotification();
            Bundle extras = notification.extras;
            String title = "";
            String text = "";
            String subText = null;
            int id = sbn.getId();
            String packageName = sbn.getPackageName();
            switch (packageName) {
                case Constants.GMAIL_PACKAGE_NAME:
                    title = getNormalNotificationTitle(extras, packageName);
                    // Expanded big text is preferred here so the full message body is kept,
                    // falling back to the normal text chain.
                    text = extras.getCharSequence(Notification.EXTRA_BIG_TEXT) != null ? extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString() : getNormalNotificationText(extras);
                    break;
                case Constants.ZALO_PACKAGE_NAME:
                    // Zalo: title and text are derived from the ticker text when present
                    String tickerText = notification.tickerText != null ? notification.tickerText.toString() : "";
                     title = getNormalNotificationTitle(extras, packageName);
                     String extraText = getNormalNotificationText(extras);
                     // With no extras text the record is later dropped; with an empty ticker, the
                     // extras title and text are used as they are.
                     if (extraText == null || tickerText.trim().isEmpty()) {
                         text = extraText;
                        break;
                     }
                     // When the ticker reads as text, colon, title, the two are swapped: ticker
                     // "Hi: Alice", extras text "Hi" and title "Alice" give title "Hi" and text
                     // "Alice".
                     if (tickerText.equals(extraText + ": " + title)) {
                         text = title;
                         title = extraText;
                     }
                     else {
                          // Otherwise every occurrence of the text is removed from the ticker and
                          // the part before the last ": " becomes the title: ticker "Bob: Hi" with
                          // text "Hi" leaves "Bob: ", so the title is "Bob"; without ": " the
                          // extras title stays.
                          String rest = tickerText.replace(extraText, "");
                          if (rest.contains(": ")) {
                              title = rest.substring(0, rest.lastIndexOf(": "));
                          }
                          text = extraText;
                     }
                    break;
                case Constants.MESSENGER_PACKAGE_NAME:
                     title  = getNormalNotificationTitle(extras, packageName);
                     text = getNormalNotificationText(extras);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE) != null) {
                        String conversationTitle = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE).toString();
                        // A title prefixed by the conversation name is split: title "Group: Bob"
                        // with conversation "Group" gives title "Group" and subText "Bob".
                        if (title.contains(conversationTitle + ": ")) {
                            subText = title.replace(conversationTitle + ": ", "");
                            title = conversationTitle;
                        }
                    }
                    break;
                default:
                    title = getNormalNotificationTitle(extras, packageName);
                    text = getNormalNotificationText(extras);
            }

            // Notifications with no text in any checked extra are not recorded; null also results
            // when any step below throws.
            if (text == null) return null;
            long timeCreate = sbn.getPostTime();
            int date = Utils.getFormattedDateByTimeMillis(timeCreate);
            byte[] image = null;
            if (notification.getLargeIcon() != null) {
                // The large icon is rendered to a bitmap and stored as PNG bytes; PNG is lossless,
                // so the quality argument has no effect, and the bitmap is recycled once encoded.
                Bitmap bitmap = Utils.drawableToBitmap(notification.getLargeIcon().loadDrawable(this));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                image = stream.toByteArray();
                bitmap.recycle();
            }
            notificationInfo = new NotificationInfo(id, packageName, title, text, timeCreate, date, image, subText);
        }       catch (Exception e) {
                    // Any failure is logged and the method returns null, so the caller stores
                    // nothing.
                    LogUtil.d("exceptionnn", e.getMessage());
        }

        return notificationInfo;
    }

    private String getNormalNotificationTitle(Bundle bundle, String packageName) {
        // Fallback order: the title as CharSequence, then as String, then the app name for the
        // package, so a missing title falls back to the app name.
        return bundle.getCharSequence(Notification.EXTRA_TITLE) != null ? bundle.getCharSequence(Notification.EXTRA_TITLE).toString() : (bundle.getString(Notification.EXTRA_TITLE) != null ? bundle.getString(Notification.EXTRA_TITLE) : Utils.getAppNameFromPackageName(this, packageName));
    }

    private String getNormalNotificationText(Bundle bundle) {
        // Tries the text as CharSequence, then as String, then the big text; it returns null when
        // all are absent, which makes the caller drop the notification.
        return bundle.getCharSequence(Notification.EXTRA_TEXT) != null ? bundle.getCharSequence(Notification.EXTRA_TEXT).toString() : (bundle.getString(Notification.EXTRA_TEXT) != null ? bundle.getString(Notification.EXTRA_TEXT) : (bundle.getCharSequence(Notification.EXTRA_BIG_TEXT) != null ? bundle.getCharSequence(Notification.EXTRA_BIG_TEXT).toString() : null));
    }


    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        LogUtil.d("receiveee", "removed");
    }

    class NotiCatchReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // cancelAllNotifications dismisses the clearable notifications this listener can see.
            if (action.equals(ACTION_CLEAR_ALL_NOTIFICATION)) {
                cancelAllNotifications();
            }
        }
    }

}
