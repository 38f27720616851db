/*
 * Robolectric tests run the launch activity, the alarm receiver, the rating screen and the
 * preference helpers in a simulated Android runtime. They read the results back through shadows:
 * scheduled alarms, posted notifications, started activities, dialogs and stored preferences. The
 * helpers chain as pressOk(submit(review(intent))). Each test gets a fresh application from
 * Robolectric, so preferences start empty and no alarm is pending.
 */
package com.galravan.youtuberswerevertumorro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Passes only if exactly one alarm is pending and it fires 604800000 ms (7 × 24 × 3600 × 1000)
	 * after the elapsed-realtime clock, within 1000 ms. Its PendingIntent must also target
	 * AlarmReceiver with the resource strings under the title and message extras.
	 */
	private void assertReminderArmedAWeekAhead() {
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(SystemClock.elapsedRealtime() + 604800000L, alarm.triggerAtTime, 1000);
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
		assertEquals(app.getString(R.string.notification_title), intent.getStringExtra("title"));
		assertEquals(app.getString(R.string.notification_content), intent.getStringExtra("message"));
	}

	/**
	 * Runs the full create/start/resume cycle; a null intent opens the screen without going
	 * through MainActivity.
	 */
	private static ReviewActivity review(Intent intent) {
		return Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
	}

	/**
	 * Gives today minus the given days in yyyy-MM-dd, the form submit stores. Calendar.add rolls
	 * back across month and year boundaries.
	 */
	private static String daysAgo(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -days);
		return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
	}

	/**
	 * Returns the last dialog shown after the click, so the submit button must open a support
	 * AlertDialog.
	 */
	private static AlertDialog submit(ReviewActivity activity) {
		activity.findViewById(R.id.btn_submit).performClick();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Idling the main looper runs work posted by the click, such as dismissal and finish, before
	 * the caller asserts.
	 */
	private static void pressOk(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchArmsTheReminderAndOpensTheRatingOnlyWhenDue() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertReminderArmedAWeekAhead();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(ReviewActivity.class.getName(), started.getComponent().getClassName());

		// Confirming a rating stores today's date, so a second launch starts nothing.
		pressOk(submit(review(started)));
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void broadcastPostsTheNotificationAndRearms() {
		// Sends the same intent an alarm would, and idling lets the receiver run before the
		// checks.
		app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("title", "T").putExtra("message", "M"));
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals("T", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("M", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
		assertReminderArmedAWeekAhead();
	}

	@Test
	public void starsLightUpToTheTappedOne() {
		ReviewActivity activity = review(null);
		int[] stars = {R.id.videoplayer_btnStar_1, R.id.videoplayer_btnStar_2, R.id.videoplayer_btnStar_3,
				R.id.videoplayer_btnStar_4, R.id.videoplayer_btnStar_5};
		// Tapping star 4 and then star 2 checks that a lower tap switches the higher stars off,
		// leaving only indexes 0 and 1 lit.
		activity.findViewById(stars[3]).performClick();
		activity.findViewById(stars[1]).performClick();
		for (int i = 0; i < 5; i++) {
			ImageButton star = activity.findViewById(stars[i]);
			int image = i < 2 ? R.drawable.ic_action_star_rate : R.drawable.ic_action_star_rate_off;
			assertEquals(image, shadowOf(star.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void submitStoresTheRatingAndLeavesThroughTheAdOrDirectly() {
		ReviewActivity activity = review(null);
		// Setup must leave the ad loaded, so that the first submit leaves through the ad.
		assertTrue(activity.mInterstitialAd2.isLoaded());
		AlertDialog dialog = submit(activity);
		// Both values are written on submit, before OK is pressed.
		assertEquals(daysAgo(0), Utils.obtenerStringDeSharedPreferences(app, "fechaRateKey", null));
		assertEquals(7, Utils.obtenerIntDeSharedPreferences(app, "diasRateInterval", -1));
		TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
		TextView message = dialog.findViewById(android.R.id.message);
		assertEquals(app.getString(R.string.rated_title), title.getText().toString());
		assertEquals(app.getString(R.string.rated_content), message.getText().toString());
		assertFalse(activity.isFinishing());
		pressOk(dialog);
		assertTrue(activity.isFinishing());

		activity = review(null);
		// A fresh InterstitialAd that was never loaded forces the path that finishes directly.
		activity.mInterstitialAd2 = new InterstitialAd(activity);
		pressOk(submit(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelLeavesAndStoresNothing() {
		ReviewActivity activity = review(null);
		activity.findViewById(R.id.btn_cancel).performClick();
		assertTrue(activity.isFinishing());
		assertNull(Utils.obtenerStringDeSharedPreferences(app, "fechaRateKey", null));
	}

	@Test
	public void preferenceHelpersAndTheRatingRule() {
		assertTrue(Utils.tieneQueRatear(app));
		Utils.guardarEnSharedPreferences(app, 7, "diasRateInterval");
		// With a 7-day interval, a rating 6 days old is not due but one 7 days old is, so the
		// boundary day counts as due.
		Utils.guardarEnSharedPreferences(app, daysAgo(6), "fechaRateKey");
		assertFalse(Utils.tieneQueRatear(app));
		Utils.guardarEnSharedPreferences(app, daysAgo(7), "fechaRateKey");
		assertTrue(Utils.tieneQueRatear(app));
		// A stored value not in yyyy-MM-dd form also counts as due.
		Utils.guardarEnSharedPreferences(app, "01/01/1990", "fechaRateKey");
		assertTrue(Utils.tieneQueRatear(app));

		// Round-trips each overload: the value comes first and the key last, and each getter
		// returns the stored value rather than its default.
		Utils.guardarEnSharedPreferences(app, "texto", "s");
		Utils.guardarEnSharedPreferences(app, 42, "i");
		Utils.guardarEnSharedPreferences(app, true, "b");
		assertEquals("texto", Utils.obtenerStringDeSharedPreferences(app, "s", null));
		assertEquals(42, Utils.obtenerIntDeSharedPreferences(app, "i", 0));
		assertTrue(Utils.obtenerBooleanDeSharedPreferences(app, "b", false));
	}
}
