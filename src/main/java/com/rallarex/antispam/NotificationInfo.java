/*
 * Value object for one notification, built with the full constructor or through the empty
 * constructor and setters. DatabaseManager.read uses the full constructor, passing columns in its
 * parameter order. Being Serializable lets it travel as an Intent extra, which is how
 * NewNotificationReceiver reads it.
 */
package com.rallarex.antispam;

import java.io.Serializable;

/**
 * A stored notification. Ids -1 and -2 mark the conversation screen's sender and date header rows;
 * rows read back from the database carry their own row id.
 */
public class NotificationInfo implements Serializable {
    /**
     * DatabaseManager never writes id on insert because the table assigns it, so only rows read
     * back hold a real row id.
     */
    private int id;
    private String packageName;
    private String title;
    private String text;
    /**
     * Epoch milliseconds; DatabaseManager sorts and pages conversations on this value.
     */
    private long postTime;
    /**
     * A day value kept apart from postTime; DatabaseManager lists its distinct values per
     * conversation, largest first.
     */
    private int postDate;
    /**
     * Icon bytes kept in the large_icon BLOB column.
     */
    private byte[] largeIcon;
    private String conversationSender;

    public NotificationInfo() {
    }

    public NotificationInfo(int id, String packageName, String title, String text, long postTime, int postDate, byte[] largeIcon, String conversationSender) {
        this.id = id;
        this.packageName = packageName;
        this.title = title;
        this.text = text;
        this.postTime = postTime;
        this.postDate = postDate;
        this.largeIcon = largeIcon;
        this.conversationSender = conversationSender;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public int getPostDate() {
        return postDate;
    }

    public byte[] getLargeIcon() {
        return largeIcon;
    }

    public String getConversationSender() {
        return conversationSender;
    }
}
