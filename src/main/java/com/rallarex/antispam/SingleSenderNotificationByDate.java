/*
 * Holds a list of NotificationInfo records.
 */
package com.rallarex.antispam;

import java.util.ArrayList;
import java.util.List;

public class SingleSenderNotificationByDate {
    private List<NotificationInfo> listNotification;

    /**
     * Copies the entries into a new list, so later changes to the argument don't reach it; the
     * setter keeps the given list itself.
     */
    public SingleSenderNotificationByDate(List<NotificationInfo> listNotification) {
        this.listNotification = new ArrayList<>();
        this.listNotification.addAll(listNotification);
    }

    public List<NotificationInfo> getListNotification() {
        return listNotification;
    }

    public void setListNotification(List<NotificationInfo> listNotification) {
        this.listNotification = listNotification;
    }
}
