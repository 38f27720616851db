/*
 * Rating screen: star taps redraw the five star buttons, and submit stores today's date and a
 * 7-day interval in the preferences Utils.tieneQueRatear reads to decide when to ask again. A
 * dialog then confirms the rating. On OK the interstitial loaded in onCreate is shown if ready,
 * and the activity ends when the ad closes or immediately if it is not loaded. Cancel ends without
 * storing anything.
 */
package com.galravan.youtubersvetealaversh;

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
	/**
	 * Loaded in onCreate and shown only from the confirmation dialog.
	 */
	protected InterstitialAd mInterstitialAd2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_review);
	
		// Prepare an Interstitial Ad
		mInterstitialAd2 = new InterstitialAd(this);
		mInterstitialAd2.setAdUnitId(getString(R.string.banner_ad_unit_id2));
		
		// Perform an initial load.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading starts early so the ad may be ready when the dialog's OK is pressed.
		mInterstitialAd2.loadAd(adRequest);
		mInterstitialAd2.setAdListener(new AdListener()
		{
			@Override
            public void onAdLoaded()
			{
            }
			
			@Override
			public void onAdClosed()
			{
				// Ending the screen after the ad matches the branch that finishes when no ad is
				// loaded.
				finish();
			}
        });
		
		
		/*************************
		// Codigo para votar!
		************************/
		// Stars
		findViewById(R.id.videoplayer_btnStar_1).setOnClickListener(new View.OnClickListener(){
			// Each star passes its position, 1 to 5, to vote.
			@Override public void onClick(View v) {vote(1);}});
		findViewById(R.id.videoplayer_btnStar_2).setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v) {vote(2);}});
		findViewById(R.id.videoplayer_btnStar_3).setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v) {vote(3);}});
		findViewById(R.id.videoplayer_btnStar_4).setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v) {vote(4);}});
		findViewById(R.id.videoplayer_btnStar_5).setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v) {vote(5);}});
		
		//Asigno evento al boton
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v) 
			{
				//Guardo en SharedPreferences la fecha del dia de hoy en que se rateo
				SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");

				// The yyyy-MM-dd pattern must match the one tieneQueRatear parses; a failure is
				// only printed and the interval is still stored.
				try
				{
					Date date = new Date();
					String datetime = dateformat.format(date);
					// With the interval of 7 stored next, tieneQueRatear gives false until 7 whole
					// days pass: rated on the 1st, it gives true from the 8th.
					Utils.guardarEnSharedPreferences(ReviewActivity.this , datetime , "fechaRateKey");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				//Guardo en SharedPreferences los dias que espero para volver a mostrar el rate
				Utils.guardarEnSharedPreferences(ReviewActivity.this , 7 , "diasRateInterval");
				
				// Alert Dialog
				new AlertDialog.Builder(ReviewActivity.this)
			    .setIcon(android.R.drawable.ic_popup_reminder)
			    .setTitle(getString(R.string.rated_title))
			    .setMessage(getString(R.string.rated_content))
			    .setNeutralButton(getString(R.string.generic_ok), new DialogInterface.OnClickListener()
			    {
			        @Override
			        public void onClick(DialogInterface dialog, int which)
			        {
			        	dialog.dismiss();
			        	
			        	// The ad is shown only once loaded, and onAdClosed finishes; otherwise the
			        	// screen ends now.
			        	if (mInterstitialAd2.isLoaded())
						{
							mInterstitialAd2.show();
						}
						else
						{
							finish();
						}
			        }
			    }).show();
			}});
		
		//Asigno evento al boton
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v) {
				// No date is saved, so tieneQueRatear's result stays the same.
				finish();
			}});
	}

	/**
	 * Sets all five stars off, always lights star 1, then each nested test lights the next while
	 * vote exceeds its position: vote(4) lights 1 to 4 and leaves 5 off. Only the images change.
	 */
	public void vote(int vote)
	{
		((ImageButton)findViewById(R.id.videoplayer_btnStar_1)).setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton)findViewById(R.id.videoplayer_btnStar_2)).setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton)findViewById(R.id.videoplayer_btnStar_3)).setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton)findViewById(R.id.videoplayer_btnStar_4)).setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton)findViewById(R.id.videoplayer_btnStar_5)).setImageResource(R.drawable.ic_action_star_rate_off);
		((ImageButton)findViewById(R.id.videoplayer_btnStar_1)).setImageResource(R.drawable.ic_action_star_rate);
		if(vote>1)
		{
			((ImageButton)findViewById(R.id.videoplayer_btnStar_2)).setImageResource(R.drawable.ic_action_star_rate);
			if(vote>2)
			{
				((ImageButton)findViewById(R.id.videoplayer_btnStar_3)).setImageResource(R.drawable.ic_action_star_rate);
				if(vote>3)
				{
					((ImageButton)findViewById(R.id.videoplayer_btnStar_4)).setImageResource(R.drawable.ic_action_star_rate);
					if(vote>4)
					{
						((ImageButton)findViewById(R.id.videoplayer_btnStar_5)).setImageResource(R.drawable.ic_action_star_rate);
					}
				}
			}
		}
	}
}
