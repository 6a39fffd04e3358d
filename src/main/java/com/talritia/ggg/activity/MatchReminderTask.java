/*
 * TimerTask that posts one notification whose text comes from the room field. room must be set
 * before the timer runs the task, because run calls room.getAlertContent().
 */
package com.talritia.ggg.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.talritia.ggg.R;
import com.talritia.ggg.data.Room;

import java.util.TimerTask;

// Notifies the player shortly before a match starts
final class MatchReminderTask extends TimerTask {
    public Room room;

    MatchReminderTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Uses the application context, so the notification does not rely on the splash screen
        // being alive when the timer fires.
        Context context = activity.getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 a notification needs a channel; creating the "match" channel again with the
        // same id is allowed, so every run can do it.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("match",
                    context.getString(R.string.sp_match_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "match");
        } else {
            builder = new Notification.Builder(context);
        }
        // The fixed id 2 makes a later reminder replace an earlier one instead of adding a second.
        manager.notify(2, builder.setSmallIcon(R.drawable.dealer).setAutoCancel(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(room.getAlertContent()).build());
    }

    final SplashActivity activity;
}
