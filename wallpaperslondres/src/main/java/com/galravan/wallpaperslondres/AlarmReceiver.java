/*
 * Posts a reminder notification each time its alarm broadcast arrives, then schedules the same
 * broadcast again. Once remind has been called the first time, reminders keep repeating about once
 * a week. remind puts the title and message into the broadcast intent as extras, and onReceive
 * reads those extras back to fill in the notification it posts.
 */
package com.galravan.wallpaperslondres;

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
	 * A fixed request code makes every call to remind resolve to the same broadcast PendingIntent,
	 * so a new alarm replaces the old one instead of adding another.
	 */
	private int requestCodeNotification = 12573;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context, MainActivity.class);
		// Tapping the notification opens MainActivity; setAutoCancel below removes the
		// notification when it is tapped.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		String content=intent.getStringExtra("message");
		String title=intent.getStringExtra("title");
		mBuilder.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
		.setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.ic_launcher)
		.setContentTitle(title).setContentText(content).setDefaults(Notification.DEFAULT_LIGHTS|Notification.DEFAULT_SOUND).setContentIntent(pendingIntent);
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 1 means a new reminder replaces any earlier one still showing.
		mNotificationManager.notify(1, mBuilder.build());
		// 604800 seconds is 7 × 24 × 3600. The next alarm takes its text from string resources,
		// not from the extras just received.
		remind(604800, context.getString(R.string.notification_title),context.getString(R.string.notification_content),context);//7 dias en segundos
	}

	public void remind(int timeFromNowInSeconds, String title, String textContent, Context context) {
		Intent notificationIntent = new Intent(context, com.galravan.wallpaperslondres.AlarmReceiver.class);
		notificationIntent.putExtra("message", textContent);
		notificationIntent.putExtra("title", title);
		PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCodeNotification, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		try{
			// Cancelling the matching PendingIntent first leaves at most one reminder pending.
			alarmManager.cancel(broadcast);
		}catch(Exception e){}//Cancelar notificacion anterior
		// ELAPSED_REALTIME counts from boot and does not wake the device. 604800 × 1000 =
		// 604,800,000 ms, which still fits in an int.
		alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + timeFromNowInSeconds * 1000, broadcast);

	}
	
}
