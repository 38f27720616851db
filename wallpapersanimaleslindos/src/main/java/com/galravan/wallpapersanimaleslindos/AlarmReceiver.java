/*
 * Posts a notification whenever its alarm broadcast arrives, then arms the same broadcast again
 * for a week later, so the reminder repeats. onReceive reads the title and text extras and builds
 * a notification that opens MainActivity. It then calls remind with fresh resource strings. remind
 * can also arm the first alarm. A fixed request code ties every scheduled broadcast to one
 * PendingIntent, so there is at most one pending alarm.
 */
package com.galravan.wallpapersanimaleslindos;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Fixed request code, so each remind call replaces the same alarm instead of adding a new one.
     */
    private int requestCodeNotification = 12573;

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent intentNotification = new Intent(context, MainActivity.class);
        // Tapping the notification launches MainActivity. FLAG_UPDATE_CURRENT reuses the
        // request-code-0 PendingIntent.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intentNotification, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        String message = intent.getStringExtra("message");
        String title = intent.getStringExtra("title");

        // The later setDefaults call overrides the earlier one, so the notification plays the
        // default sound and lights. Auto-cancel removes it once tapped.
        mBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pIntent);

        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A constant id makes each new notification replace the one still showing.
        int idUnico = 1;

        mNotifyMgr.notify(idUnico, mBuilder.build());

        // 604800 seconds is seven days; this call re-arms the chain.
        remind(604800, context.getString(R.string.notification_title), context.getString(R.string.notification_content), context);
    }

    public void remind(int bundleTime, String title, String description, Context context) {
        Intent notifyIntent = new Intent(context, AlarmReceiver.class);
        notifyIntent.putExtra("message", description);
        notifyIntent.putExtra("title", title);

        // Same component and request code as earlier alarms, so FLAG_UPDATE_CURRENT puts the new
        // title and message into the existing PendingIntent.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCodeNotification, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmMgr;
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        try {
            alarmMgr.cancel(alarmIntent);
        } catch (Exception e) {}

        // ELAPSED_REALTIME counts from boot and does not wake the device. The delay is computed in
        // int: 604800 gives 604,800,000 ms, and values above 2,147,483 seconds exceed the int
        // range.
        alarmMgr.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + bundleTime * 1000, alarmIntent);
    }
}
