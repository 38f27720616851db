/*
 * Presents a five-star rating screen with submit and cancel buttons, and preloads an interstitial
 * ad to show after submitting. The star buttons only change icons, through vote. Submitting stores
 * today's date under "fechaRateKey" and 7 under "diasRateInterval", the two values
 * Utils.tieneQueRatear reads to decide whether to ask again, and then shows a confirmation dialog.
 * Its OK button shows the ad if it has loaded. The activity finishes when the ad is closed, or at
 * once if no ad is ready.
 */
package com.galravan.letrasvioletta;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReviewActivity extends Activity {

	/**
	 * Interstitial requested in onCreate; the dialog button checks it to choose between showing it
	 * and finishing.
	 */
	protected InterstitialAd mInterstitialAd2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_review);

		mInterstitialAd2 = new InterstitialAd(this);
		mInterstitialAd2.setAdUnitId(getString(R.string.banner_ad_unit_id2));

		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading starts as the screen opens, giving the ad the time the user spends rating to
		// arrive; isLoaded is checked before it is shown.
		mInterstitialAd2.loadAd(adRequest);
		mInterstitialAd2.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdClosed() {
				// On the ad path this is what ends the activity, because the dialog button does
				// not call finish when it shows the ad.
				ReviewActivity.this.finish();
			}
		});

		// Each star passes its position to vote; the five listeners differ only in that number.
		this.findViewById(R.id.videoplayer_btnStar_1).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						vote(1);
					}
				});
		this.findViewById(R.id.videoplayer_btnStar_2).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						vote(2);
					}
				});
		this.findViewById(R.id.videoplayer_btnStar_3).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						vote(3);
					}
				});
		this.findViewById(R.id.videoplayer_btnStar_4).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						vote(4);
					}
				});
		this.findViewById(R.id.videoplayer_btnStar_5).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						vote(5);
					}
				});

		
		this.findViewById(R.id.btn_submit).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Formats as yyyy-MM-dd, the same pattern tieneQueRatear parses; changing
						// one pattern without the other makes parsing fail.
						SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
						try {
							Date date1 = new Date();							
							String datetime = dateformat.format(date1);
							Utils.guardarEnSharedPreferences(
									ReviewActivity.this, datetime,
									"fechaRateKey");
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Stored as an int, matching the getInt read in tieneQueRatear. For
						// example, three days after submitting the day count is 3, below 7, so no
						// prompt is due.
						Utils.guardarEnSharedPreferences(ReviewActivity.this,
								7, "diasRateInterval");
						new AlertDialog.Builder(ReviewActivity.this)
								.setIcon(android.R.drawable.ic_popup_reminder)
								.setTitle(
										ReviewActivity.this
												.getString(R.string.rated_title))
								.setMessage(
										ReviewActivity.this
												.getString(R.string.rated_content))
								.setNeutralButton(
										ReviewActivity.this
												.getString(R.string.generic_ok),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												
												dialog.dismiss();
												// If the ad has not finished loading, the activity
												// closes right away instead of waiting for it.
												if (mInterstitialAd2.isLoaded()) {
													mInterstitialAd2.show();
												} else {
													ReviewActivity.this.finish();
												}
											}
										}).show();
					}
				});
		// Cancelling stores nothing, so tieneQueRatear's answer stays as it was.
		this.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				ReviewActivity.this.finish();
			}
		});

	}

	/**
	 * Sets all five stars to the off icon, then lights star 1 and every further star up to vote.
	 * For example, vote 3 lights stars 1 to 3. Any value below 2 lights only star 1, and any value
	 * above 5 lights all five.
	 */
	public void vote(int vote) {
		((ImageButton) findViewById(R.id.videoplayer_btnStar_1))
				.setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton) findViewById(R.id.videoplayer_btnStar_2))
				.setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton) findViewById(R.id.videoplayer_btnStar_3))
				.setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton) findViewById(R.id.videoplayer_btnStar_4))
				.setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton) findViewById(R.id.videoplayer_btnStar_5))
				.setImageResource(R.drawable.ic_action_star_rate_off);

		((ImageButton) findViewById(R.id.videoplayer_btnStar_1))
				.setImageResource(R.drawable.ic_action_star_rate);
		if (vote > 1) {
			((ImageButton) findViewById(R.id.videoplayer_btnStar_2))
					.setImageResource(R.drawable.ic_action_star_rate);
			if (vote > 2) {
				((ImageButton) findViewById(R.id.videoplayer_btnStar_3))
						.setImageResource(R.drawable.ic_action_star_rate);
				if (vote > 3) {
					((ImageButton) findViewById(R.id.videoplayer_btnStar_4))
							.setImageResource(R.drawable.ic_action_star_rate);
					if (vote > 4) {
						((ImageButton) findViewById(R.id.videoplayer_btnStar_5))
								.setImageResource(R.drawable.ic_action_star_rate);
					}
				}
			}
		}
	}

}
