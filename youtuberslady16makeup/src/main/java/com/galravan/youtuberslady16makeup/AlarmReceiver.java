/*
 * Posts a reminder notification when its alarm fires, then re-arms itself. onReceive shows the
 * notification, which opens MainActivity on tap, and calls remind. remind schedules a broadcast
 * back to this receiver, and each call replaces any alarm already pending.
 */
package com.galravan.youtuberslady16makeup;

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
     * remind must reuse this request code so that cancel and set act on the same pending alarm.
     */
    private int requestCodeNotification = 12573;

    /**
     * After posting, re-arms with 604800 seconds (7 × 24 × 3600), taking title and text from
     * string resources rather than from the incoming extras.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Create an Intent that will start the main activity.
        Intent mainIntent = new Intent(context, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        String notificationMessage = intent.getStringExtra("message");
        String notificationTitle = intent.getStringExtra("title");

        // The second setDefaults replaces DEFAULT_ALL, so only the default lights and sound apply.
        mBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notificationTitle)
                .setContentText(notificationMessage).setDefaults(
                        Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)
                .setContentIntent(contentIntent);

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes each new notification replace the previous one instead of stacking.
        mNotificationManager.notify(1, mBuilder.build());

        //Ahora para 7 dias
        remind(604800, context.getString(R.string.notification_title), context.getString(R.string.notification_content), context);
    }


    /**
     * Remind me later.
     *
     * @param seconds the delay in seconds
     * @param title   the title
     * @param message the message
     * @param context the context
     */
    public void remind(int seconds, String title, String message, Context context) {

        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        alarmIntent.putExtra("message", message);
        alarmIntent.putExtra("title", title);


        // The same request code and target with FLAG_UPDATE_CURRENT return the existing
        // PendingIntent with its extras refreshed, which lets cancel remove the earlier alarm.
        PendingIntent operation = PendingIntent.getBroadcast(context, requestCodeNotification,
                alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        try {
            alarmManager.cancel(operation);
        } catch (Exception e) {
        }
        // ELAPSED_REALTIME does not wake a sleeping device. The int product overflows for seconds
        // above 2147483; 604800 gives 604,800,000 ms.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME,
                (SystemClock.elapsedRealtime() + (1000 * seconds)),
                operation);
    }
}
