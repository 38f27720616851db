/*
 * Lets the user pick a 1–5 star rating and then submit or cancel; on submit it records today's
 * date and a 7-day interval in shared preferences, which Utils.tieneQueRatear later reads to
 * decide whether to ask again. An interstitial ad is requested when the screen opens and, if it
 * has loaded by the time the confirmation dialog's OK is pressed, it is shown before the screen
 * closes; otherwise the screen closes directly. Closing the ad also finishes the activity, so both
 * paths end the same way.
 */
package com.galravan.youtuberswerevertumorro;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReviewActivity extends Activity
{

	protected InterstitialAd mInterstitialAd2;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_review);

		// The ad is requested at creation so it has the whole time the screen is open to load
		// before the submit dialog needs it.
		mInterstitialAd2 = new InterstitialAd(this);
		mInterstitialAd2.setAdUnitId(getString(R.string.banner_ad_unit_id2));

		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd2.loadAd(adRequest);

		mInterstitialAd2.setAdListener(new AdListener() {
			public void onAdLoaded() {
				// Code to be executed when an ad finishes loading.
			}

			// Finishing here is what closes the screen on the ad path, since the OK handler only
			// shows the ad and does not finish.
			public void onAdClosed() {
				finish();
			}


		});

		findViewById(R.id.videoplayer_btnStar_1).setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				vote(1);
			}
		});
		findViewById(R.id.videoplayer_btnStar_2).setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				vote(2);
			}
		});
		findViewById(R.id.videoplayer_btnStar_3).setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				vote(3);
			}
		});
		findViewById(R.id.videoplayer_btnStar_4).setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				vote(4);
			}
		});
		findViewById(R.id.videoplayer_btnStar_5).setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				vote(5);
			}
		});
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// This pattern must match the one Utils.tieneQueRatear parses with; a stored date
				// it cannot parse makes that check return true, so the prompt would come back at
				// once.
				SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date date = new Date();
					String datetime = dateformat.format(date);
					Utils.guardarEnSharedPreferences(ReviewActivity.this, datetime, "fechaRateKey");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Together with the date saved above, this makes tieneQueRatear return false until
				// at least 7 whole days have passed.
				Utils.guardarEnSharedPreferences(ReviewActivity.this, 7, "diasRateInterval");
				new AlertDialog.Builder(ReviewActivity.this)
						.setIcon(android.R.drawable.ic_popup_reminder)
						.setTitle(getString(R.string.rated_title))
						.setMessage(getString(R.string.rated_content))


						.setNeutralButton(getString(R.string.generic_ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();


								// isLoaded keeps an unfinished ad from being shown; the else
								// branch is needed because without a shown ad nothing else would
								// close the screen.
								if (mInterstitialAd2.isLoaded()) {
									mInterstitialAd2.show();
								} else {
									ReviewActivity.this.finish();
								}
							}
						})


						.show();

			}
		});
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
	/**
	 * Redraws the stars from scratch: all five are turned off, star 1 is always lit, and each
	 * nested check lights one more, so vote(3) lights stars 1–3 and leaves 4–5 off. Values of 1 or
	 * less light only star 1, and values above 5 light all five.
	 */
	public void vote(int vote) {
		((ImageButton)findViewById(R.id.videoplayer_btnStar_1)).setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton)findViewById(R.id.videoplayer_btnStar_2)).setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton)findViewById(R.id.videoplayer_btnStar_3)).setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton)findViewById(R.id.videoplayer_btnStar_4)).setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton)findViewById(R.id.videoplayer_btnStar_5)).setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton)findViewById(R.id.videoplayer_btnStar_1)).setImageResource(R.drawable.ic_action_star_rate);
		if (vote > 1) {
			((ImageButton)findViewById(R.id.videoplayer_btnStar_2)).setImageResource(R.drawable.ic_action_star_rate);
			if (vote > 2) {
				((ImageButton)findViewById(R.id.videoplayer_btnStar_3)).setImageResource(R.drawable.ic_action_star_rate);
				if (vote > 3) {
					((ImageButton)findViewById(R.id.videoplayer_btnStar_4)).setImageResource(R.drawable.ic_action_star_rate);
					if (vote > 4) {
						((ImageButton)findViewById(R.id.videoplayer_btnStar_5)).setImageResource(R.drawable.ic_action_star_rate);
					}
				}
			}
		}
	}
}
