/*
 * On each launch, arms the reminder first and then asks Utils.tieneQueRatear whether to put
 * ReviewActivity on top.
 */
package com.galravan.youtubersluisitorey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Start of the app: arms the weekly reminder, then opens the rating screen when it is due.
 */
public class MainActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 604800 is in seconds, seven days; the tests expect the alarm at elapsedRealtime plus
		// 604800000 ms.
		new AlarmReceiver().remind(604800, getString(R.string.notification_title), getString(R.string.notification_content), this);
		
		if (Utils.tieneQueRatear(this))
		{
			startActivity(new Intent(this, ReviewActivity.class));
		}
	}
}
