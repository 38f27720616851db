/*
 * Raises a notification when its alarm fires and then re-arms the same broadcast for seven days
 * later, so one alarm becomes a weekly reminder. onReceive takes the title and text from the
 * "title" and "message" extras and calls remind. remind cancels any pending alarm for this
 * receiver before setting the next, so at most one is ever queued.
 */
package com.galravan.subwaysurfersunofficialguide;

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
	 * Constant request code so that the PendingIntent built in remind always matches the one
	 * already scheduled.
	 */
	private int requestCodeNotification = 12573;
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent intent2 = new Intent(context, MainActivity.class);
		// Tapping the notification opens MainActivity.
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);		
		NotificationCompat.Builder b = new NotificationCompat.Builder(context);
		String message = intent.getStringExtra("message");
		String title = intent.getStringExtra("title");
		// The later setDefaults call replaces DEFAULT_ALL, so only default sound and lights are
		// used.
		b.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL).setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.ic_launcher)
		.setContentTitle(title).setContentText(message).setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_LIGHTS).setContentIntent(pi);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting with the fixed id 1 replaces any reminder still shown.
		notificationManager.notify(1, b.build());
		// 604800 seconds equals seven days. The next reminder's texts are read from resources, not
		// carried over from these extras.
		remind(604800, context.getString(R.string.notification_title),
				context.getString(R.string.notification_content), context);
	}
	public void remind(int segundos, String title, String message,
			Context context) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra("message", message);
		intent.putExtra("title", title);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
				requestCodeNotification, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		try {
			// Extras are ignored when alarms are matched, so this clears any earlier alarm for
			// this receiver; an exception here is swallowed.
			alarmManager.cancel(pendingIntent);
		} catch (Exception e) {
		}
		// segundos * 1000 is int arithmetic, so segundos must stay below
		// 2,147,484. For example, 604800 gives 604,800,000 ms. ELAPSED_REALTIME does not wake the
		// device; a due alarm fires at the next wake.
		alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock
				.elapsedRealtime() + segundos * 1000, pendingIntent);
	}

}
