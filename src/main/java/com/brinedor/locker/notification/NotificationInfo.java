/*
 * Plain serializable record of one notification: title, text, source package, post time, a count
 * and a PendingIntent; NotificationInfoAdapter displays count plus one.
 */
package com.brinedor.locker.notification;

import android.app.PendingIntent;

import java.io.Serializable;

/**
 * 自定义通知信息
 */
public class NotificationInfo implements Serializable {
    private static final long serialVersionUID = -6528151761166790604L;

    public String title;
    public String text;
    public String packageName;
    public long   time;

    public int count;
    public PendingIntent intent;
}
