/*
 * Presents a five-star rating screen with submit and cancel buttons and starts loading an
 * interstitial ad. Star taps only redraw the stars via vote; the chosen count is not read
 * anywhere. Submit records today's date and a 7-day interval in the preferences read by
 * Utils.tieneQueRatear, then shows a confirmation dialog. Acknowledging that dialog either shows
 * the ad or closes the screen, and the ad listener closes the screen when the ad is dismissed.
 * Cancel closes the screen and saves nothing.
 */
package com.galravan.wallpapersmotosincreibles;

import android.annotation.SuppressLint;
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

public class ReviewActivity extends Activity{
	
	/**
	 * Loaded in onCreate and checked only when the confirmation dialog is acknowledged. If it is
	 * not ready by then, the screen closes without showing it.
	 */
	protected InterstitialAd mInterstitialAd2;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_review);
		mInterstitialAd2 = new InterstitialAd(this);
		mInterstitialAd2.setAdUnitId(getString(R.string.banner_ad_unit_id2));
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd2.loadAd(adRequest);
		// onAdClosed finishes this activity, so dismissing the ad also leaves the rating screen.
		mInterstitialAd2.setAdListener(new AdListener () {
            public void onAdLoaded () {}
        
            public void onAdClosed () {
               finish();
            }
       });
		// Each star button passes its own position, 1 through 5, to vote, which lights that many
		// stars.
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
				// This must stay the same yyyy-MM-dd pattern that Utils.tieneQueRatear parses
				// with; otherwise the stored date cannot be read back and the prompt is never
				// suppressed.
				@SuppressLint("SimpleDateFormat") SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
			    try{
			        Date date = new Date();
			        String datetime=dateformat.format(date);
					 Utils.guardarEnSharedPreferences(ReviewActivity.this, datetime,Utils.fechaRateKey);
			    } catch(Exception e) {
			        e.printStackTrace();
			    }
			    // Paired with the date saved above, this makes tieneQueRatear return false for 7
			    // days. For example, 2 days later, 2 < 7.
			    Utils.guardarEnSharedPreferences(ReviewActivity.this, 7,Utils.diasRateInterval);
				new AlertDialog.Builder(ReviewActivity.this)
				.setIcon(android.R.drawable.ic_popup_reminder).setTitle(getString(R.string.rated_title))
				.setMessage(getString(R.string.rated_content))
				.setNeutralButton(getString(R.string.generic_ok), 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {						
						dialog.dismiss();
						// If the ad shows, the screen closes later in onAdClosed; otherwise it
						// closes immediately.
						if (mInterstitialAd2.isLoaded()) {
							 mInterstitialAd2.show();
						 }else{
							 finish();
						 }
					}
				}).show();
			}
		});
		
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Exits without touching preferences, so the result of tieneQueRatear stays as it
				// was.
				finish();
			}
		});	
	}
	/**
	 * Turns all five stars off, then always lights star 1 and each later star while vote is
	 * greater than the position of the star before it. For example, vote 4 lights stars 1 to 4 and
	 * leaves star 5 off. Inputs of 1 or less, including 0 or negative values, still light star 1,
	 * and anything above 5 lights all five.
	 */
	public void vote(int vote){
		((ImageButton)findViewById(R.id.videoplayer_btnStar_1)).setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton)findViewById(R.id.videoplayer_btnStar_2)).setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton)findViewById(R.id.videoplayer_btnStar_3)).setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton)findViewById(R.id.videoplayer_btnStar_4)).setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton)findViewById(R.id.videoplayer_btnStar_5)).setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton)findViewById(R.id.videoplayer_btnStar_1)).setImageResource(R.drawable.ic_action_star_rate);
		if(vote>1){
			((ImageButton)findViewById(R.id.videoplayer_btnStar_2)).setImageResource(R.drawable.ic_action_star_rate);
			if(vote>2){
				((ImageButton)findViewById(R.id.videoplayer_btnStar_3)).setImageResource(R.drawable.ic_action_star_rate);
				if(vote>3){
					((ImageButton)findViewById(R.id.videoplayer_btnStar_4)).setImageResource(R.drawable.ic_action_star_rate);
					if(vote>4){
						((ImageButton)findViewById(R.id.videoplayer_btnStar_5)).setImageResource(R.drawable.ic_action_star_rate);
					}
				}
			}
		}
	}
}
