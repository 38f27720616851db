/*
 * Posts a notification that opens MainActivity and keeps a weekly reminder going. onReceive takes
 * the title and text from the broadcast extras, posts the notification, and then calls remind.
 * remind replaces the pending alarm with one a week later that carries the notification_title and
 * notification_content strings.
 */
package com.galravan.youtubersvetealaversh;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver
{
	/**
	 * Every remind call uses this same request code, so the new PendingIntent matches the earlier
	 * one and alarms replace each other.
	 */
	private int requestCodeNotification = 12573;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		//Notificacion para que vuelva a abrir la aplicacion
		Intent myIntent = new Intent(context, MainActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		
		String message = intent.getStringExtra("message");
		String title = intent.getStringExtra("title");
		
		// The second setDefaults here overrides DEFAULT_ALL, so only sound and lights apply; the
		// notification clears itself when tapped.
		builder.setAutoCancel(true)
			.setDefaults(Notification.DEFAULT_ALL)
			.setWhen(System.currentTimeMillis())
			.setSmallIcon(R.mipmap.ic_launcher)
			.setContentTitle(title)
			.setContentText(message)
			.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
			.setContentIntent(pendingIntent);
		
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 1 is fixed, so a new reminder replaces one still on screen.
		notificationManager.notify(1, builder.build());
		
		//Vuelve a programar la notificacion
		remind(60* 60 * 24 * 7, context.getString(R.string.notification_title), context.getString(R.string.notification_content), context);
	}

	public void remind(int delay1, String title1, String message1, Context context)
	{
		Intent intent = new Intent(context, AlarmReceiver.class);
			
		intent.putExtra("message", message1);
		intent.putExtra("title", title1);
			
		PendingIntent sender = PendingIntent.getBroadcast(context, requestCodeNotification, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// Drops any alarm from an earlier remind call so only one remains; errors are ignored.
		try{am.cancel(sender);}	catch (Exception e){}
		
		// delay1 is in seconds and counts from boot without waking the device; 604800 gives
		// 604,800,000 ms, and the int product fits only up to 2,147,483 seconds.
		am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + (delay1 * 1000), sender);
	}
}
