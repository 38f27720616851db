/*
 * Shows a status-bar notification each time its alarm broadcast arrives, with title and text read
 * from the broadcast's extras, and then re-arms itself for one week later, so once remind has been
 * called the reminder keeps repeating. remind builds the same kind of broadcast that onReceive
 * consumes, which ties the two into a loop through AlarmManager.
 */
package com.galravan.youtuberswerevertumorro;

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
     * Request code of the alarm's PendingIntent; keeping it fixed lets each remind call find and
     * replace the alarm scheduled before.
     */
    private int requestCodeNotification = 12573;
	@Override
	public void onReceive(Context context, Intent intent) 
	{
        Intent mIntent = new Intent(context, MainActivity.class);
	    // Tapping the notification opens MainActivity; FLAG_UPDATE_CURRENT reuses an existing
	    // matching PendingIntent and refreshes its extras.
	    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	    
        NotificationCompat.Builder nBuider = new NotificationCompat.Builder(context);
        
        String subject = intent.getStringExtra("message");
        String title = intent.getStringExtra("title");
   	    
        
        nBuider.setAutoCancel(true)
        .setDefaults(Notification.DEFAULT_ALL)// Default (sound, vibrate, lights)
        .setWhen(System.currentTimeMillis())
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(title)
        .setContentText(subject)
        .setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_LIGHTS)
        .setContentIntent(contentIntent);

	    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	        
	    // Send the notification to the StatusBar
	    notificationManager.notify(1, nBuider.build());
	        
	    // Schedule the next reminder in one week
	    remind(604800, 
	    		context.getString(R.string.notification_title),
	    		context.getString(R.string.notification_content), context);
	}
	
    public void remind(int timeFromNow, String title, String message, Context context) {
    	Intent ii = new Intent(context, AlarmReceiver.class);
		ii.putExtra("message", message);
		ii.putExtra("title", title);
		
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCodeNotification, ii, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        try
        {
            // Removes any pending alarm with the same request code and intent, so at most one
            // reminder is scheduled.
            alarmManager.cancel(pendingIntent);
        }catch (Exception e) {}
        // ELAPSED_REALTIME counts from boot and does not wake the device, so the alarm fires when
        // the device is next awake. timeFromNow*1000 is int arithmetic, so timeFromNow must stay
        // below 2,147,484 seconds for the product to fit.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()+ timeFromNow*1000, pendingIntent);
    }
}
