/*
 * Application subclass that stores itself in a static field from its constructor, so getContext
 * returns the application context from anywhere once the process has created it; at startup it
 * registers one high-importance notification channel on API 26 and above.
 */
package com.rallarex.antispam.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class App extends Application {
    private static App instance;
    /**
     * Notifications posted to this channel must use this exact id string.
     */
    public static final String CHANNEL_1_ID = "chanel1";

    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChanel();
    }

    private void createNotificationChanel() {
        // Earlier versions have no channels, so nothing is registered there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = ApiHelper.createNotificationChannel(CHANNEL_1_ID, "Connectivity change", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Detect Connectivity change");
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }
    public App(){
        instance = this;
    }

    public static Context getContext(){
        return instance;
    }
}
